package com.DrataBex.Shop.UIModel;

//搜索结果的显示界面
public class SearchShopResultTableView {
}
