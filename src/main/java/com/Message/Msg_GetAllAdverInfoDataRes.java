/*
 * Decodes the advertisement list reply. A base object carries the result flag and the message. On
 * success, each element of the top-level amList array becomes an AdverInfoData object in
 * pItemList, with its five string fields copied one to one.
 */
package com.Message;

import com.DrataBex.DataModel.AdverInfoData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_GetAllAdverInfoDataRes {
	//全部条数
	public int totalCount;
	
	// 广告信息列表子项集合
	public ArrayList pItemList;

	// 错误码与错误信息
	public String pErrorMsg;
	
	//结果
	public boolean result;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_GetAdverInfolist的响应                                  */
	/*  参数：                                                               */
	/*  content_input：EC_GetAdverInfolist的响应消息                         */
	/*  返回：                                                               */
	/*  true：EC_GetAdverInfolist的响应解包成功                              */
	/*  false：EC_GetAdverInfolist的响应解包失败                             */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Returns true for success and for a reported failure, and false when any needed key is
		// missing or has the wrong type.
		try
		{
			//通过JSONObject对象获得广告信息
			JSONObject base = content_input.getJSONObject("base");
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
					
					// getJSONArray throws when amList is missing or isn't an array, so that case
					// reaches the catch and returns false.
					JSONArray jsonArry = content_input.getJSONArray("amList");
					if (jsonArry == null) 
					{
						return false;
					}
					//生成列表
	 				this.pItemList = new ArrayList();
	 				//处理列表每条广告信息
	 				for (int i = 0; i < jsonArry.length(); i++) 
	 				{
	 					//获得需要处理的数据对象
	 					JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
	 					//构造广告信息对象
	 					AdverInfoData pAdverInfoData = new AdverInfoData();
	 					// If an element lacks any of these keys, getString throws and decode
	 					// returns false. By then result is already true and pItemList holds only
	 					// the items added before that element.
	 					pAdverInfoData.posotion= jsObjectInArray.getString("posotion");//获得推荐位置
	 					pAdverInfoData.pos_num = jsObjectInArray.getString("pos_num");//获得在同一推荐位置的序号
	 					pAdverInfoData.url = jsObjectInArray.getString("url");//获得URL
	 					pAdverInfoData.ration_url = jsObjectInArray.getString("ration_url");//获得图片路径
	 					pAdverInfoData.platform = jsObjectInArray.getString("platform");//获得平台标识
	 					this.pItemList.add(pAdverInfoData);
	 				}
				}
				// Reached after both branches of the inner if. An empty amList still returns true,
				// with an empty pItemList.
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
