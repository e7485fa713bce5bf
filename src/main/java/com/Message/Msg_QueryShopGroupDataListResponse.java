/*
 * Decodes a shop category reply: a "base" object with the server's verdict or error message, and
 * on success a groupTypeList array turned into ShopCatalogueData items. decode is true for a
 * server-reported failure and for a parsed list, false when keys are missing or parsing throws.
 */
package com.Message;

import com.DrataBex.Shop.DataModel.ShopCatalogueData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryShopGroupDataListResponse {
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
					
					JSONArray shopCatalogueInfoList = jsonObject.getJSONArray("groupTypeList");
					if(shopCatalogueInfoList != null)
					{
						pItemList = new ArrayList();
						for(int i = 0 ; i< shopCatalogueInfoList.length(); ++i)
						{
							JSONObject jsObjectInArray = shopCatalogueInfoList.getJSONObject(i);
							
							ShopCatalogueData pShopCatalogueData = new ShopCatalogueData();
							pShopCatalogueData.instID = jsObjectInArray.getString("id");
							// No title image is read from the reply, so each item's
							// pCatalogueTitleImgURL is null.
							pShopCatalogueData.pCatalogueTitleImgURL = null;
							pShopCatalogueData.fullName = jsObjectInArray.getString("fullName");
							
							pItemList.add(pShopCatalogueData);
						}
						returnVAlue = true;
					}
				}
			}
		}
		catch(Exception exp)
		{
			// The exception is only printed; pItemList may hold items built before the failure.
			System.out.println(exp.toString());
		}
		
		return returnVAlue;
	}
}
