package com.DrataBex.Shop.DataModel;

/**
 * 商家目录信息
 */
public class ShopCatalogueData {
	public String instID;//商家id
	public String fullName;//全称
	public String pCatalogueTitleImgURL;//目录头图标url
}
