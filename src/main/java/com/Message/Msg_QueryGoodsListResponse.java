/*
 * Decodes a page of product list results. "totalRows" becomes totalCount, and each "pmList" entry
 * becomes a GoodsInfoCellViewData with prices, stock, sales, points, address and optional
 * promotion data. The return value reports whether parsing worked and result reports the server's
 * answer, so a server refusal stores "msg" and returns true.
 */
package com.Message;

import com.DrataBex.Goods.DataModel.GoodsInfoCellViewData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryGoodsListResponse {
	/**
	 * result: 是否成功
	 */
	public boolean	result;

	/**
	 * 错误信息
	 */
	public String	pErrorMsg;

	/**
	 * 商品列表
	 */
	public ArrayList	pItemList;

	/***
	 * 返回总数
	 */
	public int	totalCount;

	/**
	 * 
	 * @param jsonObject
	 * @return 返回值代表解析是否成功
	 */
	public boolean decode(JSONObject jsonObject) {
		boolean libreturn = false;

		try {
			JSONObject childJsonObject = null;

			// 解析base包 //
			childJsonObject = jsonObject.getJSONObject("base");
			if (childJsonObject == null) {
				return libreturn;
			}

			// 看是否成功 //
			if (childJsonObject.getString("result").equals("false")) {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");

				return true;
			}

			// 以下⬇成功 //
			this.result = true;

			// 总数 //
			this.totalCount = Integer
					.parseInt(jsonObject.getString("totalRows"));

			// 解析商品信息列表 //
			JSONArray jsonArry = jsonObject.getJSONArray("pmList");
			if (jsonArry == null) {
				return false;
			}
			// A new list is built only when decoding reaches this point; a server refusal or an
			// earlier exception leaves pItemList with its previous contents.
			pItemList = new ArrayList();

			// Each entry's numeric fields arrive as strings. One bad value, such as "stock": "",
			// throws and fails the whole decode, leaving pItemList with only the earlier entries.
			for (int i = 0; i < jsonArry.length(); i++) {
				// 遍历每个Object //
				JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
				GoodsInfoCellViewData pGoodsInfoCellViewData = new GoodsInfoCellViewData();

				// 封面存储路径
				pGoodsInfoCellViewData.goodsImgUrl = jsObjectInArray
						.getString("mainPicPath");
				// 商品Id
				pGoodsInfoCellViewData.goodsID = jsObjectInArray
						.getString("id");
				// 商品完整名称
				pGoodsInfoCellViewData.goodsFullName = jsObjectInArray
						.getString("fullName");
				// 店铺名称
				pGoodsInfoCellViewData.shopName = jsObjectInArray
						.getString("providerName");
				// 零售价
				pGoodsInfoCellViewData.mallPrice = Float
						.parseFloat(jsObjectInArray.getString("mallPrice"));
				// 原价
				pGoodsInfoCellViewData.marketPrice = Float
						.parseFloat(jsObjectInArray.getString("normalPrice"));
				// 库存
				pGoodsInfoCellViewData.stockNum = Integer
						.parseInt(jsObjectInArray.getString("stock"));
				// 已售数量
				pGoodsInfoCellViewData.saledNum = Integer
						.parseInt(jsObjectInArray.getString("soldCount"));

				// 积分换算率
				pGoodsInfoCellViewData.pointRate = Integer
						.parseInt(jsObjectInArray.getString("point"));

				// 商家地址
				pGoodsInfoCellViewData.shopAddress = jsObjectInArray
						.getString("address");

				// 仅针对市场活动为半价系列有用：用来记录最高数量，例如类型二：每种商品限购n件
				pGoodsInfoCellViewData.para2 = jsObjectInArray
						.getString("para2");

				// 此商品是否支持某种营销活动
				int libIsSupport = Integer.parseInt(jsObjectInArray
						.getString("marketingActivity"));
				// Only the value 1 marks a promotion. A 0 or any other integer sets
				// isSupportActivity false and leaves activityName and marketingActivityRate
				// untouched, while a non-integer such as "" throws and fails the decode.
				if (libIsSupport == 1) {
					pGoodsInfoCellViewData.isSupportActivity = true;

					// 带来活动的名称
					pGoodsInfoCellViewData.activityName = jsObjectInArray
							.getString("marketingActivityName");

					// 带来活动的打折率
					pGoodsInfoCellViewData.marketingActivityRate = Float
							.parseFloat(jsObjectInArray
									.getString("marketingActivityRate"));
				}
				else {
					pGoodsInfoCellViewData.isSupportActivity = false;
				}

				this.pItemList.add(pGoodsInfoCellViewData);
			}

			// 解析成功
			libreturn = true;
		}
		catch (Exception e) {
			// result may already be true here, since it is set before "totalRows" and the list are
			// read.
			libreturn = false;

			System.out.println(e.toString());
		}

		return libreturn;

	}

}
