/*
 * Holds the community list fetched from the server and answers lookups against it.
 * getAllSmartCommunityDataList replaces smartCommunityDataList with a new empty list and posts the
 * configured query action with the access name and key through the server adapter. When the reply
 * decodes, it swaps in the decoded item list. The three lookups scan that shared list in order, so
 * it must be loaded before any of them is called.
 */
package com.DrataBex.SmartCommunity.DataModel;

import com.Base.Base;
import com.Message.Msg_GetAllCommunityDataRes;

import java.util.ArrayList;

import org.json.JSONObject;

public class SmartCommunityDataMgr {


    /**
     * Holds SmartCommunityData entries. It is null until getAllSmartCommunityDataList first runs,
     * and it is empty after a failed fetch.
     */
    public ArrayList smartCommunityDataList;

    /**
     * Linear scan comparing instID with equals. When IDs repeat, the first match wins, and null
     * means no entry matched.
     */
    public SmartCommunityData getSmartCommunityDataByID( String instID ) {
        SmartCommunityData pSmartCommunityData;
        for( int i=0; i<smartCommunityDataList.size(); i++) {
            pSmartCommunityData = (SmartCommunityData) smartCommunityDataList.get(i);
            if( pSmartCommunityData.instID.equals( instID ) ) {
                return pSmartCommunityData;
            }
        }
        return null;
    }

    /**
     * Same scan keyed on name, returning the instID of the first entry whose name matches, or
     * null.
     */
    public String getIDByName(String name) {
        SmartCommunityData pSmartCommunityData;
        for( int i=0; i<smartCommunityDataList.size(); i++) {
            pSmartCommunityData = (SmartCommunityData) smartCommunityDataList.get(i);
            if( pSmartCommunityData.name.equals( name ) ) {
                return pSmartCommunityData.instID;
            }
        }
        return null;
    }

    /**
     * Reverse of getIDByName: finds the first entry with this instID and returns its name, or
     * null.
     */
    public String getNameByID(String instID) {
        SmartCommunityData pSmartCommunityData;
        for( int i=0; i<smartCommunityDataList.size(); i++) {
            pSmartCommunityData = (SmartCommunityData) smartCommunityDataList.get(i);
            if( pSmartCommunityData.instID.equals( instID ) ) {
                return pSmartCommunityData.name;
            }
        }
        return null;
    }

    public boolean getAllSmartCommunityDataList() {
        boolean result=false;
        String para;
        JSONObject jsonObject;

        // The list is reset before the request, so a null or undecodable reply leaves an empty
        // list rather than the previous data.
        smartCommunityDataList = new ArrayList<>();

        // 发送消息到服务器
        para = "action="+ Base.pSysController.pSystemCfg.interface_queryCommuntiy_action+"&accessname="+ Base.pSysController.pSystemCfg.accessname+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;

        Msg_GetAllCommunityDataRes pMsg_GetAllCommunityDataRes = new Msg_GetAllCommunityDataRes();
        jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer( Base.pSysController.pSystemCfg.interface_queryCommuntiy_url, para);
        if(jsonObject!=null){
            // A null reply and a failed decode both make this return false, leaving the empty list
            // in place.
            if( pMsg_GetAllCommunityDataRes.decode( jsonObject )){
                smartCommunityDataList = pMsg_GetAllCommunityDataRes.pItemList;
                result = true;
            }
        }
        return result;
    }

}
