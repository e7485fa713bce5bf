/*
 * Decodes a shop list reply into ShopDetailData items and the total row count. result and
 * pErrorMsg carry the server's verdict, decode returns true when the reply was understood, and any
 * missing key or bad number is caught, printed and turns into false.
 */
package com.Message;

import com.DrataBex.Shop.DataModel.ShopDetailData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryShopListResponse {
	public boolean result;
	public String pErrorMsg;
	public int totalCount;//所有数据总数量
	public ArrayList pItemList;
	
	public boolean decode(JSONObject jsonObject)
	{
		boolean returnVAlue = false;
		
		try
		{
			JSONObject baseJsonObjectArray = jsonObject.getJSONObject("base");
			if(baseJsonObjectArray != null)
			{
				if(baseJsonObjectArray.getString("result").equals("false"))
				{
					result = false;
					pErrorMsg = baseJsonObjectArray.getString("msg");
					returnVAlue = true;
				}
				else
				{
					result = true;
					// rowCount is the server's total, not this page's size; a non-numeric value
					// throws and the decode fails before any item is built.
					totalCount = Integer.parseInt(jsonObject.getString("rowCount"));
					
					JSONArray bmInfoList = jsonObject.getJSONArray("bmList");
					if(bmInfoList != null)
					{
						// pItemList is created before the loop, so after a failure midway it holds
						// the shops parsed so far.
						pItemList = new ArrayList();
						for(int i = 0 ; i< bmInfoList.length(); ++i)
						{
							JSONObject jsObjectInArray = bmInfoList.getJSONObject(i);
							
							ShopDetailData pShopDetailData = new ShopDetailData();
							pShopDetailData.shopID = jsObjectInArray.getString("id");
							pShopDetailData.seq = jsObjectInArray.getString("seq");
							pShopDetailData.name = jsObjectInArray.getString("name");
							pShopDetailData.serviceType = jsObjectInArray.getString("serviceType");
							String level = jsObjectInArray.getString("level");
							// An unparsable level does not fail the decode; it falls back to 5, so
							// "abc" or "" gives level 5.
							try
							{
								pShopDetailData.level = Integer.parseInt(level);
							}
							catch(Exception exp)
							{
								pShopDetailData.level = 5;
							}
							pShopDetailData.address = jsObjectInArray.getString("address");
							pShopDetailData.relName = jsObjectInArray.getString("relName");
							pShopDetailData.phone = jsObjectInArray.getString("phone");
							pShopDetailData.mobilePhone = jsObjectInArray.getString("mobilePhone");
							pShopDetailData.mainPic = jsObjectInArray.getString("mainPic");
							pShopDetailData.pic1 = jsObjectInArray.getString("pic1");
							pShopDetailData.pic2 = jsObjectInArray.getString("pic2");
							pShopDetailData.pic3 = jsObjectInArray.getString("pic3");
							pShopDetailData.formID = jsObjectInArray.getString("url");
							
									pShopDetailData.formID = jsObjectInArray.getString("url");
							
							// Blank counts, empty or only spaces, become 0; otherwise the
							// untrimmed text is parsed, so " 7 " throws and fails the whole decode
							// while "7" gives 7.
							if(jsObjectInArray.getString("goodsCount").trim().equals(""))
								pShopDetailData.goodsCount = 0;
							else
								pShopDetailData.goodsCount = Integer.parseInt(jsObjectInArray.getString("goodsCount"));
							
							if(jsObjectInArray.getString("newGoodsCount").trim().equals(""))
								pShopDetailData.newGoodsCount = 0;
							else
								pShopDetailData.newGoodsCount = Integer.parseInt(jsObjectInArray.getString("newGoodsCount"));
							
							if(jsObjectInArray.getString("activityGoodsCount").trim().equals(""))
								pShopDetailData.activityGoodsCount = 0;
							else
								pShopDetailData.activityGoodsCount = Integer.parseInt(jsObjectInArray.getString("activityGoodsCount"));
							
							// para1 follows the same blank-means-zero rule.
							if(jsObjectInArray.getString("para1").trim().equals(""))
								pShopDetailData.para1 = 0;
							else
								pShopDetailData.para1 = Integer.parseInt(jsObjectInArray.getString("para1"));
							
							pShopDetailData.para2 = jsObjectInArray.getString("para2");
							
							// Only the exact string "true" sets isMyFavorite; "True" or "1" leave
							// it false.
							if(jsObjectInArray.getString("isMyFavorite").equals("true"))
								pShopDetailData.isMyFavorite = true;
							else
								pShopDetailData.isMyFavorite = false;
							
							pItemList.add(pShopDetailData);

						}
						returnVAlue = true;
					}
				}
			}
		}
		catch(Exception exp)
		{
			System.out.println(exp.toString());
		}
		
		return returnVAlue;
	}

}
