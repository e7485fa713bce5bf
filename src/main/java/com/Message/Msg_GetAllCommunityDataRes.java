/*
 * Decodes the community list reply. The base object gives the result flag and the message. On
 * success, each entry of the top-level communtiyList array becomes a SmartCommunityData with its
 * id, name and address, collected in pItemList in array order.
 */
package com.Message;

import com.DrataBex.SmartCommunity.DataModel.SmartCommunityData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_GetAllCommunityDataRes {
    //全部条数
	public int totalCount;
	
	// 社区信息列表子项集合
	public ArrayList pItemList;
	
	// 错误码与错误信息
	public String pErrorMsg;
	
	//结果
	public boolean result;
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_GetAllCommunityData的响应                               */
	/*  参数：                                                               */
	/*  content_input：EC_GetAllCommunityData的响应消息                      */
	/*  返回：                                                               */
	/*  true：EC_GetAllCommunityData的响应解包成功                           */
	/*  false：EC_GetAllCommunityData的响应解包失败                          */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// A missing base, result or msg, or any missing list key, throws and ends in the catch,
		// which returns false.
		try
		{
			//通过JSONObject对象获得社区列表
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
					
					// The key is read exactly as communtiyList. A missing key or a non-array value
					// throws rather than returning null.
					JSONArray jsonArry = content_input.getJSONArray("communtiyList");
					if (jsonArry == null) 
					{
						return false;
					}
					//生成列表
	 				this.pItemList = new ArrayList();
	 				//处理列表每条社区信息
	 				for (int i = 0; i < jsonArry.length(); i++) 
	 				{
	 					//获得需要处理的数据对象
	 					JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
	 					//构造社区信息对象
	 					SmartCommunityData pSmartCommunityData = new SmartCommunityData();
	 					// Each element must have id, name and address. The first element lacking
	 					// one stops the decode with false and keeps the items added so far.
	 					pSmartCommunityData.instID= jsObjectInArray.getString("id");//获得社区编号
	 					pSmartCommunityData.name = jsObjectInArray.getString("name");//获得社区名称
	 					pSmartCommunityData.address= jsObjectInArray.getString("address");//获得社区地址
	 					this.pItemList.add(pSmartCommunityData);
	 				}
				}
				// A reported failure and a successful list both arrive here or return true
				// earlier. An empty array gives an empty pItemList.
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
