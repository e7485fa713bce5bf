/*
 * Decodes the goods group list into GoodsCatalogueData items for display. It puts a synthetic "全部"
 * entry first, then keeps only server groups whose level is below 2 and whose name is not "房产",
 * "商铺" or "住宅", and it renames "社区服务" to "团购". The return value says whether parsing worked, and
 * result says what the server answered.
 */
package com.Message;

import com.DrataBex.Goods.DataModel.GoodsCatalogueData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryGoodsGroupDataListResponse {
	/**
	 * result: 是否成功
	 */
	public boolean	result;

	/**
	 * 错误信息
	 */
	public String	pErrorMsg;

	/**
	 * 分组信息列表
	 */
	public ArrayList	pItemList;

	/***
	 * 返回总数
	 */
	public int	totalCount;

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

			// 解析分组信息列表 //
			JSONArray jsonArry = jsonObject.getJSONArray("groupTypeList");
			if (jsonArry == null) {
				return false;
			}
			pItemList = new ArrayList();

			// 额外添加一个“全部”分组 //
			GoodsCatalogueData pGoodsCatalogueData = new GoodsCatalogueData();
			// The leading entry gets instID "-1" and levelID -1 and is added before the loop, so
			// on success pItemList always holds at least one item, even when "groupTypeList" is
			// empty.
			pGoodsCatalogueData.instID = "-1";
			pGoodsCatalogueData.pCatalogueTitleImgURL = null;
			pGoodsCatalogueData.fullName = "全部";
			pGoodsCatalogueData.levelID = -1;
			this.pItemList.add(pGoodsCatalogueData);

			// For example, a group with level "1" named "社区服务" is kept and shown as "团购", any
			// group with level "2" is dropped, and one with level "0" named "住宅" is dropped by the
			// name test.
			for (int i = 0; i < jsonArry.length(); i++) {
				// 遍历每个Object //
				JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
				pGoodsCatalogueData = new GoodsCatalogueData();

				// 目录ID
				pGoodsCatalogueData.instID = jsObjectInArray.getString("id");
				// 图片存放路径
				pGoodsCatalogueData.pCatalogueTitleImgURL = null;
				// 虽然叫做全名，但其实是分组名字
				pGoodsCatalogueData.fullName = jsObjectInArray.getString("name");

				// 分组等级ID
				pGoodsCatalogueData.levelID = Integer.parseInt(jsObjectInArray.getString("level"));

				// 只保留一级分组，并排除房产中介等分类 //
				if (pGoodsCatalogueData.levelID < 2 && !pGoodsCatalogueData.fullName.equals("房产")
						&& !pGoodsCatalogueData.fullName.equals("商铺") && !pGoodsCatalogueData.fullName.equals("住宅")) {
					// “社区服务”显示为“团购”
					if (pGoodsCatalogueData.fullName.equals("社区服务")) {
						pGoodsCatalogueData.fullName = "团购";
					}

					this.pItemList.add(pGoodsCatalogueData);
				}
			}

			// 解析成功
			libreturn = true;
		}
		catch (Exception e) {
			// libreturn stays false here because it is set true only after the loop completes.
			System.out.println("11111111ddddddd2222" + e.toString());
		}

		return libreturn;

	}

}
