/*
 * Decodes a login reply, passing the "member" object to the MemberInfoData that the caller
 * supplies. Here success needs "base.result" to equal "ok". Any other value is a server refusal
 * that stores "msg" and returns true, because the return value means only that parsing worked.
 */
package com.Message;

import com.DrataBex.Member.DataModel.MemberInfoData;

import org.json.JSONObject;

public class Msg_LogInResponse {

	/**
	 * 是否登录成功
	 */
	public boolean result;

	/**
	 * 错误信息
	 */
	public String pErrorMsg;

	/**
	 * 会员信息 : 一定要通过decodeWithServiceInst()来获得//
	 */
	public MemberInfoData pMemberInfoData;

	/**
	 * 用了service的实例的解析方法
	 * 
	 * @param jsonObject
	 * @param pDataModel
	 * @return : 返回值代表是否解析成功
	 */

	public boolean decodeWithServiceInst(JSONObject jsonObject, MemberInfoData pDataModel) {
		boolean libreturn = false;

		try {
			JSONObject childJsonObject = null;

			// 解析base包 //
			childJsonObject = jsonObject.getJSONObject("base");
			if (childJsonObject == null) {
				return libreturn;
			}

			// 看是否成功 //
			if (childJsonObject.getString("result").equals("ok")) {
				this.result = true;

				// 打开包 //
				childJsonObject = jsonObject.getJSONObject("member");

				// 解析会员包 //
				libreturn = pDataModel.decode(childJsonObject);
			}
			// 如果失败
			else {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");

				libreturn = true;
			}

		} catch (Exception e) {
			libreturn = false;

			System.out.println(e.toString());

		}

		return libreturn;

	}

}
