/*
 * Acts as the app-wide controller that screens call for navigation, login, the password-reset code
 * flow, registration, member-info edits and two carts, with state held in its public fields. init
 * must run first because it creates the config, the persistent buffer, the member model, the main
 * cart and the data managers that every later method reads. Start-up login posts the app version
 * to a gateway, parses the XML reply, loads the "Project" config and community and advert lists,
 * then re-logs the stored member and reports to the start view. Member actions wrap MemberInfoData
 * and MainOrderDataModel calls and show a short-lived warning dialog on a null or failed response.
 * Navigation goes through handleJumpToNormalForm, which starts a screen only when it differs from
 * Base.currentFirstLevelActivityID.
 */
package com.System;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Message.Msg_CreateOrderResponse;
import com.Message.Msg_FindPasswordResponse;
import com.Message.Msg_GetYZMResponse;
import com.Message.Msg_LogInResponse;
import com.Message.Msg_RegisterMemberResponse;
import com.Message.Msg_UpdateMemberInfoResponse;
import com.DrataBex.DataModel.AdverInfoDataMgr;
import com.DrataBex.Member.DataModel.MemberInfoData;
import com.DrataBex.NodeInfo.NodeInfoMgrEntity;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.DrataBex.Order.DataModel.MainOrderDataModel;
import com.DrataBex.ResourceInfo.ResourceInfoMgrEntity;
import com.DrataBex.SmartCommunity.DataModel.SmartCommunityData;
import com.DrataBex.SmartCommunity.DataModel.SmartCommunityDataMgr;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.activity.PersonalActivity;
import com.example.smartcommunityclient.ActivityModel1Activity;
import com.example.smartcommunityclient.AlipaymentViewActivity;
import com.example.smartcommunityclient.CartViewActivity;
import com.example.smartcommunityclient.EditMemberInfoViewActivity;
import com.example.smartcommunityclient.FavoriteGoodsInfoViewActivity;
import com.example.smartcommunityclient.FavoriteShopInfoViewActivity;
import com.example.smartcommunityclient.FindPassWordViewActivity;
import com.example.smartcommunityclient.FindShopActivity;
import com.example.smartcommunityclient.GoodsDetailViewActivity;
import com.example.smartcommunityclient.LoginViewActivity;
import com.example.smartcommunityclient.MemberAddressHistoryViewActivity;
import com.example.smartcommunityclient.MyCouponViewActivity;
import com.example.smartcommunityclient.MyOrderViewActivity;
import com.example.smartcommunityclient.OrderSettleViewActivity;
import com.example.smartcommunityclient.PersonInfoViewActivity;
import com.example.smartcommunityclient.R;
import com.example.smartcommunityclient.RegiestMemberReqViewActivity;
import com.example.smartcommunityclient.ScanActivity;
import com.example.smartcommunityclient.SearchContentActivity;
import com.example.smartcommunityclient.SearchGoodsResultActivity;
import com.example.smartcommunityclient.SearchShopResultActivity;
import com.example.smartcommunityclient.ShopDetailViewActivity;
import com.example.smartcommunityclient.StartViewActivity;
import com.example.smartcommunityclient.UpdatePasswordActivity;
import com.example.smartcommunityclient.WebSiteDisplayActivity;
import com.example.smartcommunityclient.WebViewDisplay2Activity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SysController {
	
	/**
	 * Created by init; its systemVerInfo is sent as AppVer, and login fills it from the reply's
	 * Project node.
	 */
	public SystemCfg pSystemCfg=null;
	/**
	 * Persistent buffer for stored credentials, reset-code data and the selected community;
	 * changes here last only after saveData.
	 */
	public SystemDataBuffer pSystemDataBuffer=null;
	/**
	 * Set by init; nothing else in this class reads it.
	 */
	public String path="";
	public SmartCommunityServerAdapter pSmartCommunityServerAdapter=null;
	
	public SmartCommunityDataMgr pSmartCommunityDataMgr=null;
	public AdverInfoDataMgr pAdverInfoDataMgr=null;
	
	public MemberInfoData pMemberInfoData=null;
	/**
	 * Main cart; replaced by clearCart and pruned of checked lines after a successful createOrder.
	 */
	public MainOrderDataModel pCartInfo=null;
	
	/**
	 * Second cart used by the _bi methods; init does not create it, and clearCart_bi is the only
	 * code here that assigns it.
	 */
	public MainOrderDataModel pCartInfo_bi=null;
	/**
	 * Holds the seq of the last order created by createOrder or createOrder_bi.
	 */
	public String pCurrentOrderID;
	public float pCurrentOrderTotal;
	
	public NodeInfoMgrEntity pNodeInfoMgr=null;
	public ResourceInfoMgrEntity pResourceInfoMgr=null;
	
	/**
	 * Shared by every warning dialog here; each dismiss timer reads this field when it fires, so
	 * it closes whatever dialog is stored at that moment.
	 */
	public Dialog alertDialog;
	/**
	 * Receives handleLoginSuccess or handleLoginFailed from the asynchronous login.
	 */
	StartViewActivity _StartViewActivity;
	
	/**
	 * Set to a fixed 1.5 by the asynchronous login, while the two fields below come from the
	 * server reply.
	 */
	public float systemVerCode;
	public float minVerCode;
	public float laterVerCode;
	
	/**
	 * Set to true only by the asynchronous login, after the config, community and advert data have
	 * loaded.
	 */
	public boolean isSystemOnline=false;
	
	/**
	 * Returns null if the current activity's layout has no view with id FormDisplayPanel; the cast
	 * fails if that view is not an AbsoluteLayout.
	 */
	public AbsoluteLayout getTopView(){
		return (AbsoluteLayout) Base.currentActivity.findViewById(R.id.FormDisplayPanel);
	}
	
	/**
	 * Closes the current activity to go back one screen; any exception is only logged, so callers
	 * continue as if it worked.
	 */
	public void handleReturn(){
		try{	
			Base.currentActivity.finish();
		}
		catch(Exception e){
			Log.e("Exception when sendKeyDownUpSync", e.toString());
		}		
	}
	
	/**
	 * Starts the screen mapped to activityID from Base.currentActivityContext, unless it is
	 * already the current first-level screen. IDs that match no branch do nothing, and the method
	 * returns true in every case.
	 */
	public boolean handleJumpToNormalForm(int activityID){
		// The guard stops a first-level screen from stacking a second copy of itself when its own
		// tab is tapped.
		if(Base.currentFirstLevelActivityID!=activityID){
			if(activityID==Base.ActivityID_MainActivity){
				Intent intent=new Intent();				
				// The five first-level screens get NO_ANIMATION plus CLEAR_TOP, so an existing
				// instance is brought forward and the screens above it are removed. Every other
				// screen below gets only NO_ANIMATION and is pushed on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(Base.currentActivityContext,MainActivity.class);
				Base.currentActivityContext.startActivity(intent);
			}else if(activityID==Base.ActivityID_FindGoodsActivity){
				Intent intent=new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(Base.currentActivityContext,FindGoodsActivity.class);
				Base.currentActivityContext.startActivity(intent);
			}else if(activityID==Base.ActivityID_FindShopActivity){
				Intent intent=new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(Base.currentActivityContext,FindShopActivity.class);
				Base.currentActivityContext.startActivity(intent);
			}else if(activityID==Base.ActivityID_CommunityActivity){
				Intent intent=new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(Base.currentActivityContext,CommunityActivity.class);
				Base.currentActivityContext.startActivity(intent);
			}else if(activityID==Base.ActivityID_PersonalActivity){
				// The personal page needs a logged-in member; a guest is sent to the login screen
				// instead.
				if(!this.pMemberInfoData.isOnline){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_LoginViewActivity);
				}else{
					Intent intent=new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(Base.currentActivityContext,PersonalActivity.class);
					Base.currentActivityContext.startActivity(intent);
				}
			}
			else if(activityID==Base.ActivityID_LoginViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,LoginViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}			
			else if(activityID==Base.ActivityID_ShopDetailViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,ShopDetailViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_RegiestMemberReqViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,RegiestMemberReqViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_PersonInfoViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,PersonInfoViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_GoodsDetailViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,GoodsDetailViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_CartViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,CartViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_EditMemberInfoViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,EditMemberInfoViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_FavoriteGoodsInfoViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,FavoriteGoodsInfoViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_FavoriteShopInfoViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,FavoriteShopInfoViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_FindPassWordViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,FindPassWordViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_MemberAddressHistoryViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,MemberAddressHistoryViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_UpdatePasswordActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,UpdatePasswordActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_MyOrderViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,MyOrderViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_AlipaymentViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,AlipaymentViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_OrderSettleViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,OrderSettleViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_StartViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,StartViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_SearchContentActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,SearchContentActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_ScanActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,ScanActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_WebSiteDisplayActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,WebSiteDisplayActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_WebViewDisplay2Activity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,WebViewDisplay2Activity.class);
				Base.currentActivityContext.startActivity(intent);			
			}
			else if(activityID==Base.ActivityID_SearchShopResultActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,SearchShopResultActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}	
			else if(activityID==Base.ActivityID_SearchGoodsResultActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,SearchGoodsResultActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}	
			else if(activityID==Base.ActivityID_MyCouponViewActivity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,MyCouponViewActivity.class);
				Base.currentActivityContext.startActivity(intent);			
			}	
			else if(activityID==Base.ActivityID_ActivityModel1Activity){
				Intent intent=new Intent();		   
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(Base.currentActivityContext,ActivityModel1Activity.class);
				Base.currentActivityContext.startActivity(intent);			
			}	
		}
		return true;
	}
	
	/**
	 * Entry point for jumps to first-level screens, such as from tab bars and search. A guest
	 * asking for the personal page is sent to login. Any other ID is passed to
	 * handleJumpToNormalForm, whose same-screen guard makes the call a no-op when the target is
	 * already current.
	 */
	public boolean handleFormJumpToRoot(int activityID){
		if(Base.currentFirstLevelActivityID!=activityID){
			if(activityID==Base.ActivityID_PersonalActivity){
				if(!this.pMemberInfoData.isOnline){
					return handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
				}
			}
			handleJumpToNormalForm(activityID);
		}
		
		return true;
	}
	
	/**
	 * 处理以"|"分隔的事件串：类型|参数
	 */
	public void handleEventWithURL(String url){
		// The bar is escaped because Pattern treats an unescaped "|" as alternation. For example,
		// "2|S88" splits into type "2" and para "S88".
		Pattern splitSign=Pattern.compile("\\|");
		// String.split drops trailing empty strings, so "4|" yields one element and returns at the
		// length check below. Fields after the second are ignored.
		String[] paraList=splitSign.split(url);
		System.out.println("paraList.length is "+paraList.length);

		// The null test can never succeed for a split result; the length test is the one that
		// guards short strings.
		if(paraList==null||paraList.length<2)
			return;
		
		String type=paraList[0];  //参数类型
		String para=paraList[1];  //参数值
		//1商品ID;2商户ID;3不处理;4返回;5其它的web连接;6搜索;7活动ID
		if(type.equals("1")){
			// The detail screen reads its target from Base.goodsID, so the ID must be stored
			// before the jump.
			Base.goodsID=para;
			handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);
		}
		else if(type.equals("2")){
			Base.pShopID=para;
			// Clearing the cached shop data makes the detail screen load the new shop instead of
			// showing the previous one.
			Base.pShopDetailData=null;
			handleJumpToNormalForm(Base.ActivityID_ShopDetailViewActivity);
		}
		else if(type.equals("3")){	
			
					
		}
		else if(type.equals("4")){
			handleReturn();
		}
		else if(type.equals("5")){
			Base.webURL=para;
			handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
		}
		else if(type.equals("6")){
			// Calls the one-argument doSearch, which treats para as a goods type ID, not as free
			// search text.
			doSearch(para);
		}
		else if(type.equals("7")){
			Base.activityID=para;
			handleJumpToNormalForm(Base.ActivityID_ActivityModel1Activity);
		}
	}
	
	/**
	 * Must run before login or any member or cart method, since those dereference the objects made
	 * here. It does not create pCartInfo_bi, pNodeInfoMgr or pResourceInfoMgr, and it always
	 * returns true.
	 */
	public boolean init(String path){
		this.path=path;
		this.pSystemCfg=new SystemCfg();
		this.pSystemDataBuffer=new SystemDataBuffer();
		this.pSmartCommunityServerAdapter=new SmartCommunityServerAdapter();
		this.pMemberInfoData=new MemberInfoData();
		this.pCartInfo=new MainOrderDataModel();
		this.pSmartCommunityDataMgr=new SmartCommunityDataMgr();
		this.pAdverInfoDataMgr=new AdverInfoDataMgr();
		
		return true;
	}
	
	/**
	 * Asynchronous start-up login. It returns at once, and the outcome reaches the start view only
	 * through its handleLoginSuccess or handleLoginFailed callbacks. It needs init to have run,
	 * since it reads pSystemCfg before posting.
	 */
	public void login(StartViewActivity _StartViewActivity){
		this._StartViewActivity=_StartViewActivity;
		 
		//post方式使用编码后的数据  
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The only form field sent is the app version string from the config.
        params.put("AppVer", this.pSystemCfg.systemVerInfo);
		//header Content-Type:application/x-www-form-urlencoded

	    String url = System.getProperty("smartcommunity.gateway", "http://www.gateway.example:9080/SmartCommunityAppGateway/androidAppLoginReq.jsp");
	    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

	        @Override
	        public void onStart() {
	            // called before request is started
	        }

	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
	            // Only status 200 is handled. Any other status that reaches onSuccess returns
	            // without either start-view callback being called.
	            if(statusCode == HttpURLConnection.HTTP_OK) {                               
	                try {      
	    	            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	    	            try {
	    	            	// Rejecting DOCTYPE declarations blocks entity expansion in the reply.
	    	            	// Parsers that lack the feature throw, and that is ignored so parsing
	    	            	// still goes ahead.
	    	            	docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	            } catch (ParserConfigurationException pce) {
	    	            	// feature not supported by this parser
	    	            }
	    	            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();        
	    	            InputStream is = new ByteArrayInputStream(response);

	    	                        
	    	            Document doc = docBuilder.parse(is);
	    	            Element root = doc.getDocumentElement();
	    	            
	    	            // A reply whose root is not LoginResult counts as a failed start.
	    	            if(!root.getNodeName().equals("LoginResult")){
	    	            	is.close();	
	    	            	_StartViewActivity.handleLoginFailed();
	    	            	return;
	    	            }
	    	            
	    	            
	    	            // If the result attribute is missing, getNamedItem gives null and the call
	    	            // throws. The catch below then reports failure, and the same applies to
	    	            // the two version attributes.
	    	            String result=root.getAttributes().getNamedItem("result").getNodeValue();
	    	            if(result.equals("false")){
	    	            	is.close();	
	    	            	_StartViewActivity.handleLoginFailed();
	    	            	return;
	    	            }
	    	            else{
	    	            	//版本检查
	    	            	systemVerCode=1.5f;
	    	            	String minVerCodeStr=root.getAttributes().getNamedItem("MinAppVerCode").getNodeValue();
	    	            	// Float.parseFloat throws on a non-numeric attribute, which also ends
	    	            	// in handleLoginFailed through the catch.
	    	            	minVerCode=Float.parseFloat(minVerCodeStr);
	    	            	String laterVerCodeStr=root.getAttributes().getNamedItem("LaterAppVerCode").getNodeValue();
	    	            	laterVerCode=Float.parseFloat(laterVerCodeStr);
	    	            }
	    	            
	    	            
	    	            NodeList childNodeList=root.getChildNodes();
	    				Node projectNode = null;
	    				// Looks for the first element child named Project. If none matches, the
	    				// loop ends with projectNode holding the last child examined, which is why
	    				// the name is tested again below.
	    				for(int i=0;i<childNodeList.getLength();i++){
	    					projectNode=childNodeList.item(i);
	    					if(projectNode.getNodeType()==Node.ELEMENT_NODE&&projectNode.getNodeName().equals("Project")){
	    						break;
	    					}
	    				} 
	    				
	    				// projectNode stays null only when the root has no children at all.
	    				if (projectNode == null || !projectNode.getNodeName().equals("Project")){
	    					is.close();
	    					_StartViewActivity.handleLoginFailed();
	    	            	return;
	    				}
	    				
	    				// The config must accept the Project node before any data loads; a false
	    				// return aborts the start.
	    				if(!pSystemCfg.loadData(projectNode)){
	    					is.close();
	    					_StartViewActivity.handleLoginFailed();
	    	            	return;
	    				}
	    				is.close();
	    				
	    				
	    				// Fresh managers replace those made by init, so lists from an earlier
	    				// start are not reused.
	    				pSmartCommunityDataMgr=new SmartCommunityDataMgr();
	    				pSmartCommunityDataMgr.getAllSmartCommunityDataList();  
	    				
	    				
	    				// Resolves the stored community ID into a full community record for
	    				// screens that show the current community.
	    				pSystemDataBuffer.defaultSmartCommunityDataSelected=pSmartCommunityDataMgr.getSmartCommunityDataByID(pSystemDataBuffer.defaultCommunityIDSelected);    				
	    										
	    				pAdverInfoDataMgr=new AdverInfoDataMgr();
	    				pAdverInfoDataMgr.getAllAdverInfoDataList();  
	    				
	    				Base.pSysController.isSystemOnline=true;
	    				
	    				
	    				// The three checks treat stored credentials that are null, the text "NULL"
	    				// or empty as a guest session. The app still starts, with the member
	    				// offline.
	    				if(pSystemDataBuffer.memberNameBuffer==null||pSystemDataBuffer.memberPasswordBuffer==null){
	        				pMemberInfoData.isOnline=false;
	        				_StartViewActivity.handleLoginSuccess();
	        				return ;
	        			}
	        			if(pSystemDataBuffer.memberNameBuffer.equals("NULL")||pSystemDataBuffer.memberPasswordBuffer.equals("NULL")){
	        				pMemberInfoData.isOnline=false;
	        				_StartViewActivity.handleLoginSuccess();
	        				return ;
	        			}
	        			if(pSystemDataBuffer.memberNameBuffer.equals("")||pSystemDataBuffer.memberPasswordBuffer.equals("")){
	        				pMemberInfoData.isOnline=false;
	        				_StartViewActivity.handleLoginSuccess();
	        				return ;
	        			}
	        			if(true){
	        				// Re-login with the stored credentials; a null response means no
	        				// answer, and the app starts as a guest.
	        				Msg_LogInResponse pMsg_LogInResponse=pMemberInfoData.login(pSystemDataBuffer.memberNameBuffer, pSystemDataBuffer.memberPasswordBuffer);
	        				if(pMsg_LogInResponse==null){
		        				pMemberInfoData.isOnline=false;
		        				_StartViewActivity.handleLoginSuccess();
		        				return ;
	        				}
	        				// If the server rejects the stored credentials, execution falls
	        				// through to the final handleLoginSuccess with isOnline left as it
	        				// was.
	        				if(pMsg_LogInResponse.result){
	        					pMemberInfoData.isOnline=true;
	        					_StartViewActivity.handleLoginSuccess();
	        					return ;
	        				}
	        			}  				
	                
						} catch (Exception e) 
						{
							// Any exception in parsing, config loading or member re-login ends
							// here and is reported as a failed start.
							System.out.println("e is "+e);
							System.out.println("AAAAAAAAAAAAAAAAAAAAAAAA");
							_StartViewActivity.handleLoginFailed();
	    	            	return;
						}
	            	_StartViewActivity.handleLoginSuccess();
	            	
	            }
	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
	            // called when the request fails
	            _StartViewActivity.handleLoginFailed();
	        }

	        @Override
	        public void onRetry(int retryNo) {
	            // called when request is retried
	        }
	    };

	    // The handler above runs only after this post completes or fails.
	    client.post(url, params, responseHandler);
        
	}
	
	
	/**
	 * Blocking variant of the start-up login that returns the outcome instead of calling back the
	 * start view. It shares the parse and config steps but does not set the version fields, load
	 * adverts, resolve the default community or set isSystemOnline.
	 */
	public boolean login(){
		_StartViewActivity=_StartViewActivity;
		 
		//post方式使用编码后的数据  
			try {     
	            // A system property named smartcommunity.gateway overrides the built-in address
	            // here as well.
	            URL httpUrl = new URL(System.getProperty("smartcommunity.gateway", "http://203.0.113.10:9080/SmartCommunityAppGateway/iosAppLoginReq.jsp"));  
	            // After URL encoding the body is ASCII, so getBytes gives the same bytes for the
	            // Content-Length header and for the write below.
	            String data = "AppVer="+URLEncoder.encode(this.pSystemCfg.systemVerInfo, "UTF-8");
				//header Content-Type:application/x-www-form-urlencoded
	            HttpURLConnection urlConnection = (HttpURLConnection) httpUrl.openConnection();
	            urlConnection.setRequestMethod("POST");  
	            // Five-second read and connect timeouts bound how long the caller's thread can
	            // block; a timeout throws and is caught by the outer catch, which returns false.
	            urlConnection.setReadTimeout(5000);  
	            urlConnection.setConnectTimeout(5000); 
	            urlConnection.setRequestProperty("Connection", "keep-alive");
	            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	            urlConnection.setRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
	            urlConnection.setDoOutput(true);
	            urlConnection.setDoInput(true);
	            urlConnection.setUseCaches(false);
	            OutputStream os = urlConnection.getOutputStream();              
	            os.write(data.getBytes());  
	            os.flush();  
	            os.close();
	            
	            // Any status other than 200 returns false without reading the body.
	            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {  
	                //request success

	                
	                InputStream is = urlConnection.getInputStream();
	                

					try {
		    	            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		    	            try {
		    	            	// Same DOCTYPE rejection as the asynchronous path, ignored where
		    	            	// the parser lacks the feature.
		    	            	docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		    	            } catch (ParserConfigurationException pce) {
		    	            	// feature not supported by this parser
		    	            }
		    	            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();        
		    	            
		    	                        
		    	            Document doc = docBuilder.parse(is);
		    	            Element root = doc.getDocumentElement();
		    	            
		    	            if(!root.getNodeName().equals("LoginResult")){
		    	            	is.close();		   	            			
		    	            	return false;
		    	            }
		    	            
		    	            
		    	            String result=root.getAttributes().getNamedItem("result").getNodeValue();
		    	            if(result.equals("false")){
		    	            	is.close();	    	            	
		    	            	return false;
		    	            }
		    	            	   	
		    	            
		    	            NodeList childNodeList=root.getChildNodes();
		    				Node projectNode = null;
		    				// Same first-Project-child search as the asynchronous path; if nothing
		    				// matches, projectNode is left on the last child, so the name is
		    				// checked again.
		    				for(int i=0;i<childNodeList.getLength();i++){
		    					projectNode=childNodeList.item(i);
		    					if(projectNode.getNodeType()==Node.ELEMENT_NODE&&projectNode.getNodeName().equals("Project")){
		    						break;
		    					}
		    				} 
		    				
		    				if (projectNode == null || !projectNode.getNodeName().equals("Project")){
		    					is.close();
		    	            	return false;
		    				}
		    				
		    				if(!pSystemCfg.loadData(projectNode)){
		    					is.close();
		    	            	return false;
		    				}
		    				is.close();
		    				
		    				
		    				pSmartCommunityDataMgr=new SmartCommunityDataMgr();
		    				pSmartCommunityDataMgr.getAllSmartCommunityDataList();  			    										
		    				

		    				
		    				
		    				// As in the asynchronous path, null, "NULL" or empty stored
		    				// credentials give true with the member offline.
		    				if(pSystemDataBuffer.memberNameBuffer==null||pSystemDataBuffer.memberPasswordBuffer==null){
		        				pMemberInfoData.isOnline=false;
		        				return true;
		        			}
		        			if(pSystemDataBuffer.memberNameBuffer.equals("NULL")||pSystemDataBuffer.memberPasswordBuffer.equals("NULL")){
		        				pMemberInfoData.isOnline=false;
		        				return true;
		        			}
		        			if(pSystemDataBuffer.memberNameBuffer.equals("")||pSystemDataBuffer.memberPasswordBuffer.equals("")){
		        				pMemberInfoData.isOnline=false;
		        				return true;
		        			}
		        			if(true){
		        				Msg_LogInResponse pMsg_LogInResponse=pMemberInfoData.login(pSystemDataBuffer.memberNameBuffer, pSystemDataBuffer.memberPasswordBuffer);
		        				if(pMsg_LogInResponse==null){
			        				pMemberInfoData.isOnline=false;
			        				return true;
		        				}
		        				// A rejected member login does not return here; it falls through
		        				// to the final return true with isOnline left as it was.
		        				if(pMsg_LogInResponse.result){
		        					pMemberInfoData.isOnline=true;
		        					return true;
		        				}
		        			}  				
		                
						} catch (Exception e) 
						{
							System.out.println("e is "+e);
							System.out.println("AAAAAAAAAAAAAAAAAAAAAAAA");
							return false;
						}
					return true;
	            } 
	            else{
	            	return false;
	            }
	        }  
	        catch (Exception e)  
	        {  
	        	System.out.println("e is "+e.toString());
	            return false;  
	        }   
	        
	}
	
	/**
	 * Interactive login from the login screen. On success the credentials are saved to the buffer
	 * so the start-up login can reuse them later. On failure a warning shows for two seconds and
	 * false is returned.
	 */
	public boolean userLogin(String userName,String password){
		Msg_LogInResponse pMsg_LogInResponse = pMemberInfoData.login(userName, password);
		if(pMsg_LogInResponse==null){
			// A null response means no usable reply, so a generic retry message is shown instead
			// of a server message.
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("由于系统原因引起的登录失败！请重试！")
			.create();
			alertDialog.show(); 
			
			// Each warning uses its own Timer. The task dismisses the dialog and then cancels that
			// Timer so its thread ends.
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间

			return false;
		}
		else if(!pMsg_LogInResponse.result){
			// The server refused the credentials, so its own error text is shown.
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage(pMsg_LogInResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间

			return false;
		}		
		else{		
			// The buffer is saved before the member is marked online, so the stored credentials
			// match the session that just opened.
			pSystemDataBuffer.memberNameBuffer=userName;
			pSystemDataBuffer.memberPasswordBuffer=password;			
			pSystemDataBuffer.saveData();	
			pMemberInfoData.isOnline=true;
		}
		return true;
	}
	
	/**
	 * Empty credentials are one of the values the start-up login treats as a guest, so the next
	 * start does not re-login this member.
	 */
	public void logoff(){
		pSystemDataBuffer.memberNameBuffer="";
		pSystemDataBuffer.memberPasswordBuffer="";	
		pSystemDataBuffer.saveData();
		pMemberInfoData.isOnline=false;
	}
	
	/**
	 * Keeps the stored password in step after a change, so the next automatic login uses the new
	 * one; always returns true.
	 */
	public boolean userPasswordUpdated(String newPassword){
		pSystemDataBuffer.memberPasswordBuffer=newPassword;			
		pSystemDataBuffer.saveData();
		return true;
	}
	
	//找回密码请求验证码处理
	public void askForSMCode(String mobilePhone){
		Msg_GetYZMResponse pMsg_GetYZMResponse = pMemberInfoData.askForFPCode(mobilePhone);
		if(pMsg_GetYZMResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("由于系统原因引起的获取验证码失败！请重试！")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
		}else if(!pMsg_GetYZMResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage(pMsg_GetYZMResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
		}else{
			// The three values are saved together because the reset request sends the member ID
			// and seq along with the code the user types.
			pSystemDataBuffer.yzmBuffer=pMsg_GetYZMResponse.yzm;
			pSystemDataBuffer.seqBuffer=pMsg_GetYZMResponse.seq;
			pSystemDataBuffer.memberIDForFindPasswordBuffer=pMsg_GetYZMResponse.memberID;			
			pSystemDataBuffer.saveData();
			
			//提示短信已经发送到手机
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提醒!")
			.setMessage("验证码已经发送至您的手机")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
		}
	}
	
	/**
	 * Checks the typed code against the one saved by askForSMCode before sending anything. The
	 * reset request is sent only when they match, so askForSMCode must have succeeded first.
	 */
	public boolean handleResetPasswordReq(String smCode,String newpassword){
		// A null buffer means no code was ever received, and this is treated the same as a wrong
		// code.
		if(pSystemDataBuffer.yzmBuffer==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("无效的验证码")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
			return false;
		}
		// String.equals is case-sensitive, so "ab12" does not match a stored "AB12".
		if(!pSystemDataBuffer.yzmBuffer.equals(smCode)){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("无效的验证码")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
			return false;
		}
		Msg_FindPasswordResponse pMsg_FindPasswordResponse=pMemberInfoData.findPassword(pSystemDataBuffer.memberIDForFindPasswordBuffer, smCode, pSystemDataBuffer.seqBuffer, newpassword);
		// A null reset response shows the same invalid-code message as a local mismatch.
		if(pMsg_FindPasswordResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("无效的验证码")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
			return false;
		}else if(!pMsg_FindPasswordResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage(pMsg_FindPasswordResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			2000 ); // 设定指定的定时时间
			return false;
		}		
		// On success the stored password buffer is left unchanged; callers that need it updated
		// can use userPasswordUpdated.
		return true;
	}
	
	/**
	 * Registers a member and then logs in with the same credentials, so a new user ends up online.
	 * Only when both steps succeed does it close the current screen and return true. These
	 * warnings stay up for one second instead of two.
	 */
	public boolean handleRegisterMemberReq(String userName_input,String password_input,String name_input,String mobliePhone1_input,String relCommunityID_input){
		Msg_RegisterMemberResponse pMsg_RegisterMemberResponse=pMemberInfoData.createData(userName_input, password_input, name_input, mobliePhone1_input, relCommunityID_input);
		if(pMsg_RegisterMemberResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("由于系统原因引起的操作失败！请重试！")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			1000 ); // 设定指定的定时时间
			return false;
		}else if(!pMsg_RegisterMemberResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage(pMsg_RegisterMemberResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
                        alertDialog.dismiss(); // 需要进行的事件
                       t.cancel();
					}
				}, 
			1000 ); // 设定指定的定时时间
			return false;			
		}else{
			// If the follow-up login fails, userLogin has already stored and shown its own dialog
			// in alertDialog. That dialog is dismissed here and replaced by a generic one, and
			// userLogin's pending timer will later dismiss whatever alertDialog holds when it
			// fires.
			if(!userLogin(userName_input,password_input)){
				alertDialog.dismiss();
				alertDialog = new AlertDialog.Builder(Base.currentActivity)
				.setTitle("警告")
				.setMessage("由于系统原因引起的操作失败！请重试！")
				.create();
				alertDialog.show(); 
				
				Timer t=new Timer();
				t.schedule(new java.util.TimerTask(){
				public void run() {
                            alertDialog.dismiss(); // 需要进行的事件
                           t.cancel();
						}
					}, 
				1000 ); // 设定指定的定时时间
				return false;
			}	
		}
		// Finishing the registration screen returns the user to the screen that opened it.
		handleReturn();
		return true;
	}
	
	/**
	 * Each method from here to clearCart_checked passes its work to the main cart, so init must
	 * have created it first.
	 */
	public boolean addCartItem(DetailOrderDataModel pDetailOrderDataModel){		
		return pCartInfo.addCartItem(pDetailOrderDataModel);
	}
	
	public boolean setCartItemNum(String pGoodsID,int num){
		return pCartInfo.setCartItemNum(pGoodsID, num);
	}
	
	public boolean removeCartItem(String pGoodsID){		
		return pCartInfo.removeCartItem(pGoodsID);
	}
	
	public void clearCart(){		
		// Replaces the whole cart object, which drops every line, checked or not.
		pCartInfo=new MainOrderDataModel();
	}
	
	public void clearCart_checked(){		
		pCartInfo.removeCheckedItem();
	}
	
	public boolean handleDoCheckUnCheck(String pGoodsID){
		return pCartInfo.handleDoCheckUnCheck(pGoodsID);
	}
	
	/**
	 * Submits the main cart as an order for the current member, passing the fixed values "1", "1"
	 * and "1" for the other three arguments. On failure it shows a one-second notice and returns
	 * false. On success it removes only the checked lines and records the new order seq.
	 */
	public boolean createOrder(){
		Msg_CreateOrderResponse pMsg_CreateOrderResponse=pCartInfo.createOrder(this.pMemberInfoData.instID,"1","1","1");
		if(pMsg_CreateOrderResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提示")
			.setMessage("订单提交失败！"+pCartInfo.msg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
					  alertDialog.dismiss(); // 需要进行的事件
					 t.cancel();
					}
				}, 
			1000 ); // 一秒后自动关闭
			return false;
		}else if(!pMsg_CreateOrderResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提示")
			.setMessage(pMsg_CreateOrderResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
					  alertDialog.dismiss(); // 需要进行的事件
					 t.cancel();
					}
				}, 
			1000 ); // 一秒后自动关闭
			return false;
		}
		
		// Unchecked lines stay in the cart after ordering, so the user can order them later.
		clearCart_checked();
		this.pCurrentOrderID=pMsg_CreateOrderResponse.seq;
		return true;		
	}
	
	/**
	 * Type 0 searches goods by the given text; any other value, not only 1, searches shops. The
	 * text is stored in Base before the jump so the target screen can read it.
	 */
	public void doSearch(int searechContentType,String searechContent){
		if(searechContentType==0){
			Base.searchContent_goods=searechContent;
			handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);
		}else{
			Base.searchContent_shop=searechContent;
			handleFormJumpToRoot(Base.ActivityID_FindShopActivity);
		}			
	}
	
	/**
	 * 按类型搜索商品
	 * @param searchType
	 */
	public void doSearch(String searchType){
			Base.searchType_goods=searchType;
			// Clearing the text search means the goods screen filters by type alone.
			Base.searchContent_goods=null;
			handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);	
			//已在商城页（如商城页的广告）时不跳转，直接按类型重新查询
			if(Base.currentFirstLevelActivityID==Base.ActivityID_FindGoodsActivity){
				Base.pFindGoodsActivity._FindGoodsMainView.searchGoodsTypeID=searchType;
				Base.pFindGoodsActivity._FindGoodsMainView.searchGoodsName=null;
				// The pending type is cleared once applied here so it is not applied again when
				// the goods screen next reads Base.
				Base.searchType_goods=null;
				Base.pFindGoodsActivity.loadData();
			}
			
	}
	
	/**
	 * The check below only logs a null second cart; the cart is created by clearCart_bi, so that
	 * must run before these methods.
	 */
	public boolean addCartItem_bi(DetailOrderDataModel pDetailOrderDataModel){
		if(pCartInfo_bi==null){
			System.out.println("111111111111111111111111111111111111111111pCartInfo_bi==nullpCartInfo_bi==nullpCartInfo_bi==null!\n");
		}
		return pCartInfo_bi.addCartItem(pDetailOrderDataModel);
	}
	
	public boolean setCartItemNum_bi(String pGoodsID,int num){
		return pCartInfo_bi.setCartItemNum(pGoodsID, num);
	}
	
	public boolean removeCartItem_bi(String pGoodsID){		
		return pCartInfo_bi.removeCartItem(pGoodsID);
	}
	
	public void clearCart_bi(){		
		pCartInfo_bi=new MainOrderDataModel();
	}
	
	/**
	 * Orders from the second cart. The last argument is "3" when Base.couponType_flag is set and
	 * "1" otherwise, and the other fixed values match createOrder. Unlike createOrder, success
	 * replaces the whole second cart instead of removing only checked lines.
	 */
	public boolean createOrder_bi(){
		Msg_CreateOrderResponse pMsg_CreateOrderResponse;
		if(Base.couponType_flag==false){
			pMsg_CreateOrderResponse= pCartInfo_bi.createOrder(this.pMemberInfoData.instID,"1","1","1");
		}else
		{
			pMsg_CreateOrderResponse= pCartInfo_bi.createOrder(this.pMemberInfoData.instID,"1","1","3");
		}
		
		if(pMsg_CreateOrderResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提示")
			.setMessage("订单提交失败！")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
					  alertDialog.dismiss(); // 需要进行的事件
					 t.cancel();
					}
				}, 
			1000 ); // 一秒后自动关闭
			return false;
		}else if(!pMsg_CreateOrderResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提示")
			.setMessage(pMsg_CreateOrderResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
					  alertDialog.dismiss(); // 需要进行的事件
					 t.cancel();
					}
				}, 
			1000 ); // 一秒后自动关闭
			return false;
		}
		
		clearCart_bi();
		this.pCurrentOrderID=pMsg_CreateOrderResponse.seq;
		return true;		
	}
	
	/**
	 * Passes the selection to the buffer, which owns the stored community choice.
	 */
	public void handleSelectCommunity(SmartCommunityData pSmartCommunityData){
		pSystemDataBuffer.handleSelectCommunity(pSmartCommunityData);
	}
	
	/**
	 * Writes the new name and phone onto the shared member model, then asks the model to update.
	 * If the response is null or reports failure, the old values are put back. For example,
	 * changing the name to "Li" on a failed reply leaves the original name in place after the
	 * call.
	 */
	public boolean updateMemberInfo(String pNameStr,String pMobilePhoneStr){
		String oldName=this.pMemberInfoData.name;
		String oldMobilePhone=this.pMemberInfoData.mobliePhone1;
		
		this.pMemberInfoData.name=pNameStr;
		this.pMemberInfoData.mobliePhone1=pMobilePhoneStr;	
		
		
		// result starts true, and only the two failure branches below clear it, so a non-null
		// successful response keeps the new values.
		boolean result=true;
		Msg_UpdateMemberInfoResponse pMsg_UpdateMemberInfoResponse=this.pMemberInfoData.updateBasicData()	;
		if(pMsg_UpdateMemberInfoResponse==null){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("由于系统原因引起的操作失败！请重试！")
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
						alertDialog.dismiss(); // 需要进行的事件
					   t.cancel();
						}
					}, 
			1000 ); // 设定指定的定时时间
			result=false;
		}
		else if(!pMsg_UpdateMemberInfoResponse.result){
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage(pMsg_UpdateMemberInfoResponse.pErrorMsg)
			.create();
			alertDialog.show(); 
			
			Timer t=new Timer();
			t.schedule(new java.util.TimerTask(){
			public void run() {
						alertDialog.dismiss(); // 需要进行的事件
					   t.cancel();
						}
					}, 
			1000 ); // 设定指定的定时时间
			result=false;
		}
		
		if(!result){
			this.pMemberInfoData.name=oldName;
			this.pMemberInfoData.mobliePhone1=oldMobilePhone;
		}
		return result;
	}
	
}
