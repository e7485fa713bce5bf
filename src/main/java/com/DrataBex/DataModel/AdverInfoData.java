package com.DrataBex.DataModel;

public class AdverInfoData {
		public String platform; //1为android,2为ios,3为wp
		public String pos_num;  //广告位置总数
		/**
		 * Compared as a string, so position "1" matches only "1".
		 */
		public String posotion; //广告位置 1:首页_顶部广告位 ; 2:首页_中间广告位; 3:我的_中间广告位
		public String ration_url;//轮播条图片URL
		public String url;//点击跳转页面链接地址
}
