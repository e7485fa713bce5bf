/*
 * Holds a shopping cart and the order built from it. detailOrderList carries DetailOrderDataModel
 * lines, and each edit to a line's selection, quantity or presence recomputes salestotal from the
 * checked lines through getSalestotal. createOrder fills the order header, serializes it and the
 * checked lines to JSON, URL-encodes both into a parameter string and posts it through the server
 * adapter; cancelOrder posts orderID the same way. Failures come back as null or false, and
 * addCartItem and createOrder also leave a message in msg for the caller.
 */
package com.DrataBex.Order.DataModel;

import com.Base.Base;
import com.Message.Msg_CancelOrderResponse;
import com.Message.Msg_CreateOrderResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainOrderDataModel {
	public String orderID="";
	public String seq="";
	public String memberID="";
	public String communityID="";
	public String communityName="";
	public String dispatchAddress="";
	public String receiverPerson="";
	public String relPhone="";
	public String needReceipt="";
	public String typeA="";
	public String typeB="";
	public String typeC="";
	public String ifUsePoint="";
	public int pointNum;
	public String ifUseECouponInfo="";
	public String eCouponID="";
	public String deductionMoney="";
	public String payType="1";
	public String payState="0";
	public float salestotal;
	public float dispatchcost;
	public float totalvalue;
	public String ePayChannel="";
	public String ePayFlowSeq="";
	public String remark="";
	public String para1="";
	public String recordDate="";
	public String cancelDate="";
	public String infoStatus="";
	
	/**
	 * Raw list whose elements are all cast to DetailOrderDataModel, so no other type may be added.
	 */
	public ArrayList detailOrderList = new ArrayList();
	/**
	 * Text of the last failure from addCartItem or createOrder. It is not cleared on success.
	 */
	public String msg="";

	public MainOrderDataModel(){
	}
	
	/**
	 * Serializes the order header for createOrder, with numbers as strings. orderID, eCouponID,
	 * communityName, recordDate, cancelDate and infoStatus are not included, and ePayChannel is
	 * written under the key epayChannel.
	 */
	public String getMainJsonStr(){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("seq", seq);
			jsonObject.put("memberID", memberID);
			
			jsonObject.put("communityID", communityID);
			jsonObject.put("dispatchAddress", dispatchAddress);
			jsonObject.put("receiverPerson", receiverPerson);
			jsonObject.put("relPhone", relPhone);
			jsonObject.put("needReceipt", needReceipt);
			jsonObject.put("typeA", typeA);
			jsonObject.put("typeB", typeB);
			jsonObject.put("typeC", typeC);
			jsonObject.put("ifUsePoint", ifUsePoint);
			jsonObject.put("pointNum", Integer.toString(pointNum));
			jsonObject.put("ifUseECouponInfo", ifUseECouponInfo);
			jsonObject.put("deductionMoney", deductionMoney);
			jsonObject.put("payType", payType);
			jsonObject.put("payState", payState);
			jsonObject.put("salestotal", Float.toString(salestotal));
			jsonObject.put("dispatchcost", Float.toString(dispatchcost));
			jsonObject.put("totalvalue", Float.toString(totalvalue));
			jsonObject.put("epayChannel", ePayChannel);
			jsonObject.put("ePayFlowSeq", ePayFlowSeq);
			jsonObject.put("remark", remark);
			jsonObject.put("para1", para1);
			
			return jsonObject.toString();
		} catch(Exception e) {
			System.out.println(" e is "+e.toString());
			return null;
		}
	}
	
	/**
	 * Serializes every line, checked or not, through objectToJsonObject.
	 */
	public String getArrayJsonStr(){
		JSONArray jsonArry = new JSONArray();
		try {		
			for(int i=0;i<detailOrderList.size();i++){
				DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
				JSONObject jsonObject = pDetailOrderDataModel.objectToJsonObject();
				jsonArry.put(jsonObject);
			}
		    return jsonArry.toString();
		} catch(Exception e) {
			System.out.println(" e is "+e.toString());
			return null;
		}
	}
	
	/**
	 * Serializes only the checked lines; createOrder sends this form.
	 */
	public String getArrayJsonStr_checked(){
		JSONArray jsonArry = new JSONArray();
		try {		
			for(int i=0;i<detailOrderList.size();i++){
				DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
				if(pDetailOrderDataModel.isChecked){
					JSONObject jsonObject = pDetailOrderDataModel.objectToJsonObject();
					jsonArry.put(jsonObject);
				}
			}
		    return jsonArry.toString();
		} catch(Exception e) {
			System.out.println(" e is "+e.toString());
			return null;
		}
	}
	
	public boolean jsonObjectToObject(JSONObject jsonObject){
		
		return true;	
	}
	
	/**
	 * Checks every line without stopping at the first change, so all lines are refreshed, then
	 * rebuilds salestotal from them. Returns false if any line changed.
	 */
	public boolean checkAndSynData(){
		boolean returnValue = true;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel.checkAndSynData() == false){
				returnValue = false;
			}
		}
		// Recomputed after the loop because the line checks may have changed the price, and so the
		// salesTotal, of checked lines.
		getSalestotal();
		return returnValue;
	}

	/**
	 * Returns a new list that holds the same line objects, so edits to them show in this cart.
	 */
	public ArrayList getpCheckedDetailOrderList(){
		ArrayList pCheckedDetailOrderList = new ArrayList();
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel.isChecked){
				pCheckedDetailOrderList.add(pDetailOrderDataModel);
			}
		}
		return pCheckedDetailOrderList;
	}
	
	public int getpCheckedDetailOrderNUm(){
		int num = 0;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel.isChecked){
				num++;
			}
		}
		return num;
	}

	/**
	 * Toggles the first line whose goodsID equals pGoodsID, and a null pGoodsID throws. Returns
	 * true even when no line matched.
	 */
	public boolean handleDoCheckUnCheck(String pGoodsID){
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pGoodsID.equals(pDetailOrderDataModel.goodsID)){
				if(pDetailOrderDataModel.isChecked){
					pDetailOrderDataModel.isChecked = false;
				}else{
					pDetailOrderDataModel.isChecked = true;
				}
				getSalestotal();
				break;
			}
		}
		return true;

	}
	
	/**
	 * Sets the flag rather than toggling it, and returns true whether or not a line matched.
	 */
	public boolean setIsCheckedState(boolean isChecked, String pGoodsID){
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pGoodsID.equals(pDetailOrderDataModel.goodsID)){
				pDetailOrderDataModel.isChecked = isChecked;
				getSalestotal();
				break;
			}
		}
		return true;
	}
	
	/**
	 * Rebuilds salestotal from zero as the sum of salesTotal over checked lines only. Example:
	 * checked lines of 24 and 10 plus an unchecked 5 give 34.
	 */
	public void getSalestotal(){
		salestotal = 0;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel.isChecked){
				salestotal = salestotal + pDetailOrderDataModel.salesTotal;
			}
		}
	}
	
	/**
	 * Merges by goodsID: an existing line gets the input quantity added, and a new goods is
	 * appended as checked. Example: existing num 2 plus input num 3 with stockNum 4 gives 5 > 4,
	 * so nothing changes, msg is set and false is returned.
	 */
	public boolean addCartItem(DetailOrderDataModel pDetailOrderDataModel_input){
		boolean returnValue = false;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel_input.goodsID.equals(pDetailOrderDataModel.goodsID)){
				
				int tempNum = pDetailOrderDataModel.num + pDetailOrderDataModel_input.num;
				if(tempNum>pDetailOrderDataModel.stockNum){
					msg = "购买的商品数超过库存数量";
				}else if(Integer.parseInt(pDetailOrderDataModel.goodsStatus)==0){
					msg = "购买的商品已下架";
				}else{
					pDetailOrderDataModel.num = tempNum;
					// Uses the stored line's price, not the input's.
					pDetailOrderDataModel.salesTotal = pDetailOrderDataModel.price*tempNum;
					getSalestotal();
					returnValue = true;
				}
				return returnValue;
				
			}
		}
		// A new line is stored as given, without stock or status checks, and the input object
		// itself goes into the list.
		pDetailOrderDataModel_input.isChecked = true;
		detailOrderList.add(pDetailOrderDataModel_input);
		getSalestotal();
		returnValue = true;
		return returnValue;
	}
	
	/**
	 * Matches goodsID by reference or by equals, so a null pGoodsID finds a line whose goodsID is
	 * null. num is taken without a stock check, salesTotal becomes price × num, and false means no
	 * line matched.
	 */
	public boolean setCartItemNum(String pGoodsID, int num){
		boolean returnValue = false;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pGoodsID==pDetailOrderDataModel.goodsID || (pGoodsID!=null && pGoodsID.equals(pDetailOrderDataModel.goodsID))){
				float price = pDetailOrderDataModel.price;
				float totalSale = price*num;
				pDetailOrderDataModel.num = num;
				pDetailOrderDataModel.salesTotal = totalSale;
				getSalestotal();
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}
	
	/**
	 * Removes only the first matching line and returns false if none matched.
	 */
	public boolean removeCartItem(String pGoodsID){
		boolean returnValue = false;
		for(int i=0;i<detailOrderList.size();i++){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pGoodsID==pDetailOrderDataModel.goodsID || (pGoodsID!=null && pGoodsID.equals(pDetailOrderDataModel.goodsID))){
				detailOrderList.remove(i);
				getSalestotal();
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}
	
	public boolean removeCheckedItem(){

		int itemNum = detailOrderList.size();
		// Walks backwards so that removing index i does not shift the indices still to visit.
		for(int i=(itemNum-1);i>=0;i--){
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(i);
			if(pDetailOrderDataModel.isChecked){
				detailOrderList.remove(i);
				getSalestotal();
			}
		}
		
		return true;
	}
	
	/**
	 * Besides the address, this resets needReceipt, typeA, typeB and typeC to fixed values,
	 * overwriting earlier settings.
	 */
	public boolean updateDispatchAddressInfo(String communityID,String dispatchAddress,String receiverPerson,String relPhone){
		this.communityID = communityID;
		this.dispatchAddress = dispatchAddress;
		this.receiverPerson = receiverPerson;
		this.relPhone = relPhone;
		this.needReceipt = "0";
		this.typeA="1";
		this.typeB="0";
		this.typeC="1";
		return true;
	}
	
	
	public boolean updateDispatchTimeInfo(String dataTime){
		return true;
	}

	public boolean updatePayType(String payType,String ePayChannel){
		this.payType = payType;
		this.ePayChannel = ePayChannel;
		return true;
	}
	
	public Msg_CreateOrderResponse createOrder(String memberID, String typeA, String typeB, String typeC){
		
		Msg_CreateOrderResponse pMsg;
		
		// For typeC "3" the address fields become single spaces and communityID the buffered
		// default, so the null checks below pass on them.
		if(typeC.equals("3")){
			communityID = Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected;
			dispatchAddress = " ";
			receiverPerson = " ";
			relPhone = " ";
			para1 ="";
		}

		// Checks run in order and stop at the first null, setting msg and returning null without
		// contacting the server.
		if(memberID==null){
			msg = "会员编号不得为空";
			pMsg = null;
		}else if(communityID==null){
			msg = "配送社区信息错误";
			pMsg = null;
		}else if(dispatchAddress==null){
			msg = "配送地址信息错误";
			pMsg = null;
		}else if(receiverPerson==null){
			msg = "收件人信息错误";
			pMsg = null;
		}else if(relPhone==null){
			msg = "收件人联系电话错误";
			pMsg = null;
		}else{
			
			// A null payType becomes "1", and payType "1" forces ePayChannel to "1".
			if(payType==null){
				payType = "1";
			}
			if(payType.equals("1")){
				ePayChannel = "1";
			}
			if(remark==null){
				remark = "";
			}
			if(para1==null){
				para1 = "";
			}
			
			seq = "";
			this.memberID = memberID;
			// communityID is reset to the buffered default here, whatever value passed the check
			// above.
			communityID = Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected;
			needReceipt = "0";
			this.typeA = typeA;
			this.typeB = typeB;
			this.typeC = typeC;
			ifUsePoint = "0";
			pointNum = 0;
			ifUseECouponInfo = "0";
			eCouponID = "0";
			deductionMoney = "0";
			payState = "1";
			dispatchcost = 0;
			// With dispatchcost zeroed, totalvalue is just salestotal. Points and coupon fields
			// are fixed to 0 above.
			totalvalue = salestotal;
			
			String para = "action="+Base.pSysController.pSystemCfg.interface_createOrder_action; 
			para = para + "&accessname=" + Base.pSysController.pSystemCfg.accessname + "&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
			try {
				// Both JSON strings are URL-encoded because they sit inside the parameter string.
				// UTF-8 is a charset every Java runtime supports, so the checked exception is
				// rethrown unchecked.
				para = para +"&mainOrderBeanString="+URLEncoder.encode(this.getMainJsonStr(), "UTF-8");
				para = para +"&detailListString="+URLEncoder.encode(this.getArrayJsonStr_checked(), "UTF-8");
			} catch(UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}

			pMsg = new Msg_CreateOrderResponse();
			JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_createOrder_url,para);		
			// A missing reply and an undecodable reply both return null; only msg tells them
			// apart.
			if(jsonObject == null){
				msg = "无法连接服务器";
				pMsg = null;
			}else{
				if(pMsg.decode(jsonObject) == false){
					msg = "来自服务器的数据格式错误";
					pMsg = null;
				}
			}
		}
		
		return pMsg;
		
	}
	
	/**
	 * Returns true only when the reply decodes and its result flag is set. A missing reply, a bad
	 * format or a false result all return false, and msg is not set.
	 */
	public boolean cancelOrder(){
		
		String para;
		Msg_CancelOrderResponse pMsg;
		para = "action="+Base.pSysController.pSystemCfg.interface_cancelOrder_action; 
		para = para + "&accessname=" + Base.pSysController.pSystemCfg.accessname + "&accesskey=" + Base.pSysController.pSystemCfg.accesskey;
		para = para + "&orderID="+this.orderID;

		pMsg = new Msg_CancelOrderResponse();
		JSONObject jsonObject = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_cancelOrder_url,para);		
		if(jsonObject == null){
			return false;
		}else{
			if(pMsg.decode(jsonObject) == false){
				return false;
			}else{
				if(pMsg.result){
					return true;
				}
				return false;
			}
		}
	}
}
