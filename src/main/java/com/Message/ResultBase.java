/*
 * Reads result and msg from a flat object; decode always returns true, and any exception sets
 * result false with a fixed fallback message.
 */
package com.Message;

import org.json.JSONObject;

public class ResultBase {
	public boolean result;
	public boolean resultB;
	public String msg;
	
	public boolean decode(JSONObject jsonObject)
	{
		try
		{
			if(jsonObject.getString("result").equals("false"))
			{
				result = false;
				msg = jsonObject.getString("msg");
			}
			else
			{
				result = true;
			}
		}catch(Exception exp)
		{
			result = false;
			msg = "系统故障";
		}
		
		return true;
	}
}
