/*
 * Decodes a member registration reply's "base" object: result and pErrorMsg carry the server's
 * verdict, decode returns true whenever that object was read, and false when it is missing or
 * parsing throws.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_RegisterMemberResponse {

	public boolean result;
	public String pErrorMsg;
	public String memberInsID;
	public String memberSeq;
	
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
