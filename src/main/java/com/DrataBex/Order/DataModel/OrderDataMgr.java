/*
 * Fetches one page of a member's orders from the server the same way as the coupon query. It
 * builds a parameter string from the system config and posts it through the server adapter. The
 * reply is decoded into a Msg_QueryOrderDataListResponse, or null is returned when there is no
 * reply or it fails to decode.
 */
package com.DrataBex.Order.DataModel;

import com.Base.Base;
import com.Message.Msg_QueryOrderDataListResponse;

import org.json.JSONObject;

public class OrderDataMgr {

	public OrderDataMgr(){
	}
	
	public Msg_QueryOrderDataListResponse getOrderDataList(String memberID,int start,int end, String pSelectedType){
		String para;
		para = "action="+Base.pSysController.pSystemCfg.interface_queryOrder_action; 
		para = para + "&accessname=" + Base.pSysController.pSystemCfg.accessname + "&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para = para + "&memberID="+memberID;
		
		para = para+"&start="+start;
		para = para+"&end="+end;

		
		// Types "0" to "3" add fixed filters, and type "0" also fixes payType and payState. Any
		// other type sends no filter, and a null type throws NullPointerException.
		if(pSelectedType.equals("0")){
			para = para + "&payType=2&payState=0&infoStatus=1"; 
		}else if(pSelectedType.equals("1")){
			
			para = para + "&infoStatus=1"; 
		}else if(pSelectedType.equals("2")){
			para = para + "&infoStatus=4"; 
		}else if(pSelectedType.equals("3")){
			para = para + "&infoStatus=5"; 
		}
		
		Msg_QueryOrderDataListResponse pMsg = new Msg_QueryOrderDataListResponse();
		JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryOrder_url,para);		
		if(jsonObject == null){
			pMsg = null;
		}else{
			if(pMsg.decode(jsonObject) == false){
				pMsg = null;
			}
		}
		
		return pMsg;
	}
	
}
