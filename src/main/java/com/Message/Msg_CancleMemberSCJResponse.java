/*
 * Decodes the reply to the EC_CancleMemberSCJ service. result and pErrorMsg come from the nested
 * base object, where a result of false marks failure.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_CancleMemberSCJResponse {
	//结果
	public boolean result;

	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_CancleMemberSCJ服务的响应                               */
	/*  参数：                                                               */
	/*  content_input：EC_CancleMemberSCJ服务的响应消息                      */
	/*  返回：                                                               */
	/*  true：EC_CancleMemberSCJ响应解包成功                                 */
	/*  false：EC_CancleMemberSCJ响应解包失败                                */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Returns false only when reading fails. A missing base object, or a missing result or
		// msg, throws and is caught here.
		try
		{
			//获得报文中的base对象
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				// This is an exact comparison with the text false, so any other value, even an
				// empty string, is taken as success.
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
