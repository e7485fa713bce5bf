/*
 * Fetches the advertisement list for platform 1 from the server into serviceDataList and filters
 * it by slot position. getAllAdverInfoDataList must run first: it resets the list to empty, so
 * after a failed fetch later lookups see no entries rather than stale ones.
 */
package com.DrataBex.DataModel;

import com.Base.Base;
import com.Message.Msg_GetAllAdverInfoDataRes;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdverInfoDataMgr {

	public ArrayList serviceDataList;
	public AdverInfoDataMgr()
	{
		
	}
	
	public boolean getAllAdverInfoDataList()
	{
		boolean returnValue = false;
		
		serviceDataList = new ArrayList();
		
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryAdverInfo_action+"&platform=1&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		Msg_GetAllAdverInfoDataRes pMsg_GetAllAdverInfoDataRes = new Msg_GetAllAdverInfoDataRes();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryAdverInfo_url, para);
		if(jo != null)
		{
			if(pMsg_GetAllAdverInfoDataRes.decode(jo))
			{
				// The empty list is replaced by the decoded items only when decode succeeds.
				serviceDataList = pMsg_GetAllAdverInfoDataRes.pItemList;
				returnValue = true;
			}
		}
		
		return returnValue;
	}
	
	public AdverInfoData getAdverInfoDataListByPositionAndNum(String position , String num)
	{
		AdverInfoData returnValue = null;
		
		
		return returnValue;
	}
	
	/**
	 * Needs serviceDataList from getAllAdverInfoDataList; items match by equals on posotion, so
	 * position "2" picks only items whose posotion is exactly "2".
	 */
	public ArrayList getAdverInfoDataListByPosition(String position)
	{
		ArrayList returnValue = new ArrayList();
		
		for(int i = 0 ; i< serviceDataList.size() ; ++i)
		{
			AdverInfoData pAdverInfoData = (AdverInfoData)serviceDataList.get(i);
			if(pAdverInfoData.posotion.equals(position))
			{
				returnValue.add(pAdverInfoData);
			}
		}
		
		return returnValue;
	}
}
