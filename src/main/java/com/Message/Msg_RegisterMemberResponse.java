package com.Message;

import org.json.JSONObject;

public class Msg_RegisterMemberResponse {

	public boolean result;
	public String pErrorMsg;
	public String memberInsID;
	public String memberSeq;
	
	/**
	 * Returns true for both outcomes the server reports, and result tells them apart. Only
	 * base.result and base.msg are read.
	 */
	public boolean decode(JSONObject jsonObject)
	{
		boolean returnVAlue = false;
		
		try
		{
			JSONObject baseJsonObjectArray = jsonObject.getJSONObject("base");
			if(baseJsonObjectArray != null)
			{
				if(baseJsonObjectArray.getString("result").equals("false"))
				{
					result = false;
					pErrorMsg = baseJsonObjectArray.getString("msg");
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
