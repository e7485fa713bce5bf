/*
 * Decodes the service reply to adding a member address into public fields. The result flag and the
 * message come from a nested base object, and the new address id comes from the top level of the
 * reply.
 */
package com.Message;

import org.json.JSONObject;

/**
 * Reply to the add-address service. result, addID and pErrorMsg are meaningful only after decode
 * returns true.
 */
public class Msg_AddMemberAddressResponse {

	//结果
	public boolean result;
	
	//新增地址编号
	public String addID;

	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_AddMemberAddress服务的响应                               */
	/*  参数：                                                               */
	/*  content_input：EC_AddMemberAddress服务的响应消息                      */
	/*  返回：                                                               */
	/*  true：EC_AddMemberAddress响应解包成功                                 */
	/*  false：EC_AddMemberAddress响应解包失败                                */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// A missing or non-object base, or a missing result or msg, makes getJSONObject or
		// getString throw. The catch then prints the error and returns false.
		try
		{
			//获得报文中的base对象
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				// Only the exact text false counts as failure. Any other result value, such as
				// true or ok, is taken as success.
				if(base.getString("result").equals("false"))
				{
					this.result=false;
					this.pErrorMsg=base.getString("msg");
					return true;
				}
				else
				{
					this.result=true;				
					//获得新增地址编号
					this.addID = content_input.optString("addID", null);
					return true;
				}
				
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
