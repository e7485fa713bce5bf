/*
 * Decodes a page of goods comments into fields: a "base" status object, a "countRow" total sent as
 * a string, and an "assessList" array whose entries become GoodsCommentInfo objects in a fresh
 * pItemList. The return value means parsing worked, and the result field carries the server's
 * verdict, so a server refusal stores "msg" and returns true.
 */
package com.Message;

import com.DrataBex.Goods.DataModel.GoodsCommentInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryGoodsCommentDataListResponse {
	/**
	 * result: 是否成功
	 */
	public boolean result;

	/**
	 * 错误信息
	 */
	public String pErrorMsg;

	/**
	 * 商品评价列表
	 */
	public ArrayList pItemList;

	/***
	 * 返回总数
	 */
	public int totalCount;

	/**
	 * 
	 * @param jsonObject
	 * @return : 返回值代表是否解析成功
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

			// 看是否成功 //
			if (childJsonObject.getString("result").equals("false")) {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");

				return true;
			}
			
			// 以下⬇成功 //
			this.result = true;

			//评价总数
			this.totalCount = Integer.parseInt(jsonObject.getString("countRow"));
			// 解析商品评价列表 //
			JSONArray jsonArry = jsonObject.getJSONArray("assessList");
			if (jsonArry == null) {
				return false;
			}
			pItemList = new ArrayList();

			for (int i = 0; i < jsonArry.length(); i++) {
				// 遍历每个Object //
				JSONObject jsObjectInArray = jsonArry.getJSONObject(i);
				GoodsCommentInfo pGoodsCommentInfo = new GoodsCommentInfo();

				//商品Id
				pGoodsCommentInfo.goodsId = jsObjectInArray.getString("goodsId");			
				//商品名称
				pGoodsCommentInfo.goodsName = jsObjectInArray.getString("goodsName");			
				//满意度
				pGoodsCommentInfo.start_level = Integer.parseInt(jsObjectInArray.getString("start_level"));			
				//品质
				pGoodsCommentInfo.assesslever = Integer.parseInt(jsObjectInArray.getString("assesslever"));			
				//购买建议
				pGoodsCommentInfo.content = jsObjectInArray.getString("content");			
				//用户名
				pGoodsCommentInfo.memberName = jsObjectInArray.getString("memberName");			
				//评价时间
				pGoodsCommentInfo.createDate = jsObjectInArray.getString("createDate");	
				
				this.pItemList.add(pGoodsCommentInfo);
			}

			// 解析成功
			libreturn = true;

		} catch (Exception e) {
			libreturn = false;

			System.out.println(e.toString());

		}

		return libreturn;

	}
}
