package com.DrataBex.Goods.DataModel;

/**
 * Plain holder. Unset fields keep Java defaults: null for the strings and 0 for levelID.
 */
public class GoodsCatalogueData {
	public String instID;//商品目录id
	public String pCatalogueTitleImgURL;//商品目录Title的Img URL
	public String fullName;//商品目录名称
	public int levelID;
}
