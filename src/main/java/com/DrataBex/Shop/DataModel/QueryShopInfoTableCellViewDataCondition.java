package com.DrataBex.Shop.DataModel;

/**
 * 查询商家信息数据集合条件
 */
public class QueryShopInfoTableCellViewDataCondition {
	/**
	 * Fields left null are not added to the request parameters.
	 */
	public String pShopName;//商家名
	public String pShopID;//商家id
	public String pShopGroupID;//商家类型id
}
