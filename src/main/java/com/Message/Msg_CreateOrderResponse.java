/*
 * Decodes the reply to creating an order. The result flag comes from the base object and, on
 * success, the order id and sequence come from the top level.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_CreateOrderResponse {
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
	/*  功能：解包EC_CreateOrder服务的响应                                   */
	/*  参数：                                                               */
	/*  content_input：EC_CreateOrder服务的响应消息                          */
	/*  返回：                                                               */
	/*  true：EC_CreateOrder响应解包成功                                     */
	/*  false：EC_CreateOrder响应解包失败                                    */
	/*                                                                       */
	/*************************************************************************/
	public boolean decode(JSONObject content_input)
	{
		// A failure reported by the server still returns true, with result false. pErrorMsg then
		// holds base.msg, and orderID and seq are left unchanged.
		try
		{
			//获得报文中的base对象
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
					// On success both mainOrderId and seq must be present. If either is missing,
					// getString throws and decode returns false, while result stays true from this
					// line.
					this.result=true;
					//获得订单编号
					this.orderID = content_input.getString("mainOrderId");
					//获得订单序号
					this.seq = content_input.getString("seq");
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
