/*
 * Plain holder for the display fields of one favourited shop record, with its type, address and
 * level.
 */
package com.DrataBex.Member.DataModel;

public class FavoriteShopInfoCellViewData
{
public String recordID;
public String shopID;
public String shopFullName;
public String shopImgUrl;
public String shopType;  //（零售、个体、餐饮、企事业）
public String shopAddress; //地址
public String createDate; //日期
public String level;                 //等级
}
