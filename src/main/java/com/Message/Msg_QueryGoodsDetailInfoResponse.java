/*
 * Decodes one product's detail reply into a GoodsDetailData that the caller passes in, rather than
 * into fields of this class. After checking "base.result", it opens "productBean" and copies
 * identity, prices, promotion data, stock counts, pictures, attributes and five name/value spec
 * pairs, converting numeric strings as it goes. The boolean return reports whether parsing
 * finished, and the result field reports the server's answer.
 */
package com.Message;

import com.DrataBex.Goods.DataModel.GoodsDetailData;

import org.json.JSONObject;

public class Msg_QueryGoodsDetailInfoResponse {

	/**
	 * result: 是否成功
	 */
	public boolean	result;

	/**
	 * 错误信息
	 */
	public String	pErrorMsg;

	/**
	 * 解析商品详情，结果写入pDataModel
	 * 
	 * @param jsonObject
	 * @param pDataModel
	 * @return 返回值代表是否成功
	 */

	public boolean decode(JSONObject jsonObject, GoodsDetailData pDataModel) {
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

				libreturn = true;
			}
			// 如果成功
			else {
				// Fields are written into pDataModel one at a time. An exception part-way, such as
				// a missing key or a bad number, leaves it holding a mix of this call's values and
				// older ones, and the method returns false.
				this.result = true;

				// 打开商品包 //
				childJsonObject = jsonObject.getJSONObject("productBean");

				// 以下填写商品需要的信息 //

				// 商品ID
				pDataModel.goodsID = childJsonObject.getString("id");

				pDataModel.seq = childJsonObject.getString("seq");

				// 商品全名
				pDataModel.fullName = childJsonObject.getString("fullName");

				// 所属商店ID
				pDataModel.providerID = childJsonObject.getString("providerID");

				// 所属商店名字
				pDataModel.providerName = childJsonObject
						.getString("providerName");

				// 商品单位
				pDataModel.unit = childJsonObject.getString("unit");

				// 正常价格
				pDataModel.normalPrice = Float.parseFloat(childJsonObject
						.getString("normalPrice"));

				// 商城零售价
				pDataModel.mallPrice = Float.parseFloat(childJsonObject
						.getString("mallPrice"));

				// 市场活动
				pDataModel.marketingActivity = childJsonObject
						.getString("marketingActivity");
				
				// 活动ID
				pDataModel.marketingActivityID = childJsonObject.getString("marketingActivityID");
				
				// 活动描述
				pDataModel.marketingActivityName = childJsonObject.getString("marketingActivityName");
				
				//仅针对市场活动为半价系列有用：用来记录最高数量，例如类型二：每种商品限购n件
				pDataModel.para2 = childJsonObject.getString("para2");
				
				// Unlike the prices and counts around it, this rate accepts a blank value: "" or "
				// " trims to empty and gives 0.0f, while "0.85" gives 0.85f. A non-numeric value
				// such as "abc" still throws and fails the decode.
				String temp = childJsonObject.getString("marketingActivityRate");
				// String转float要防止空值。 //
				if (temp.trim().equals("")) {
					pDataModel.marketingActivityRate = 0.0f;
				}
				else {
					pDataModel.marketingActivityRate = Float.parseFloat(temp);
				}

				// 库存数量
				pDataModel.stockNum = Integer.parseInt(childJsonObject
						.getString("stock"));

				// 已销售数量
				pDataModel.saledNum = Integer.parseInt(childJsonObject
						.getString("soldCount"));

				// 累计评论数量
				pDataModel.commentCount = Integer.parseInt(childJsonObject
						.getString("commentCount"));

				// 积分换算率
				pDataModel.pointRate = Integer.parseInt(childJsonObject
						.getString("point"));

				// 商品状态：0-未上架，1-正式上架
				pDataModel.goodsStatus = childJsonObject
						.getString("goodsStatus");

				// 以下商品详图 //

				pDataModel.mainPicPath = childJsonObject
						.getString("mainPicPath");

				// The five extra picture paths are copied as plain strings, so an empty value is
				// stored as it is.
				pDataModel.picPath1 = childJsonObject.getString("picPath1");

				pDataModel.picPath2 = childJsonObject.getString("picPath2");

				pDataModel.picPath3 = childJsonObject.getString("picPath3");

				pDataModel.picPath4 = childJsonObject.getString("picPath4");

				pDataModel.picPath5 = childJsonObject.getString("picPath5");

				// 以下属性信息 //

				// 商品品牌
				pDataModel.brandName = childJsonObject.getString("brandName");

				// 产地 ： producingArea
				pDataModel.producingArea = childJsonObject
						.getString("producingArea");

				// 制造商 ：manufacturer
				pDataModel.manufacturer = childJsonObject
						.getString("manufacturer");

				// 是否我的收藏
				if (childJsonObject.getString("isMyFavorite").equals("false")) {
					// Only the exact text "false" clears the flag; any other value, such as "0" or
					// "False", makes isMyFavorite true.
					pDataModel.isMyFavorite = false;
				}
				else {
					pDataModel.isMyFavorite = true;
				}

				// 生产时间
				pDataModel.productionDate = childJsonObject
						.getString("productionDate");

				// 保质期
				pDataModel.qualityGuaranteePeriod = childJsonObject
						.getString("qualityGuaranteePeriod");

				// 商品描述
				pDataModel.simpledesc = childJsonObject.getString("simpledesc");

				// 详图URL //
				pDataModel.detailURL = childJsonObject.getString("detailURL");

				// 以下商品规格信息 //

				// 规格接口ID
				pDataModel.specGroupID = childJsonObject
						.getString("specGroupID");

				// 规格名称 1-5
				pDataModel.spec1Name = childJsonObject.getString("spec1Name");

				// 规格值 1-5
				pDataModel.spec1Value = childJsonObject.getString("spec1Value");
				// Specs 2 to 5 follow the same name/value pattern as spec 1, each read as a plain
				// string.
				pDataModel.spec2Name = childJsonObject.getString("spec2Name");
				pDataModel.spec2Value = childJsonObject.getString("spec2Value");
				pDataModel.spec3Name = childJsonObject.getString("spec3Name");
				pDataModel.spec3Value = childJsonObject.getString("spec3Value");
				pDataModel.spec4Name = childJsonObject.getString("spec4Name");
				pDataModel.spec4Value = childJsonObject.getString("spec4Value");
				pDataModel.spec5Name = childJsonObject.getString("spec5Name");
				pDataModel.spec5Value = childJsonObject.getString("spec5Value");
				
				//仅针对市场活动为半价系列有用：用来记录最高数量，例如类型二：每种商品限购n件 //
				pDataModel.para2 = childJsonObject.getString("para2");
				

				// 解析商品包 //
				libreturn = true;
			}

		} catch (Exception e) {
			// Any exception ends up here, including a JSONException from a missing key and a
			// NumberFormatException from a bad number. The message is printed to standard output
			// and false is returned.
			libreturn = false;

			System.out.println(e.toString());

		}

		return libreturn;
	}

}
