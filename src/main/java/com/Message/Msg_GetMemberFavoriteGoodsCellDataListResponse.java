/*
 * Decodes the member's favourite-goods list reply. The base object gives the result and the
 * message. On success, the reply's rowCount fills totalCount, and each productBeanList element
 * becomes a FavoriteGoodsInfoCellViewData in pItemList with its id, picture path, full name,
 * provider name, price and status.
 */
package com.Message;

import com.DrataBex.Member.DataModel.FavoriteGoodsInfoCellViewData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_GetMemberFavoriteGoodsCellDataListResponse {
	//全部条数
	public int totalCount;
	
	// 收藏商品信息列表子项集合
	public ArrayList pItemList;

	// 错误码与错误信息
	public String pErrorMsg;
	
	//结果
	public boolean result;
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_GetMemberFavoriteGoodsCellDataList的响应                 */
	/*  参数：                                                               */
	/*  content_input：EC_GetMemberFavoriteGoodsCellDataList的响应消息        */
	/*  返回：                                                               */
	/*  true：EC_GetMemberFavoriteGoodsCellDataList的响应解包成功             */
	/*  false：EC_GetMemberFavoriteGoodsCellDataList的响应解包失败            */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Returns true on success or on a reported failure, and false when any key is missing or a
		// number fails to parse.
		try
		{
			//通过JSONObject对象获得受关注商品列表
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				if(base.getString("result").equals("false"))
				{
					this.result=false;
					this.pErrorMsg=base.getString("msg");
					return true;
				}
				else
				{
					this.result=true;
					// rowCount arrives as a string and is parsed to an int. A non-numeric value,
					// such as an empty string, throws NumberFormatException, and decode returns
					// false before any list is built.
					this.totalCount = Integer.parseInt(content_input.getString("rowCount"));
					
					// A missing productBeanList throws and ends in the catch, so the decode
					// returns false while result is already true.
					JSONArray jsonArry = content_input.getJSONArray("productBeanList");
					if (jsonArry == null) 
					{
						return false;
					}
					//生成列表
	 				this.pItemList = new ArrayList();
	 				//处理列表每条信息
	 				for (int i = 0; i < jsonArry.length(); i++) 
	 				{
	 					//获得需要处理的数据对象
	 					JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
	 					//构造收藏商品对象
	 					FavoriteGoodsInfoCellViewData pFavoriteGoodsInfoCellViewData = new FavoriteGoodsInfoCellViewData();
	 					// The server's providerName is stored as shopName, and mainPicPath as
	 					// goodsImgUrl.
	 					pFavoriteGoodsInfoCellViewData.goodsID = jsObjectInArray.getString("id");
	 					pFavoriteGoodsInfoCellViewData.goodsImgUrl = jsObjectInArray
	 							.getString("mainPicPath");
	 					pFavoriteGoodsInfoCellViewData.goodsFullName = jsObjectInArray
	 							.getString("fullName");
	 					pFavoriteGoodsInfoCellViewData.shopName = jsObjectInArray
	 							.getString("providerName");
	 					// The price is parsed from its string form; for example "12.50" gives
	 					// 12.5f. A non-numeric price aborts the whole decode with false, and the
	 					// items added so far stay in pItemList.
	 					pFavoriteGoodsInfoCellViewData.mallPrice = Float.parseFloat(jsObjectInArray
	 							.getString("mallPrice"));
	 					pFavoriteGoodsInfoCellViewData.pGoodsStatus = jsObjectInArray
	 							.getString("goodsStatus");
	 					
	 					this.pItemList.add(pFavoriteGoodsInfoCellViewData);
	 				}
				}
				// An empty productBeanList still returns true with an empty pItemList and the
				// parsed totalCount.
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception ex) 
		{
			//异常信息内容
 			System.out.println(ex.toString());
 			//返回错误值
			return false;
		}
	}

}
