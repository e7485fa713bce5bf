package com.Message;

import com.DrataBex.Order.DataModel.CouponDataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decodes a coupon list. totalCount is never set by this decode.
 */
public class Msg_QueryCouponDataListResponse {
	/**
	 * result: 是否成功
	 */
	public boolean result;

	/**
	 * 错误信息
	 */
	public String pErrorMsg;

	/**
	 * 券码信息列表
	 */
	public ArrayList pItemList;

	/***
	 * 返回总数
	 */
	public int totalCount;

	/**
	 * 
	 * @param jsonObject
	 * @return : 返回值代表是否解析成功
	 */

	public boolean decode(JSONObject jsonObject) {
		boolean libreturn = false;

		try {
			JSONObject childJsonObject = null;

			// 解析base包 //
			childJsonObject = jsonObject.getJSONObject("base");
			if (childJsonObject == null)
				return libreturn;

			// 看是否成功 //
			if (childJsonObject.getString("result").equals("false")) {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");
				return true;
			}

			// 解析成功 //
			this.result = true;

			// 解析券码信息列表 //
			JSONArray jsonArry = jsonObject.getJSONArray("list");
			if (jsonArry == null) {
				return false;
			}
			pItemList = new ArrayList();

			for (int i = 0; i < jsonArry.length(); i++) {
				// 遍历每个Object //
				JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
				CouponDataModel pCouponDataModel = new CouponDataModel();
				
				// 封面存储路径
				pCouponDataModel.goodsImgUrl = jsObjectInArray
						.getString("mainPicPath");
				// 商品零售价
				pCouponDataModel.mallPrice = Float
						.parseFloat(jsObjectInArray
								.getString("mallPrice"));
				// 商品Id
				pCouponDataModel.goodsID = jsObjectInArray
						.getString("goodId");
				// 商品名称
				pCouponDataModel.goodsFullName = jsObjectInArray
						.getString("goodFullName");
				// 供应商名称
				pCouponDataModel.shopName = jsObjectInArray
						.getString("providerName");
				// 订单号
				pCouponDataModel.groupCode = jsObjectInArray
						.getString("group_code");
				// 订货时间
				pCouponDataModel.createDate = jsObjectInArray
						.getString("createDate");
				// 截止时间
				pCouponDataModel.updateDate = jsObjectInArray
						.getString("updateDate");
				// 手机号
				pCouponDataModel.mobile = jsObjectInArray
						.getString("mobile");
				// 订单Id
				pCouponDataModel.orderId = jsObjectInArray
						.getString("orderId");
				// 券码状态
				pCouponDataModel.state = jsObjectInArray
						.getString("state");

				this.pItemList.add(pCouponDataModel);
			}

			// 解析成功
			libreturn = true;

		} catch (Exception e) {
			System.out.println(e.toString());

			// Any exception (no "list", a bad price, a missing key) returns false, so a null or
			// partial list is never reported as a success.
			try {
				// 出错时返回失败 //
				libreturn = false;
			} catch (Exception ee) {
			}

		}

		return libreturn;

	}

}
