/*
 * Carries sort key, direction, paging and a query condition object.
 */
package com.Message;

public class QueryRequestDataModel {
	public String pOrderItemID;
	public int orderType;//0:正向 1:逆向
	public int itemNumPerPage;
	public int pageNum;
	public Object pQueryCondition;
}
