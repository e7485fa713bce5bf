package com.DrataBex.Goods.DataModel;

public class GoodsCommentInfo {
	public String goodsId ;	//	商品ID	
	public String goodsName ;	// 商品名称		
	public int start_level ;	// 	评论等级：5 非常满意，4，比较满意，3，一般，2，较差， 1非常差
	public String memberName ;		// 		会员名称
	public String createDate ;		//		评论创建时间
	public String content ;		//		评论内容
	/**
	 * This is a separate scale from start_level. It matches the assesslever values sent by the
	 * comment queries.
	 */
	public int assesslever;//2:好评 1：中评　0：差评
}
