/*
 * Holds one member's profile and sends that member's account, favorites and address requests to
 * the community server. Each request method builds a URL-encoded form string that starts with an
 * action, accessname and accesskey from the shared system config. It sends that string through the
 * shared server adapter to the matching URL and hands the JSON reply to a new response object. The
 * method returns null when the adapter gives no reply or the response cannot decode it. Most
 * requests read instID as the member id, so it has to be filled first, and the four favorite add
 * and remove calls also need isOnline to be true.
 */
package com.DrataBex.Member.DataModel;

import com.Base.Base;
import com.Message.Msg_AddMemberAddressResponse;
import com.Message.Msg_AddMemberSCJResponse;
import com.Message.Msg_CancleMemberSCJResponse;
import com.Message.Msg_DeleteMemberAddressResponse;
import com.Message.Msg_EditMemberAddressResponse;
import com.Message.Msg_FindPasswordResponse;
import com.Message.Msg_GetMemberAddressHistoryListResponse;
import com.Message.Msg_GetMemberFavoriteGoodsCellDataListResponse;
import com.Message.Msg_GetMemberFavoriteShopCellDataListResponse;
import com.Message.Msg_GetYZMResponse;
import com.Message.Msg_LogInResponse;
import com.Message.Msg_RegisterMemberResponse;
import com.Message.Msg_UpdateMemberInfoResponse;
import com.Message.Msg_UpdatePasswordResponse;
import com.Message.QueryRequestDataModel;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MemberInfoData 
{
	//------------------
// 基本資料區
	public String	instID;
	/**
	 * These profile fields, together with instID above, hold strings exactly as the server sends
	 * them; decode writes them from the reply, and updateBasicData reads them back into a request.
	 */
	public String	seq;
	public String	name;
	public String	sex;
	public String	birthdate;
	public String	address;
	public String	postCode;
	public String	isMarryed;
	public String	job;
	public String	jobPosition;
	public String	personIDType;
	public String	personID;
	/**
	 * decode reads this field from the key email, while updateBasicData sends it under the key
	 * eMail.
	 */
	public String	eMail;
	public String	mobliePhone1;
	/**
	 * Read from and sent under the key communityID, both in decode and in updateBasicData.
	 */
	public String	relCommunityID;
	
	public String	userName;
	/**
	 * Written only by decode; findPassword and updatePassword never change it after a successful
	 * reply.
	 */
	public String	password;
	public String	point;
	/**
	 * Filled from the reply key registerDate.
	 */
	public String	registerData;
	public String	findPasswordCode;
	/**
	 * Starts false, and decode leaves it alone; the four favorite add and remove calls return null
	 * without any request while it is false.
	 */
	public boolean			isOnline = false;			//是否已經上線
			
	/**
	 * Every string field starts null, so a request made before decode or the caller fills a field
	 * sends the text null for it.
	 */
	public MemberInfoData()
	{
		
	}	

	/**
	 * Turns any value into a form-safe string. String.valueOf maps null to the four letters null,
	 * which are then sent as text. URLEncoder writes UTF-8 and turns spaces into plus signs, so "a
	 * b&c" becomes "a+b%26c". Every Java platform supports UTF-8, so the fallback that returns the
	 * text unencoded is not expected to run.
	 */
	private static String encodeParam(String value)
	{
		String text = String.valueOf(value);
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return text;
		}
	}

	/**
	 * Fills the profile fields from a server reply and returns false if any key is missing. Fields
	 * are assigned in order, so a failure part way leaves the earlier ones overwritten and the
	 * later ones unchanged. isOnline is not touched here.
	 */
	public boolean decode(JSONObject pJSONObject)
	{
		boolean ret = true;
		
		try
		{
// 基本資料區
			instID = pJSONObject.getString("id");	
			seq= pJSONObject.getString("seq");			
			name= pJSONObject.getString("name");			
			sex= pJSONObject.getString("sex");			
			birthdate= pJSONObject.getString("birthdate");			
			address= pJSONObject.getString("address");			
			postCode= pJSONObject.getString("postCode");			
			isMarryed= pJSONObject.getString("isMarryed");			
			job= pJSONObject.getString("job");			
			jobPosition= pJSONObject.getString("jobPosition");			
			personIDType= pJSONObject.getString("personIDType");			
			personID= pJSONObject.getString("personID");			
			eMail= pJSONObject.getString("email");			
			mobliePhone1= pJSONObject.getString("mobliePhone1");			
				
			userName= pJSONObject.getString("userName");			
			password= pJSONObject.getString("password");			
			point= pJSONObject.getString("point");			
			registerData= pJSONObject.getString("registerDate");
			relCommunityID= pJSONObject.getString("communityID");
		}
		catch (Exception e)
		{
			// The exception is only printed; the caller learns of the failure through the false
			// result.
			System.out.println(e.toString());
			ret = false;
		}		
		return ret;
	}
	
	/**
	 * Sends the account and password as given, then passes both the reply and this object to
	 * decodeWithServiceInst, where every other request calls plain decode. A null result means
	 * either no reply from the adapter or a reply the response rejected.
	 */
	public Msg_LogInResponse login(String _UserAccount, String _Password) 
	{
		Msg_LogInResponse pMsg = null;
 		// These three leading pairs appear in every request in this class; only the action, the
 		// URL and the trailing parameters change per call.
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_login_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
 		para += "&userName=" + encodeParam(_UserAccount);
 		para += "&password=" + encodeParam(_Password);
 		
 		pMsg = new Msg_LogInResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_login_url, para);
		if (jo == null)
			pMsg = null;
		else
				{
							// A false result from decodeWithServiceInst discards the response
							// object, so the caller sees the same null as when there is no reply.
							if (pMsg.decodeWithServiceInst(jo, this) == false)
								pMsg = null;			
				}
   	
		return pMsg;
	}	
	
	
	/**
	 * Registers a new account with registerType fixed at 1. All values come from the arguments,
	 * and no field of this object is read or changed.
	 */
	public Msg_RegisterMemberResponse createData(String _UserAccount, String _Password, String _UserName, String _MobilePhone, String _UserCommunityID) 
	{
		Msg_RegisterMemberResponse pMsg = null;
		
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_registerMember_action
						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
 		para += "&registerType=1";
 		para += "&userName=" + encodeParam(_UserAccount);
 		para += "&password=" + encodeParam(_Password);
 		para += "&name=" + encodeParam(_UserName);
 		para += "&mobliePhone1=" + encodeParam(_MobilePhone);
 		para += "&communityID=" + encodeParam(_UserCommunityID);
 		
 		pMsg = new Msg_RegisterMemberResponse();

		JSONObject jo = null;
		
		// A null reply from the adapter becomes a null result before any decoding is tried.
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_registerMember_url, para);
		if (jo == null)
			pMsg = null;
		else
			{
				if (pMsg.decode(jo) == false)
				{
					pMsg = null;
				}
			}
   	
		return pMsg;
	}

	/**
	 * Sends the current profile fields, so callers set the fields first and call this afterwards.
	 * seq, userName, password, point and registerData are not sent, and isOnline is not checked.
	 */
	public Msg_UpdateMemberInfoResponse updateBasicData()
	{
		Msg_UpdateMemberInfoResponse pMsg = null;
 		
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_updateMemberDetail_action
 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;

 		// instID identifies the record to update; if it is still null, the text null is sent in
 		// its place.
 		para += "&id=" + encodeParam(instID);
 		para += "&name=" + encodeParam(name);
 		para += "&sex=" + encodeParam(sex);
 		para += "&birthdate=" + encodeParam(birthdate);
 		para += "&address=" + encodeParam(address);

 		para += "&postCode=" + encodeParam(postCode);
 		para += "&isMarryed=" + encodeParam(isMarryed);
 		para += "&job=" + encodeParam(job);
 		para += "&jobPosition=" + encodeParam(jobPosition);
 		para += "&personIDType=" + encodeParam(personIDType);
 		
 		para += "&personID=" + encodeParam(personID);
 		para += "&eMail=" + encodeParam(eMail);
 		para += "&mobliePhone1=" + encodeParam(mobliePhone1);
		para += "&communityID=" + encodeParam(relCommunityID);
 		
 		pMsg = new Msg_UpdateMemberInfoResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_updateMemberDetail_url, para);
		if (jo == null)
			pMsg = null;
		else
			{
				if (pMsg.decode(jo) == false)
				{
					pMsg = null;
				}
			}
   	
		return pMsg;
	}
	
	
	/**
	 * Asks the server for a code tied to the given phone number, sent under the key mobilePhone
	 * rather than mobliePhone1. The reply is only returned and nothing is stored in this object.
	 */
	public Msg_GetYZMResponse askForFPCode(String _MobilePhone)
	{
		Msg_GetYZMResponse pMsg = null;
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_getYZM_action
 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
 		para += "&mobilePhone=" + encodeParam(_MobilePhone);
 		
 		pMsg = new Msg_GetYZMResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_getYZM_url, para);
		if (jo == null)
			pMsg = null;
		else
			{
				if (pMsg.decode(jo) == false)
				{
					pMsg = null;
				}
			}
   	
		return pMsg;
	}
	
	/**
	 * Works only from the member id, code, seq and new password the caller passes, not from instID
	 * or seq in this object.
	 */
	public Msg_FindPasswordResponse findPassword(String _MemberId, String _yzm, String _seq, String _newPassword)
	{
		Msg_FindPasswordResponse pMsg = null;
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_findPassword_action
 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
 		para += "&memberId=" + encodeParam(_MemberId);
 		para += "&yzm=" + encodeParam(_yzm);
 		para += "&seq=" + encodeParam(_seq);
 		para += "&newpassword=" + encodeParam(_newPassword);
 		
 		pMsg = new Msg_FindPasswordResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_findPassword_url, para);
		if (jo == null)
			pMsg = null;
		else
			{
				if (pMsg.decode(jo) == false)
				{
					pMsg = null;
				}
			}
   	
		return pMsg;
	}
	
	
	/**
	 * Identifies the member by instID and sends the old and new password. The local password field
	 * keeps the value decode last read, even after a successful reply.
	 */
	public Msg_UpdatePasswordResponse updatePassword(String _OldPassword, String _NewPassword)
	{
		Msg_UpdatePasswordResponse pMsg = null;
 		
 		String para = "action=" + Base.pSysController.pSystemCfg.interface_updatePassword_action
 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
 		para += "&id=" + encodeParam(instID);
 		para += "&password=" + encodeParam(_OldPassword);
 		para += "&newPassword=" + encodeParam(_NewPassword);
 		pMsg = new Msg_UpdatePasswordResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_updatePassword_url, para);

		if (jo == null)
			pMsg = null;
		else
			{
				if (pMsg.decode(jo) == false)
					pMsg = null;
			}

		return pMsg;
	}	
	
	
	/**
	 * Returns null at once while isOnline is false, so a null result can mean either offline or a
	 * failed request. Type 1 marks a goods entry, para carries the goods id and memberID carries
	 * instID.
	 */
	public Msg_AddMemberSCJResponse createFavoriteGoods(String _GoodsID)
	{
		Msg_AddMemberSCJResponse pMsg = null;
		if (isOnline == false)
		{
			pMsg = null;
		}
		else
		{
	 		String para = "action=" + Base.pSysController.pSystemCfg.interface_addMemberSCJ_action
	 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
	 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
			para += "&type=1";//一般商品常數值
			para += "&para=" + encodeParam(_GoodsID);
	 		para += "&memberID=" + encodeParam(instID);
	 		pMsg = new Msg_AddMemberSCJResponse();
			JSONObject jo = null;
			
			jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_addMemberSCJ_url, para);
			if (jo == null)
				pMsg = null;
			else
			{
				if (pMsg.decode(jo) == false)
					pMsg = null;
				}
		}
		return pMsg;
	}
	
	/**
	 * Uses the same isOnline gate, type 1 and para as createFavoriteGoods, but sends them to the
	 * cancel action and URL.
	 */
	public Msg_CancleMemberSCJResponse deleteFavoriteGoodsRecord(String _GoodsID)
	{
		Msg_CancleMemberSCJResponse pMsg = null;
		if (isOnline == false)
		{
			pMsg = null;
		}
		else
		{
	 		String para = "action=" + Base.pSysController.pSystemCfg.interface_cancleMemberSCJ_action
	 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
	 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
			para += "&type=1";//一般商品常數值
			para += "&para=" + encodeParam(_GoodsID);
	 		para += "&memberID=" + encodeParam(instID);
	 		pMsg = new Msg_CancleMemberSCJResponse();
			
			 JSONObject jo = null;
			jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_cancleMemberSCJ_url, para);
			if (jo == null)
				pMsg = null;
			else
			{
				if (pMsg.decode(jo) == false)
					pMsg = null;
				}
		}
		return pMsg;
	}	

	
	//--------------------------------------
	public Msg_AddMemberSCJResponse createFavoriteShop(String _ShopID)
	{
		// Mirrors createFavoriteGoods with type 2 and the shop id in para. Shops and goods share
		// the add action, URL and response type and differ only in that type value.
		Msg_AddMemberSCJResponse pMsg = null;
		if (isOnline == false)
		{
			pMsg = null;
		}
		else
		{
	 		String para = "action=" + Base.pSysController.pSystemCfg.interface_addMemberSCJ_action
	 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
	 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
			para += "&type=2";//店家常數值
			para += "&para=" + encodeParam(_ShopID);
	 		para += "&memberID=" + encodeParam(instID);
	 		pMsg = new Msg_AddMemberSCJResponse();
			JSONObject jo = null;
			
			jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_addMemberSCJ_url, para);
			if (jo == null)
				pMsg = null;
			else
			{
				if (pMsg.decode(jo) == false)
					pMsg = null;
			}
			
		}
		return pMsg;
	}
	
	public Msg_CancleMemberSCJResponse deleteFavoriteShopRecord(String _ShopID)
	{
		// Mirrors deleteFavoriteGoodsRecord with type 2 and the shop id in para, on the same
		// cancel action and URL.
		Msg_CancleMemberSCJResponse pMsg = null;
		if (isOnline == false)
		{
			pMsg = null;
		}
		else
		{
	 		String para = "action=" + Base.pSysController.pSystemCfg.interface_cancleMemberSCJ_action
	 						+"&accessname=" + Base.pSysController.pSystemCfg.accessname
	 						+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
			para += "&type=2";//店家常數值
			para += "&para=" + encodeParam(_ShopID);
	 		para += "&memberID=" + encodeParam(instID);
	 		pMsg = new Msg_CancleMemberSCJResponse();
			
			 JSONObject jo = null;
			jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_cancleMemberSCJ_url, para);
			if (jo == null)
				pMsg = null;
			else
			{
				if (pMsg.decode(jo) == false)
					pMsg = null;
			}
			
		}
		return pMsg;
	}	
	
	/**
	 * Turns a 1-based page number into a start and end pair and queries the goods favorites of
	 * instID. Unlike the add and remove calls, it makes no isOnline check.
	 */
	public Msg_GetMemberFavoriteGoodsCellDataListResponse getMemberFavoriteGoodsCellDataList(QueryRequestDataModel _QueryRequestDataModel) 
	{
		Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg = null;
		
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_queryMemberSCJ_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para += "&type=1";//一般商品常數值
		para += "&memberID=" + encodeParam(instID);
		// With pageNum 3 and itemNumPerPage 10, start is 20 and end is 30, so each page spans
		// itemNumPerPage positions and the next page starts where this one ends. A pageNum of 0
		// would give start -10 and end 0.
		int start = (_QueryRequestDataModel.pageNum - 1)*Base.pSysController.pSystemCfg.itemNumPerPage ;
		int end = _QueryRequestDataModel.pageNum * Base.pSysController.pSystemCfg.itemNumPerPage;
		para += "&start=" + start;
		para += "&end=" + end;
		pMsg = new Msg_GetMemberFavoriteGoodsCellDataListResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryMemberSCJ_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
			{
			if (pMsg.decode(jo) == false)
				pMsg = null;
			}
		return pMsg;
	}	
	
	/**
	 * Sends start and end unchanged, for callers that compute the range themselves. Page n of the
	 * other form equals start (n-1)*itemNumPerPage and end n*itemNumPerPage.
	 */
	public Msg_GetMemberFavoriteGoodsCellDataListResponse getMemberFavoriteGoodsCellDataList(int start, int end)
	{
		Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg = null;
		
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_queryMemberSCJ_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para += "&type=1";//一般商品常數值
		para += "&memberID=" + encodeParam(instID);
		para += "&start=" + start;
		para += "&end=" + end;
		pMsg = new Msg_GetMemberFavoriteGoodsCellDataListResponse();
		JSONObject jo = null;
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryMemberSCJ_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
		return pMsg;
	}
	
	//-----------------
	
	public Msg_GetMemberFavoriteShopCellDataListResponse getMemberFavoriteShopsCellDataList(QueryRequestDataModel _QueryRequestDataModel) 
	{
		// Uses the same paging arithmetic as the goods list, but with type 2 and a shop-list
		// response on the same query action and URL.
		Msg_GetMemberFavoriteShopCellDataListResponse pMsg = null;
		

		String para = "action=" + Base.pSysController.pSystemCfg.interface_queryMemberSCJ_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para += "&type=2";//店家常數值
		para += "&memberID=" + encodeParam(instID);
		int start = (_QueryRequestDataModel.pageNum - 1)*Base.pSysController.pSystemCfg.itemNumPerPage ;
		int end = _QueryRequestDataModel.pageNum * Base.pSysController.pSystemCfg.itemNumPerPage;
		para += "&start=" + start;
		para += "&end=" + end;
		pMsg = new Msg_GetMemberFavoriteShopCellDataListResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryMemberSCJ_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
		return pMsg;
	}	
	
	/**
	 * Sends start and end unchanged with type 2, like the goods overload that takes a raw range.
	 */
	public Msg_GetMemberFavoriteShopCellDataListResponse getMemberFavoriteShopsCellDataList(int start, int end)
	{
		Msg_GetMemberFavoriteShopCellDataListResponse pMsg = null;
		
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_queryMemberSCJ_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para += "&type=2";//店家常數值
		para += "&memberID=" + encodeParam(instID);
		para += "&start=" + start;
		para += "&end=" + end;
		pMsg = new Msg_GetMemberFavoriteShopCellDataListResponse();
		JSONObject jo = null;
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryMemberSCJ_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
		return pMsg;
	}	
	
	//----------------Address
	
	public Msg_AddMemberAddressResponse AddMemberAddress(MemberAddressHistoryData _MemberAddressHistoryData) 
	{
		// Reads communityID, linkphone, receiver, detailAddress and isDefault from the given
		// record and sends them with instID as memberID. The record itself is not modified.
		Msg_AddMemberAddressResponse pMsg = null;
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_addMemberAddress_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		//parameter
 		para += "&memberID=" + encodeParam(instID);
 		// A null record throws NullPointerException here, at the first field read, before anything
 		// is sent.
 		para += "&communityID=" + encodeParam(_MemberAddressHistoryData.communityID);
 		para += "&linkphone=" + encodeParam(_MemberAddressHistoryData.linkphone);
 		para += "&receiver=" + encodeParam(_MemberAddressHistoryData.receiver);
 		para += "&detailAddress=" + encodeParam(_MemberAddressHistoryData.detailAddress);
 		para += "&isDefault=" + encodeParam(_MemberAddressHistoryData.isDefault);
 		
 		pMsg = new Msg_AddMemberAddressResponse();

		
		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_addMemberAddress_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
   	
		return pMsg;
	}
	/**
	 * Builds the same request as the record form, taking the five values directly, so equal values
	 * give an identical parameter string.
	 */
	public Msg_AddMemberAddressResponse AddMemberAddress(String commiuntyID, String linkphone, String receiver, String detailAddress, String isDefault) 
	{
		Msg_AddMemberAddressResponse pMsg = null;
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_addMemberAddress_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		//parameter
 		para += "&memberID=" + encodeParam(instID);
 		para += "&communityID=" + encodeParam(commiuntyID);
 		para += "&linkphone=" + encodeParam(linkphone);
 		para += "&receiver=" + encodeParam(receiver);
 		para += "&detailAddress=" + encodeParam(detailAddress);
 		para += "&isDefault=" + encodeParam(isDefault);
 		
 		pMsg = new Msg_AddMemberAddressResponse();
		JSONObject jo = null;
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_addMemberAddress_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
		return pMsg;
		
	}	
	
	/**
	 * Identifies the address by its memberAddressHistoryID, sent as addID, and sends it alongside
	 * instID and the record's other address fields.
	 */
	public Msg_EditMemberAddressResponse EditMemberAddress(MemberAddressHistoryData _MemberAddressHistoryData) 
	{
		Msg_EditMemberAddressResponse pMsg = null;
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_editMemberAddress_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		//parameter
 		para += "&addID=" + encodeParam(_MemberAddressHistoryData.memberAddressHistoryID);
 		para += "&memberID=" + encodeParam(instID);
 		para += "&communityID=" + encodeParam(_MemberAddressHistoryData.communityID);
 		para += "&linkphone=" + encodeParam(_MemberAddressHistoryData.linkphone);
 		para += "&receiver=" + encodeParam(_MemberAddressHistoryData.receiver);
 		para += "&detailAddress=" + encodeParam(_MemberAddressHistoryData.detailAddress);
 		
 		// isDefault is forced to 1 on the caller's own record before sending, so the record keeps
 		// 1 even if the request then fails or returns null.
 		_MemberAddressHistoryData.isDefault = "1"; // 固定設定為 isDefault
 		para += "&isDefault=" + encodeParam(_MemberAddressHistoryData.isDefault);
 		pMsg = new Msg_EditMemberAddressResponse();
		JSONObject jo = null;
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_editMemberAddress_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
		{
			if (pMsg.decode(jo) == false)
				pMsg = null;
		}
		return pMsg;
		
	}	
	
	/**
	 * Sends only the address id as addID; unlike the add, edit and list requests, no memberID goes
	 * with it.
	 */
	public Msg_DeleteMemberAddressResponse DeleteMemberAddress(String pInstID) 
	{
		Msg_DeleteMemberAddressResponse pMsg = null;
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_deleteMemberAddress_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		//parameter
 		para += "&addID=" + encodeParam(pInstID);
 		
 		pMsg = new Msg_DeleteMemberAddressResponse();
		
		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_deleteMemberAddress_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
			{
			if (pMsg.decode(jo) == false)
				pMsg = null;
			}
   	
		return pMsg;
	}	
	
	
	
	/**
	 * Fetches the saved addresses for instID in one request, with no start or end values sent.
	 */
	public Msg_GetMemberAddressHistoryListResponse getMemberAddressHistoryList() 
	{
		Msg_GetMemberAddressHistoryListResponse pMsg = null;
		
		String para = "action=" + Base.pSysController.pSystemCfg.interface_queryMemberAddress_action
		+"&accessname=" + Base.pSysController.pSystemCfg.accessname
		+"&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		//parameter
 		para += "&memberID=" + encodeParam(instID);
 		
 		pMsg = new Msg_GetMemberAddressHistoryListResponse();

		JSONObject jo = null;
		
		jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryMemberAddress_url, para);
		if (jo == null)
		{
			pMsg = null;
		}
		else 
			{
			if (pMsg.decode(jo) == false)
				pMsg = null;
			}
   	
		return pMsg;
	}	

	
}
