/*
 * Holds the display values for one goods row in a list, including prices, stock, sales and
 * marketing activity; cellView holds the row's view object and is set to null on construction.
 */
package com.DrataBex.Goods.DataModel;

public class GoodsInfoCellViewData {

	public Object cellView;//商品tablecell对应的View
	public int stockNum;//库存
	public String shopAddress;//商户地址
	public boolean isSupportActivity ;//是否支持营销活动
	public String activityName;//营销活动名称
	public String shopName;//店名
	public float marketingActivityRate;//营销活动优惠率
	public String goodsID;
	public String goodsIDChar;
	public String goodsFullName;
	public String goodsImgUrl;
	public float marketPrice;
	public float mallPrice;
	public int saledNum;  
	public int pointRate ;			//		积分比例，消费金额和积分的比例，100为1:1，1000为1:0.1，-1 表示不支持积分兑换
	public String para2 ;	
	public GoodsInfoCellViewData()
	{
		cellView = null;
	}
}
