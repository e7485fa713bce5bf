/*
 * Plain holder of query filter values: group ID, shop ID, name fragment, member ID and a boolean
 * flag.
 */
package com.DrataBex.Goods.DataModel;

public class QueryGoodsInfoTableCellViewDataCondition {
     public String pGoodsGroupID; /*查询主条件*/
     public String pShopID; /*查询副条件*/
     public String pGoodsName; /*   查询条件，名字(goodsName)包含pGoodsName内容，或者pGoodsName内容为空     */
     public String pMemberID;
     /**
      * Stays false unless a caller sets it.
      */
     public boolean isSQGoods = false;
}
