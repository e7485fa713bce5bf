/*
 * Builds form-style query strings for the shop list and shop group list requests, sends them
 * through the server adapter held by Base.pSysController, and decodes the JSON reply into a
 * response message. Both methods return null when no JSON comes back or decoding fails.
 */
package com.DrataBex.Shop.DataModel;

import com.Base.Base;
import com.Message.Msg_QueryShopGroupDataListResponse;
import com.Message.Msg_QueryShopListResponse;
import com.Message.QueryRequestDataModel;

import org.json.JSONObject;

/**
 * 商家数据管理
 */
public class ShopInfoDataMgr {

	//查询商家信息
	public Msg_QueryShopListResponse getShopInfoTableCellViewDataList(QueryRequestDataModel _QueryRequestDataModel, int start, int end)
	{
		//查询条件
		QueryShopInfoTableCellViewDataCondition pQueryShopInfoTableCellViewDataCondition = (QueryShopInfoTableCellViewDataCondition)_QueryRequestDataModel.pQueryCondition;
		//1、发送"查询商家数据集合"报文到中间服务器
	
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryProvider_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		// memberID is sent only when the member is online; the community ID is always sent.
		if(Base.pSysController.pMemberInfoData.isOnline)
			para = para+"&memberID="+Base.pSysController.pMemberInfoData.instID;
		
		para = para+"&commiuntyID="+Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected;//社区id
		
		// pQueryCondition must be a QueryShopInfoTableCellViewDataCondition or null, and each
		// filter is appended only when non-null. For shop ID "12" with start 0 and end 1000 the
		// string ends in "&providerId=12&start=0&end=1000".
		if(pQueryShopInfoTableCellViewDataCondition!=null)
		{
			if(pQueryShopInfoTableCellViewDataCondition.pShopName != null)
				para = para + "&prividerName="+pQueryShopInfoTableCellViewDataCondition.pShopName;
			
			if(pQueryShopInfoTableCellViewDataCondition.pShopID != null)
				para = para + "&providerId="+pQueryShopInfoTableCellViewDataCondition.pShopID;
			
			if(pQueryShopInfoTableCellViewDataCondition.pShopGroupID != null)
				para = para + "&serviceType="+pQueryShopInfoTableCellViewDataCondition.pShopGroupID;

		}
		
		para = para + "&start="+start+"&end="+end;
		
		//发送查询商家信息消息到服务器
		Msg_QueryShopListResponse pMsg = new Msg_QueryShopListResponse();
		JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryProvider_url, para);
		if(jsonObject == null)
		{
			pMsg = null;
		}
		else
		{
			// When decode returns false, the partly filled message is discarded and null is
			// returned.
			if(!pMsg.decode(jsonObject))
			{
				pMsg = null;
			}
		}
		return pMsg;
	}
	
	//获取商家组数据列表
	public Msg_QueryShopGroupDataListResponse getShopGroupDataList()
	{
		//1、发送"查询商家组数据列表"报文到中间服务器
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryProviderType_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		// parentID is fixed at 0, and no member, community or paging fields are sent.
		para = para+"&parentID=0";
		
		//发送查询商家组信息消息到服务器
		Msg_QueryShopGroupDataListResponse pMsg = new Msg_QueryShopGroupDataListResponse();
		JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryProviderType_url, para);
		if(jsonObject == null)
		{
			pMsg = null;
		}
		else
		{
			if(!pMsg.decode(jsonObject))
			{
				pMsg = null;
			}
		}
		return pMsg;
	}
}
