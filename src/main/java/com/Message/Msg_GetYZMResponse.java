/*
 * Decodes a verification-code reply into public fields. "base.result" gives the outcome, and
 * "seq", "yzm" and "memberID" are read from the top level only on success. The boolean return says
 * whether parsing worked, while result holds the server's answer, so a refusal stores "msg" and
 * still returns true.
 */
package com.Message;

import org.json.JSONObject;

public class Msg_GetYZMResponse {
	/**
	 * 是否获取验证码成功
	 */
	public boolean	result;

	/**
	 * 错误信息
	 */
	public String	pErrorMsg;

	/**
	 * 当前验证码的唯一号
	 */
	public String	seq;

	/**
	 * YZM验证码
	 */
	public String	yzm;
	
	/**
	 * 获取不到memberID则返回“”
	 */
	public String	memberID;

	/**
	 * 
	 * @param jsonObject
	 * @return 返回值表示是否解析成功
	 */

	public boolean decode(JSONObject jsonObject) {
		boolean libreturn = false;

		try {
			JSONObject childJsonObject = null;

			// 解析base包 //
			childJsonObject = jsonObject.getJSONObject("base");
			if (childJsonObject == null) {
				return libreturn;
			}
			// Only the exact string "false" is a refusal; "ok", "true" or any other value counts
			// as success.
			if (childJsonObject.getString("result").equals("false")) {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");
				return true;
			}

			// 解析seq //
			this.seq = jsonObject.getString("seq");

			// 解析yzm //
			this.yzm = jsonObject.getString("yzm");

			// 解析丢进去的memberID
			this.memberID = jsonObject.getString("memberID");
			
			// 已经成功 //
			libreturn = true;
			this.result = true;

		} catch (Exception e) {
			libreturn = false;

			System.out.println(e.toString());

		}

		return libreturn;
	}

}
