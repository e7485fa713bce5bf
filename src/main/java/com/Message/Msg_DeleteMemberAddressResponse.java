/*
 * Decodes the reply to deleting a member address into a success flag and an error message, both
 * read from the nested base object.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_DeleteMemberAddressResponse {
	
	//结果
	public boolean result;

	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_DeleteMemberAddress服务的响应                            */
	/*  参数：                                                               */
	/*  content_input：EC_DeleteMemberAddress服务的响应消息                   */
	/*  返回：                                                               */
	/*  true：EC_DeleteMemberAddress响应解包成功                              */
	/*  false：EC_DeleteMemberAddress响应解包失败                             */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Returns true both for success and for a reported failure. A missing base, result or msg
		// throws and the catch returns false.
		try
		{
			//获得报文中的base对象
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				// Only the exact text false marks failure, and only in that case is pErrorMsg
				// written.
				if(base.getString("result").equals("false"))
				{
					this.result=false;
					this.pErrorMsg=base.getString("msg");
					return true;
				}
				else
				{
					this.result=true;				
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
