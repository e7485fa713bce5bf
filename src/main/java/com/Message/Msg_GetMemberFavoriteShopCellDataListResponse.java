/*
 * Decodes the member's favourite-shop list reply. The result and message come from base. On
 * success, totalCount comes from rowCount, and each element of the top-level typeList array
 * becomes a ShopDetailData in pItemList. Text fields are copied as they are. Numeric fields are
 * parsed, the level falls back to a default, an empty para1 becomes 0, and isMyFavorite is turned
 * into a boolean.
 */
package com.Message;

import com.DrataBex.Shop.DataModel.ShopDetailData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_GetMemberFavoriteShopCellDataListResponse {
	
	//全部条数
	public int totalCount;
	
	// 受关注门店信息列表子项集合
	public ArrayList pItemList;


	// 错误码与错误信息
	public String pErrorMsg;


	//结果
	public boolean result;
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_GetMemberFavoriteShopCellDataList的响应                  */
	/*  参数：                                                               */
	/*  content_input：EC_GetMemberFavoriteShopCellDataList的响应消息         */
	/*  返回：                                                               */
	/*  true：EC_GetMemberFavoriteShopCellDataList的响应解包成功              */
	/*  false：EC_GetMemberFavoriteShopCellDataList的响应解包失败             */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Any missing key or failed number outside the level handling throws to the outer catch
		// and makes decode return false.
		try
		{
			//通过JSONObject对象获得受关注门店列表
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
					// rowCount is sent as text. For example "7" gives 7, while "" throws and fails
					// the decode before the list is created.
					this.totalCount = Integer.parseInt(content_input.getString("rowCount"));
					
					// Shops are read from the typeList key. A missing key or a non-array value
					// throws rather than returning null.
					JSONArray jsonArry = content_input.getJSONArray("typeList");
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
	 					//构造门店信息对象
	 					ShopDetailData pShopDetailData = new ShopDetailData();
	 					pShopDetailData.shopID= jsObjectInArray.getString("id");//供应商编号
	 					pShopDetailData.seq= jsObjectInArray.getString("seq");//顺序编号
	 					pShopDetailData.name= jsObjectInArray.getString("name");//供应商名称
	 					pShopDetailData.serviceType= jsObjectInArray.getString("serviceType");//服务类别
	 					// The level key must be present, but its text is parsed in its own try
	 					// block.
	 					String levelText = jsObjectInArray.getString("level");
	 					try{
	 						// Level text that isn't an integer, such as "" or "4.5", is caught
	 						// here and becomes 5, so a bad level never fails the decode.
	 						pShopDetailData.level= Integer.parseInt(levelText);//供应商等级
	 					}
	 					catch (Exception ex) 
	 					{
	 						pShopDetailData.level=5;
	 					}
	 					pShopDetailData.address= jsObjectInArray.getString("address");//供应商地址
	 					pShopDetailData.relName= jsObjectInArray.getString("relName");//供应商联系人
	 					pShopDetailData.phone= jsObjectInArray.getString("phone");//供应商电话
	 					pShopDetailData.mobilePhone= jsObjectInArray.getString("mobilePhone");//供应商手机
	 					pShopDetailData.mainPic= jsObjectInArray.getString("mainPic");//缩略图
	 					pShopDetailData.pic1= jsObjectInArray.getString("pic1");//图1
	 					pShopDetailData.pic2= jsObjectInArray.getString("pic2");//图2
	 					pShopDetailData.pic3= jsObjectInArray.getString("pic3");//图3
	 					// The reply's url value is stored in formID.
	 					pShopDetailData.formID= jsObjectInArray.getString("url");//表单标识
	 					pShopDetailData.formID= jsObjectInArray.getString("url");//表单标识
	 					// The three counts are parsed without a fallback. A non-numeric count, for
	 					// example an empty string, throws to the outer catch and decode returns
	 					// false.
	 					pShopDetailData.goodsCount= Integer.parseInt(jsObjectInArray.getString("goodsCount"));//商品数量
	 					pShopDetailData.newGoodsCount= Integer.parseInt(jsObjectInArray.getString("newGoodsCount"));//新品数量
	 					pShopDetailData.activityGoodsCount= Integer.parseInt(jsObjectInArray.getString("activityGoodsCount"));//活动商品数量
	 					// An empty para1 becomes 0. Any other non-numeric text, such as "x",
	 					// throws and fails the decode.
	 					if(jsObjectInArray.getString("para1").equals("")){
	 						pShopDetailData.para1 =0;
	 					}
	 					else{
	 						pShopDetailData.para1 =Integer.parseInt(jsObjectInArray.getString("para1"));
	 					}
	 					pShopDetailData.para2 =jsObjectInArray.getString("para2");
	 					// Only the exact text true sets the flag; "TRUE" or "1" give false.
	 					if(jsObjectInArray.getString("isMyFavorite").equals("true")){
	 						pShopDetailData.isMyFavorite=true;
	 					}else{
	 						pShopDetailData.isMyFavorite=false;
	 					}
	 					this.pItemList.add(pShopDetailData);
	 				}
				}
				// An empty typeList returns true with an empty pItemList. If a shop fails
				// part-way, the shops before it stay in the list and decode returns false.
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
