/*
 * Decodes the reply listing a member's saved addresses. The base object supplies the result and
 * the message. On success, each element of the top-level address array becomes a
 * MemberAddressHistoryData in pItemList. All seven fields are copied as strings, with no
 * conversion or validation.
 */
package com.Message;

import com.DrataBex.Member.DataModel.MemberAddressHistoryData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_GetMemberAddressHistoryListResponse {
	//全部条数
	public int totalCount;
	
	// 历史地址信息列表子项集合
	public ArrayList pItemList;

	// 错误码与错误信息
	public String pErrorMsg;
	
	//结果
	public boolean result;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_GetMemberAddressHistoryList的响应                        */
	/*  参数：                                                               */
	/*  content_input：EC_GetMemberAddressHistoryList的响应消息               */
	/*  返回：                                                               */
	/*  true：EC_GetMemberAddressHistoryList的响应解包成功                    */
	/*  false：EC_GetMemberAddressHistoryList的响应解包失败                   */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Any missing key, in base or in a list element, makes getJSONObject, getString or
		// getJSONArray throw, and the catch returns false.
		try
		{
			//通过JSONObject对象获得历史地址列表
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
					
					// The list comes from the top-level address key, not from base. A missing or
					// non-array value throws rather than giving null.
					JSONArray jsonArry = content_input.getJSONArray("address");
					if (jsonArry == null) 
					{
						return false;
					}
					//生成列表
	 				this.pItemList = new ArrayList();
	 				//处理列表每条地址信息
	 				for (int i = 0; i < jsonArry.length(); i++) 
	 				{
	 					//获得需要处理的数据对象
	 					JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
	 					//构造历史地址对象
	 					MemberAddressHistoryData pMemberAddressHistoryData = new MemberAddressHistoryData();
	 					// The server's addID fills memberAddressHistoryID. The same name is used
	 					// for the new-address id in the add-address reply.
	 					pMemberAddressHistoryData.memberAddressHistoryID= jsObjectInArray.getString("addID");//获得历史地址编号
	 					pMemberAddressHistoryData.communityID =jsObjectInArray.getString("communityID");//获得社区编号
	 					pMemberAddressHistoryData.communityName =jsObjectInArray.getString("communityName");//获得社区名
	 					pMemberAddressHistoryData.linkphone =jsObjectInArray.getString("linkphone");//获得联系方式
	 					pMemberAddressHistoryData.receiver =jsObjectInArray.getString("receiver");//获得收货人
	 					pMemberAddressHistoryData.detailAddress =jsObjectInArray.getString("detailAddress");//获得详细地址
	 					// isDefault stays the text the server sent, for example true or false; it
	 					// is not turned into a boolean here.
	 					pMemberAddressHistoryData.isDefault =jsObjectInArray.getString("isDefault");//获得是否默认
	 					this.pItemList.add(pMemberAddressHistoryData);
	 				}
				}
				// An empty address array returns true with an empty pItemList. If an element fails
				// part-way, the items already added stay in the list.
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
