/*
 * Fetches one page of a member's coupon records from the server. It builds a form-style parameter
 * string from the shared system config, posts it through the server adapter, and decodes the JSON
 * reply into a Msg_QueryCouponDataListResponse. A null result covers both a missing reply and a
 * reply that failed to decode.
 */
package com.DrataBex.Order.DataModel;

import com.Base.Base;
import com.Message.Msg_QueryCouponDataListResponse;

import org.json.JSONObject;

public class CouponDataMgr {

	public CouponDataMgr(){
	}
	
	public Msg_QueryCouponDataListResponse getCouponDataList(String memberID,int start,int end, String pSelectedType){
		String para;
		
		para = "action="+Base.pSysController.pSystemCfg.interface_queryGroupBuy_action; 
		para = para + "&accessname=" + Base.pSysController.pSystemCfg.accessname + "&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para = para + "&memberId="+memberID;
		
		para = para+"&start="+start;
		para = para+"&end="+end;
		// Selected type "0", "1" and "2" map to state 2, 3 and 4. Any other value sends no state
		// filter, and a null type throws NullPointerException.
		if(pSelectedType.equals("0")){
			para = para + "&state=2"; 
		}else if(pSelectedType.equals("1")){
			para = para + "&state=3"; 
		}else if(pSelectedType.equals("2")){
			para = para + "&state=4"; 
		}
		Msg_QueryCouponDataListResponse pMsg = new Msg_QueryCouponDataListResponse();
		JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryGroupBuy_url,para);		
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
