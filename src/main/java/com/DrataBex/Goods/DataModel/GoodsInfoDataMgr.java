/*
 * Builds query strings for the goods list and the goods category request, sends them through the
 * shared server adapter, and returns decoded responses, or null when there is no reply or decoding
 * fails. The goods list request reads its filters from a QueryGoodsInfoTableCellViewDataCondition
 * carried in the model's pQueryCondition, so callers must put that type there or the cast throws.
 */
package com.DrataBex.Goods.DataModel;

import android.net.Uri;

import com.Base.Base;
import com.Message.Msg_QueryGoodsGroupDataListResponse;
import com.Message.Msg_QueryGoodsListResponse;
import com.Message.QueryRequestDataModel;

import org.json.JSONObject;

public class GoodsInfoDataMgr {

	/**
	 * start and end are sent exactly as given, unlike the comment queries that derive them from a
	 * page number.
	 */
	public Msg_QueryGoodsListResponse getGoodsInfoTableCellViewDataList(QueryRequestDataModel queryRequestDataModel,int start ,int end )
	{
		QueryGoodsInfoTableCellViewDataCondition pQueryGoodsInfoTableCellViewDataCondition = (QueryGoodsInfoTableCellViewDataCondition)queryRequestDataModel.pQueryCondition;
		
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryGoodsList_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		para += "&communityID="+Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected;
		
		// pMemberInfoData must be non-null here; memberID is sent only for online members.
		if(Base.pSysController.pMemberInfoData.isOnline)
			para += "&memberID="+Base.pSysController.pMemberInfoData.instID;
		
		// The search text goes through Uri.encode so spaces, & or = in a name cannot split the
		// query string; the ID filters are appended raw. Each filter is sent only when non-null.
		if(pQueryGoodsInfoTableCellViewDataCondition.pGoodsName != null)
			para += "&search="+Uri.encode(pQueryGoodsInfoTableCellViewDataCondition.pGoodsName);
		
		if(pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID != null)
			para += "&typeId="+pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID;
		
		if(pQueryGoodsInfoTableCellViewDataCondition.pShopID != null)
			para += "&providerID="+pQueryGoodsInfoTableCellViewDataCondition.pShopID;
		
		//是否限制平台商品（“1”或“0”；1表示限制为平台商品，0或不传，表示不限制），此时，不需要传递communityID
		if(pQueryGoodsInfoTableCellViewDataCondition.isSQGoods)
			para += "&platFlag=1";
		
		String orderByStr = null;
		// Sort codes: mallPrice gives "2" when orderType is 1 and "1" otherwise, saledNum gives
		// "3", commentCount gives "6"; any other key, or a null key, sends no sort parameter.
		if(queryRequestDataModel.pOrderItemID != null)
		{
			if(queryRequestDataModel.pOrderItemID.equals("mallPrice"))
			{
				if(queryRequestDataModel.orderType == 1)
					orderByStr = "2" ;
				else
					orderByStr = "1";
			}else if(queryRequestDataModel.pOrderItemID.equals("saledNum"))
			{
				orderByStr = "3" ;
			}else if(queryRequestDataModel.pOrderItemID.equals("commentCount"))
			{
				orderByStr = "6" ;
			}
		}
		
		if(orderByStr != null)
			para += "&sort="+orderByStr;
		
		para += "&start="+start;
		para += "&end="+end;
		
		Msg_QueryGoodsListResponse pMsg = new Msg_QueryGoodsListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryGoodsList_url, para);
		if(jo == null)
			pMsg = null;
		else
		{
			if(pMsg.decode(jo) == false)
				pMsg = null;
		}
		
		return pMsg;
	}
	
	public class QueryGoodsCommentDataCondition
	{
		public String commentType;
	}
	
	public Msg_QueryGoodsGroupDataListResponse getGoodsGroupDataList(QueryRequestDataModel queryRequestDataModel )
	{
		QueryGoodsGroupCondition pQueryGoodsGroupCondition = (QueryGoodsGroupCondition)queryRequestDataModel.pQueryCondition;
		
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryGoodsType_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		// The request always asks for parentID=0.
		para += "&parentID=0";
		
		Msg_QueryGoodsGroupDataListResponse pMsg = new Msg_QueryGoodsGroupDataListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryGoodsType_url, para);
		if(jo == null)
			pMsg = null;
		else
		{
			if(pMsg.decode(jo) == false)
				pMsg = null;
		}
		
		return pMsg;
	}
}
