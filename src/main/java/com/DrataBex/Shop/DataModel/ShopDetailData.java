/*
 * Carries one shop's details and can fill itself from the server by shop ID. query_service asks
 * ShopInfoDataMgr for the shop list filtered by that ID, then copies the first returned item's
 * fields onto this object.
 */
package com.DrataBex.Shop.DataModel;

import com.Message.Msg_QueryShopListResponse;
import com.Message.QueryRequestDataModel;

/**
 * 商家详细信息
 */
public class ShopDetailData {
	public String shopID;//商家id
	public String seq;//编号
	public String name;//商家名
	public String serviceType;//服务类型
	public int level;//等级
	public String address;//地址
	public String relName;//联系人
	public String phone;//联系电话
	public String mobilePhone;//联系手机
	public String mainPic;//图片
	public String pic1;//图片1
	public String pic2;//图片2
	public String pic3;//图片3
	public String formID;//所属表格id
	public int goodsCount;//商品数量
	public int newGoodsCount;//新品数量
	public int activityGoodsCount;//活动品数量
	public String serviceTypeImgURL;//服务类型图标url
	public boolean isMyFavorite;//是否是我的最爱
	public int para1;//参数1
	public String para2;//参数2
	public Object cellView = null;
	//获取商家详细信息
	public boolean query_service(String pShopID)
	{
		QueryRequestDataModel _QueryRequestDataModel = new QueryRequestDataModel();
		// Only the shop ID is set as a filter; name and group stay null so ShopInfoDataMgr leaves
		// those parameters out of the request.
		QueryShopInfoTableCellViewDataCondition pQueryShopInfoTableCellViewDataCondition = new QueryShopInfoTableCellViewDataCondition();
		pQueryShopInfoTableCellViewDataCondition.pShopID = pShopID;
		pQueryShopInfoTableCellViewDataCondition.pShopName = null;
		pQueryShopInfoTableCellViewDataCondition.pShopGroupID = null;
		
		_QueryRequestDataModel.pQueryCondition = pQueryShopInfoTableCellViewDataCondition;
		_QueryRequestDataModel.pOrderItemID = null;
		_QueryRequestDataModel.orderType = 1;
		// A fresh manager is used on each call; 0 and 1000 are passed through as the start and end
		// request parameters.
		Msg_QueryShopListResponse pMsg_QueryShopListResponse = new ShopInfoDataMgr().getShopInfoTableCellViewDataList(_QueryRequestDataModel,0,1000);
		// False covers both a failed request or decode, which gives a null response, and a reply
		// whose result flag is false; this object is then left unchanged.
		if(pMsg_QueryShopListResponse == null)
			return false;
		else if(!pMsg_QueryShopListResponse.result)
			return false;
		else
		{
			//赋值
			ShopDetailData pShopDetailData = (ShopDetailData)pMsg_QueryShopListResponse.pItemList.get(0);
			// The item list must hold at least one ShopDetailData; an empty list makes get(0)
			// throw, and that exception is not caught here. cellView is not copied.
			this.shopID = pShopDetailData.shopID;
			this.seq = pShopDetailData.seq;
			this.name = pShopDetailData.name;
			this.serviceType = pShopDetailData.serviceType;
			this.level = pShopDetailData.level;
			this.address = pShopDetailData.address;
			this.relName = pShopDetailData.relName;
			this.phone = pShopDetailData.phone;
			this.mobilePhone = pShopDetailData.mobilePhone;
			this.mainPic = pShopDetailData.mainPic;
			this.pic1 = pShopDetailData.pic1;
			this.pic2 = pShopDetailData.pic2;
			this.pic3 = pShopDetailData.pic3;
			this.formID = pShopDetailData.formID;
			
			this.goodsCount = pShopDetailData.goodsCount;
			this.newGoodsCount = pShopDetailData.newGoodsCount;
			this.activityGoodsCount = pShopDetailData.activityGoodsCount;
			
			this.serviceTypeImgURL = pShopDetailData.serviceTypeImgURL;
			this.isMyFavorite = pShopDetailData.isMyFavorite;
			this.para1 = pShopDetailData.para1;
			this.para2 = pShopDetailData.para2;
			
			return true;
		}
	}
}
