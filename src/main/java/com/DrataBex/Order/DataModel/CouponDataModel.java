/*
 * Plain holder for one coupon record's values, with public fields and no behaviour.
 */
package com.DrataBex.Order.DataModel;

public class CouponDataModel {
	public String shopName;
	public String orderId;
	public String goodsID;
	public String goodsImgUrl;
	public String groupCode;
	public String goodsFullName;
	public String state;
	public String createDate;
	public String updateDate;
	public String mobile;
	public float mallPrice;
	
	public CouponDataModel(){
	}

}
