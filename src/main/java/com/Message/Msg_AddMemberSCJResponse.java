/*
 * Decodes the reply to the EC_AddMemberSCJ service into a success flag and an error message, both
 * taken from the nested base object.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_AddMemberSCJResponse {
	
	//结果
	public boolean result;
	
	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_AddMemberSCJ服务的响应                                  */
	/*  参数：                                                               */
	/*  content_input：EC_AddMemberSCJ服务的响应消息                         */
	/*  返回：                                                               */
	/*  true：EC_AddMemberSCJ响应解包成功                                    */
	/*  false：EC_AddMemberSCJ响应解包失败                                   */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// A missing base, result or msg throws inside the try and makes decode return false. A
		// reply that the server marks as failed still returns true, with result set to false.
		try
		{
			JSONObject base=content_input.getJSONObject("base");
			if(base!=null)
			{
				// Any result string other than false, even an empty one, sets result to true. In
				// that case pErrorMsg keeps its earlier value.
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
