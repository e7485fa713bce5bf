/*
 * Holds one cart or order line and moves it between fields and JSON. objectToJsonObject builds the
 * form sent with an order. jsonObjectToObject loads a line from a JSON object of string values.
 * checkAndSynData re-queries the goods and refreshes status, activity, price, stock and
 * availability in place. The owning order reads salesTotal and isChecked from each line when it
 * totals the checked lines.
 */
package com.DrataBex.Order.DataModel;

import com.DrataBex.Goods.DataModel.GoodsDetailData;

import org.json.JSONObject;

public class DetailOrderDataModel {
	public String goodsID;
	public float mallPrice;
	public String marketingActivity;
	public String marketingActivityID;
	public float price;
	public int num;
	public float salesTotal;
	public float sumDetailValue;
	public float dispatchCost;
	public String payState;
	public String state1DateTime;
	public String state1OPID;
	public String state2DateTime;
	public String state2OPID;
	public String state3DateTime;
	public String state3OPID;
	public String state4DateTime;
	public String state4OPID;
	public String para2;
	public String goodsMainImageURL;
	public String goodsName;
	public String shopName;
	public String pActivityName;
	public int    stockNum;
	public String goodsStatus;
	public float  marketingActivityRate;
	/**
	 * Set by checkAndSynData and serialized as "1" or "0". It is false when the queried stock is
	 * below num or the goods status is 0.
	 */
	public boolean isAvaliable;
	
	/**
	 * Selection flag read by the owning order. Only checked lines count toward its salestotal and
	 * go into a created order. It is never serialized.
	 */
	public boolean isChecked;

	public DetailOrderDataModel(){
	}
	
	/**
	 * Refreshes this line from a fresh goods query and returns false if the query fails or any
	 * status, activity or stock value differed. Integer.parseInt throws on a null or non-numeric
	 * status or activity flag; the activity IDs are compared as text.
	 */
	public boolean checkAndSynData(){
		boolean returnValue = true;
		GoodsDetailData pGoodsDetailData = new GoodsDetailData();
		if(pGoodsDetailData.query_service(goodsID) == true){
			isAvaliable = true;
			if(Integer.parseInt(pGoodsDetailData.goodsStatus) != Integer.parseInt(goodsStatus) ){
				goodsStatus = pGoodsDetailData.goodsStatus;
				returnValue =false;
			}
			if(Integer.parseInt(pGoodsDetailData.marketingActivity) != Integer.parseInt(marketingActivity) ){
				marketingActivity = pGoodsDetailData.marketingActivity;
				returnValue =false;
			}
			if(Integer.parseInt(pGoodsDetailData.marketingActivity) == 1){
				if(!pGoodsDetailData.marketingActivityID.equals(marketingActivityID) ){
					marketingActivityID = pGoodsDetailData.marketingActivityID;
					returnValue =false;
				}

				if(pGoodsDetailData.marketingActivityRate != marketingActivityRate ){
					marketingActivityRate = pGoodsDetailData.marketingActivityRate;
					returnValue =false;
				}
			}else{
				// Without an active activity the rate falls back to 1, so price equals mallPrice.
				marketingActivityRate = 1;
			}
			// Example: mallPrice 10 and rate 0.8 give price 8, and with num 3 the salesTotal below
			// becomes 24.
			price = mallPrice*marketingActivityRate;
			// Short stock marks the line unavailable but leaves num unchanged.
			if(num>pGoodsDetailData.stockNum){
				isAvaliable = false;
				returnValue =false;
			}
			salesTotal = price*num;
			stockNum = pGoodsDetailData.stockNum;
			// A status of 0 makes the line unavailable. If the status was already 0 before the
			// query, the method can still return true.
			if(Integer.parseInt(pGoodsDetailData.goodsStatus) == 0){
				isAvaliable = false;
			}
		}else{
			returnValue = false;
		}
		
		return returnValue;
	}

	/**
	 * Writes numbers as strings and null activity fields as empty strings. Only the fields used to
	 * submit an order are written; name, image, shop, activity name, stock, status and rate are
	 * left out. Returns null if building fails.
	 */
	public JSONObject objectToJsonObject(){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("goodsID", goodsID);
			jsonObject.put("mallPrice", Float.toString(mallPrice));
			if(marketingActivity == null){
				jsonObject.put("marketingActivity", "");
			}else{
				jsonObject.put("marketingActivity", marketingActivity);
			}
			if(marketingActivityID == null){
				jsonObject.put("marketingActivityID", "");
			}else{
				jsonObject.put("marketingActivityID", marketingActivityID);
			}
			
			jsonObject.put("price", Float.toString(price));
			
			jsonObject.put("num", Integer.toString(num));
	
			jsonObject.put("salesTotal", Float.toString(salesTotal));
			jsonObject.put("dispatchCost", Float.toString(dispatchCost));
			jsonObject.put("payState", payState);
			if(isAvaliable){
				jsonObject.put("isAvaliable", "1");
			}else {
				jsonObject.put("isAvaliable", "0");
			}
			
			return jsonObject;
		} catch(Exception e) {
			System.out.println(" e is "+e.toString());
			return null;
		}
	}
	
	/**
	 * Reads every value with getString and parses numbers from text, so each key must be present.
	 * A missing key or an unparsable number is caught, printed and returned as false, and fields
	 * set before the failure stay changed. Input produced by objectToJsonObject lacks several of
	 * these keys and so fails here.
	 */
	public boolean jsonObjectToObject(JSONObject jsonObject){
		try {
			goodsID = jsonObject.getString("goodsID");
			mallPrice = Float.parseFloat(jsonObject.getString("mallPrice"));
			
			marketingActivity = jsonObject.getString("marketingActivity");

			marketingActivityID = jsonObject.getString("marketingActivityID");
			
			price = Float.parseFloat(jsonObject.getString("price"));
			num = Integer.parseInt(jsonObject.getString("num"));
			
			salesTotal = Float.parseFloat(jsonObject.getString("salesTotal"));
			dispatchCost = Float.parseFloat(jsonObject.getString("dispatchCost"));
			payState = jsonObject.getString("payState");
			goodsMainImageURL = jsonObject.getString("goodsMainImageURL");
			goodsName = jsonObject.getString("goodsName");
			shopName = jsonObject.getString("shopName");
			pActivityName  = jsonObject.getString("pActivityName");
			stockNum = Integer.parseInt(jsonObject.getString("stockNum"));
			goodsStatus = jsonObject.getString("goodsStatus");
			marketingActivityRate = Float.parseFloat(jsonObject.getString("marketingActivityRate"));
			// Any integer other than 1 counts as unavailable.
			if(Integer.parseInt(jsonObject.getString("isAvaliable")) == 1){
				isAvaliable = true;
			}else{
				isAvaliable = false;
			}
			return true;
		} catch(Exception e) {
			System.out.println(" e is "+e.toString());
			return false;
		}
	}
}
