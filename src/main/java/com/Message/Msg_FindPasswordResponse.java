/*
 * Decodes the reply to the password-recovery service, reading result and msg from the top level of
 * the reply rather than from a base object.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_FindPasswordResponse {

	
	//结果
	public boolean result;

	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_FindPassword服务的响应                                   */
	/*  参数：                                                               */
	/*  content_input：EC_FindPassword服务的响应消息                          */
	/*  返回：                                                               */
	/*  true：EC_FindPassword响应解包成功                                     */
	/*  false：EC_FindPassword响应解包失败                                    */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Only the text false marks failure, and only then is msg read. A missing msg in that
		// case, or a missing result, throws and makes decode return false.
		try
		{
			//从报文中获取处理结果
			if(content_input.getString("result").equals("false"))
			{
				this.result=false;
				this.pErrorMsg=content_input.getString("msg");
			}
			else
			{
				this.result=true;

			}
			// true means the reply was read; whether recovery worked is held in the result field.
			return true;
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
