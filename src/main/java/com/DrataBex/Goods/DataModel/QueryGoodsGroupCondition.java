/*
 * Condition object that carries only a shop ID for a goods group query.
 */
package com.DrataBex.Goods.DataModel;

public class QueryGoodsGroupCondition {
     public String pShopID;
}
