/*
 * Decodes the reply to cancelling an order into a success flag and an error message. Both are read
 * from the top level of the reply, not from a base object.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_CancelOrderResponse {
	
	//结果
	public boolean result;
	
	//订单编号
	public String orderID;
	
	//订单序号
	public String seq;

	// 错误码与错误信息
	public String pErrorMsg;

	/*************************************************************************/
	/*                                                                       */
	/*  名称：decode                                                         */
	/*  功能：解包EC_CancelOrder服务的响应                                   */
	/*  参数：                                                               */
	/*  content_input：EC_CancelOrder服务的响应消息                          */
	/*  返回：                                                               */
	/*  true：EC_CancelOrder响应解包成功                                     */
	/*  false：EC_CancelOrder响应解包失败                                    */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// Success needs result to be exactly ok. Any other value, including true, counts as
		// failure and then needs a msg key; without it getString throws and decode returns false.
		try
		{
			//从报文中获取取消结果
			if(content_input.getString("result").equals("ok"))
			{
				this.result=true;
			}
			else
			{
				this.result=false;
				this.pErrorMsg=content_input.getString("msg");
			}
			// true here means the reply was read, not that the cancel succeeded; the result field
			// carries that.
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
