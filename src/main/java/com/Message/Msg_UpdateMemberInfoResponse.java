/*
 * Decodes the "base" status of a member info update reply; decode is true once the status is read,
 * with result false and pErrorMsg set on server rejection.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_UpdateMemberInfoResponse {
	public boolean result;
	public String pErrorMsg;
	
	public boolean decode(JSONObject jsonObject)
	{
		boolean returnVAlue = false;
		
		try
		{
			JSONObject baseJsonObject = jsonObject.getJSONObject("base");
			if(baseJsonObject != null)
			{
				if(baseJsonObject.getString("result").equals("false"))
				{
					result = false;
					pErrorMsg = baseJsonObject.getString("msg");
					returnVAlue = true;
				}
				else
				{
					result = true;
					
					returnVAlue = true;
				}
			}
		}
		catch(Exception exp)
		{
			System.out.println(exp.toString());
		}
		
		return returnVAlue;
	}
}
