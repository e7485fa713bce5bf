/*
 * Decodes the reply to editing a member address into a success flag and an error message, both
 * taken from the nested base object.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_EditMemberAddressResponse {
	//结果
	public boolean result;
	
	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_EditMemberAddress服务的响应                              */
	/*  参数：                                                               */
	/*  content_input：EC_EditMemberAddress服务的响应消息                     */
	/*  返回：                                                               */
	/*  true：EC_EditMemberAddress响应解包成功                                */
	/*  false：EC_EditMemberAddress响应解包失败                               */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Returns false only when the reply can't be read: a missing base object, result or msg
		// throws and is caught below.
		try
		{
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				// Any result other than the exact text false, including an empty string, counts as
				// success and leaves pErrorMsg untouched.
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
 			System.out.println(ex.toString());
			return false;
		}
	}
}
