/*
 * Holds one product's detail fields and fetches them and the product's reviews from the server.
 * query_service sends the product ID, plus the member ID when a member is online, and hands this
 * object to the response decoder together with the reply. The four comment methods read goodsID
 * from this object, so it must be set before they run. Each comment method builds a page window
 * from itemNumPerPage and returns the decoded response, or null when there is no reply or decoding
 * fails.
 */
package com.DrataBex.Goods.DataModel;

import com.Base.Base;
import com.Message.Msg_QueryGoodsCommentDataListResponse;
import com.Message.Msg_QueryGoodsDetailInfoResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class GoodsDetailData {
	public ArrayList goodsImgList;
	public String goodsID;//商品id
	public String seq;//编号
	public String brandName;//品牌名称
	public String manufacturer;//生产商
	public String detailURL;//商品详细介绍URL
	public String fullName;//商品名称
	public String mainPicPath;//商品主图
	public String unit;//单位
	public float normalPrice;//官方价格
	public float mallPrice;//商城价格
	public int stockNum;//库存
	public int saledNum;//已销售数量
	public String providerID;//服务商ID
	public String providerName;//服务商名称
	public String simpledesc ;
	public boolean isAvaliable;
	public boolean isMyFavorite;
	public int pointRate ;			//		积分比例，消费金额和积分的比例，100为1:1，1000为1:0.1，-1 表示不支持积分兑换
	public String para2 ;					//	其他参数
	
	public String picPath1 ;
	public String picPath2 ;
	public String picPath3 ;
	public String picPath4 ;
	public String picPath5 ;
	
	public String spec1Name ;
	public String spec1Value ;
	public String spec2Name ;
	public String spec2Value ;
	public String spec3Name ;
	public String spec3Value ;
	public String spec4Name ;
	public String spec4Value ;
	public String spec5Name ;
	public String spec5Value ;
	
	public String specGroupID;
	
	public String goodsStatus;//商家商品当前状态 0无效 1有效 2锁定
	
	public String producingArea;//  产地
	public String productionDate;//   生产日期、生成批号
	public String qualityGuaranteePeriod;//   质保期
	
	
	public int commentCount ;			//		评论数量
	public ArrayList commentDataList;
	
	public ArrayList goodCommentDataList;//好评Array
	public ArrayList normalCommentDataList;//中评Array
	public ArrayList badCommentDataList;//差评Array
	
	public String marketingActivityID;		//	营销活动ID		
	public String marketingActivityName ;			//		营销活动名称	
	public String marketingActivity ;			//	营销活动类型：			
	public float marketingActivityRate ;	//		营销活动数据，比例或者数量，例如：活动类型为0：折扣				
	
	public GoodsSpecGroup getGoodsSpecGroup()
	{
		GoodsSpecGroup returnValue = null;
		
		
		return returnValue;
	}
	
	/**
	 * The basic spec text is just the unit string, null if unit was never filled.
	 */
	public String getBasicSpecInfoString()
	{
		return this.unit;
	}
	
	public String getSpecInfoString()
	{
		String returnValue = "";
		
		
		return returnValue;
	}

	/**
	 * Returns true only when a reply arrived and decode accepted it.
	 */
	public boolean query_service(String theGoodsID)
	{
		boolean returnValue = false;
		
		// accessname and accesskey from the system config go with every request this class sends.
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryGoodsDetail_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		para += "&goodId="+theGoodsID;
		// Guests, or a missing member object, send no memberID.
		if(Base.pSysController.pMemberInfoData != null && Base.pSysController.pMemberInfoData.isOnline)
		{
			para += "&memberID="+Base.pSysController.pMemberInfoData.instID;
		}
		
		// decode is given this object as well as the JSON, and its boolean alone decides the
		// return value.
		Msg_QueryGoodsDetailInfoResponse pMsg = new Msg_QueryGoodsDetailInfoResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryGoodsDetail_url, para);
		if(jo != null)
		{
			if(pMsg.decode(jo, this))
				returnValue = true;
		}
		
		return returnValue;
	}
	
	/**
	 * Fetches one page of all reviews with no assesslever filter. Pages are 1-based and the window
	 * is inclusive: with itemNumPerPage 10, page 3 sends start=21 and end=30.
	 */
	public Msg_QueryGoodsCommentDataListResponse getAllCommentData(int pageNum)
	{
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryAsses_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		para += "&goodsID="+goodsID;
		// pageNum 1 gives start=1; pageNum 0 or below yields start values of zero or less, which
		// are passed on as they are.
		para += "&start="+((pageNum-1)*Base.pSysController.pSystemCfg.itemNumPerPage+1)+"&end="+(pageNum*Base.pSysController.pSystemCfg.itemNumPerPage);
		
		Msg_QueryGoodsCommentDataListResponse pMsg = new Msg_QueryGoodsCommentDataListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryAsses_url, para);
		// Null covers both no reply and an undecodable reply; the return value does not tell them
		// apart.
		if(jo == null)
			pMsg = null;
		else
		{
			if(pMsg.decode(jo) == false)
				pMsg = null;
		}
		
		return pMsg;
	}
	
	/**
	 * Same paging as getAllCommentData, limited to good reviews with assesslever=2.
	 */
	public Msg_QueryGoodsCommentDataListResponse getGoodCommentData(int pageNum)
	{
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryAsses_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		para += "&goodsID="+goodsID;
		para += "&start="+((pageNum-1)*Base.pSysController.pSystemCfg.itemNumPerPage+1)+"&end="+(pageNum*Base.pSysController.pSystemCfg.itemNumPerPage);
		//评论状态（2好评，1中评，0差评）
		para += "&assesslever=2";
		
		Msg_QueryGoodsCommentDataListResponse pMsg = new Msg_QueryGoodsCommentDataListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryAsses_url, para);
		if(jo == null)
			pMsg = null;
		else
		{
			if(pMsg.decode(jo) == false)
				pMsg = null;
		}
		
		return pMsg;
	}
	
	/**
	 * Same request with assesslever=1, the middle rating bucket.
	 */
	public Msg_QueryGoodsCommentDataListResponse getNormalCommentData(int pageNum)
	{
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryAsses_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		para += "&goodsID="+goodsID;
		para += "&start="+((pageNum-1)*Base.pSysController.pSystemCfg.itemNumPerPage+1)+"&end="+(pageNum*Base.pSysController.pSystemCfg.itemNumPerPage);
		//评论状态（2好评，1中评，0差评）
		para += "&assesslever=1";
		
		Msg_QueryGoodsCommentDataListResponse pMsg = new Msg_QueryGoodsCommentDataListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryAsses_url, para);
		if(jo == null)
			pMsg = null;
		else
		{
			if(pMsg.decode(jo) == false)
				pMsg = null;
		}
		
		return pMsg;
	}
	
	/**
	 * Same request with assesslever=0, the bad rating bucket.
	 */
	public Msg_QueryGoodsCommentDataListResponse getBadCommentData(int pageNum)
	{
		String para = "action="+Base.pSysController.pSystemCfg.interface_queryAsses_action+"&accessname="+Base.pSysController.pSystemCfg.accessname+"&accesskey="+Base.pSysController.pSystemCfg.accesskey;
		
		para += "&goodsID="+goodsID;
		para += "&start="+((pageNum-1)*Base.pSysController.pSystemCfg.itemNumPerPage+1)+"&end="+(pageNum*Base.pSysController.pSystemCfg.itemNumPerPage);
		//评论状态（2好评，1中评，0差评）
		para += "&assesslever=0";
		
		Msg_QueryGoodsCommentDataListResponse pMsg = new Msg_QueryGoodsCommentDataListResponse();
		JSONObject jo = Base.pSysController.pSmartCommunityServerAdapter.sendMsgToServer(Base.pSysController.pSystemCfg.interface_queryAsses_url, para);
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
