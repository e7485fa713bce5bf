/*
 * Reads the "base" status of a password change reply; a rejection still returns true with result
 * false and the server's msg in pErrorMsg.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_UpdatePasswordResponse {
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
