/*
 * Plain holder for the display fields of one favourited goods record, with price, stock and shop
 * name.
 */
package com.DrataBex.Member.DataModel;

public class FavoriteGoodsInfoCellViewData
{
	public String recordID;
	public String goodsFullName;
	public String  goodsImgUrl;
	
	//status  是预售，普通，和 缺货。
	public String goodsID;
   public float mallPrice;
   public int stockNum;
   public String pGoodsStatus; 
   public String createDate;
   public String shopName;
}
