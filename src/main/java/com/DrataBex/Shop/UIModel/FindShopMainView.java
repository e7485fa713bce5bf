/*
 * Builds a shop search screen: a full-size list area with a translucent keyword banner on top,
 * plus a shop catalogue adapter whose selected group ID filters every query. Call init, then
 * loadUI, then loadData or initData. init creates the data manager and the self reference, and
 * loadUI creates the child views that later steps touch. loadData shows the banner for the active
 * keyword, opens a progress dialog and starts a thread that calls getData; the result is posted to
 * handler, which feeds ShopInfoTableView and dismisses the dialog. updateGroupDisplay slides the
 * whole view sideways, then moves its frame between x 0 and x -100.
 */
package com.DrataBex.Shop.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Message.Msg_QueryShopListResponse;
import com.Message.QueryRequestDataModel;
import com.DrataBex.Shop.DataModel.QueryShopInfoTableCellViewDataCondition;
import com.DrataBex.Shop.DataModel.ShopInfoDataMgr;

public class FindShopMainView {

	/**
	 * Set to this in init so the anonymous Thread in loadData can reach the instance; it stays
	 * null until init runs.
	 */
	FindShopMainView findShopMainView;
	public CustomProgress dialog = null;
	public Context parentContext;
	public AbsoluteLayout parentView;			//实际是ViewController中的UIView
	public AbsoluteLayout view;					//实际是ViewController中的UIView的subView
	public int width;
	public int height;		
	public int xPosition;
	public int yPosition;
	public Object parent;
	
	/**
	 * Shop-name keyword sent as the query's name condition; null means the banner is hidden.
	 */
	public String searchShopName;
	
	Button pCataloguelevelControlButton;
	/**
	 * Tracks whether the view is in its shifted state. updateGroupDisplay flips it before
	 * animating, and the animation listener reads it to pick the final frame.
	 */
	boolean showCataloguelevelControl;
	boolean showFindGoodsButton;
	
	AbsoluteLayout pUIView_ShopCatalogueTableView;			//view中的UIView
	AbsoluteLayout pUIView_ShopInfoTableView;				//view中的UIView
	
	ShopCatalogueTableView pShopCatalogueTableView;		//商店目录
	ShopInfoTableView pShopInfoTableView;
	ShopInfoDataMgr pShopInfoDataMgr;	
	AbsoluteLayout searchKeyView;
	public TextView searchKeyTextView;
	/**
	 * Must run before loadUI and loadData, because getData needs pShopInfoDataMgr and the worker
	 * thread reaches the instance through findShopMainView. Always returns true.
	 */
	public boolean init(Object parent_input,String searchShopName_input,boolean showFindGoodsButton){
		pShopInfoDataMgr=new ShopInfoDataMgr();
		parent=parent_input;
		searchShopName=searchShopName_input;
		showCataloguelevelControl=false;
		this.showFindGoodsButton=showFindGoodsButton;
		showCataloguelevelControl=false;
		findShopMainView=this;
		return true;
	}
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input){
		
		width = width_input;
		height = height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView = parentView_input;
		parentContext=parentContext_input;
		
		// The container is placed at the caller's position and size; every other child here uses
		// coordinates relative to it.
		view = new AbsoluteLayout(parentContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		

		
		int uiViewForShopList_x=0;
		int uiViewForShopList_y=0;
		int uiViewForShopList_width=width;
		int uiViewForShopList_height=height;
		
		
		//商店基本信息
		pUIView_ShopInfoTableView= new AbsoluteLayout(parentContext);
		Base.loadView(view, pUIView_ShopInfoTableView, uiViewForShopList_x, uiViewForShopList_y, uiViewForShopList_width, uiViewForShopList_height);
		
		int uiShopListDisplay_x=0;
		int uiShopListDisplay_y=0;
		int uiShopListDisplay_width=uiViewForShopList_width;
		int uiShopListDisplay_height=uiViewForShopList_height;
		// The list gets this object as its parent and is loaded with the activity-wide context
		// rather than parentContext.
		pShopInfoTableView=new ShopInfoTableView();
		pShopInfoTableView.init(false, this);
		pShopInfoTableView.loadUI(Base.currentActivityContext, pUIView_ShopInfoTableView, uiShopListDisplay_x, uiShopListDisplay_y, uiShopListDisplay_width, uiShopListDisplay_height);
		
				
		
		int pShopCatalogueTableView_width = 100;
		int pShopCatalogueTableView_x = 0 - pShopCatalogueTableView_width;
		
		pUIView_ShopCatalogueTableView = new AbsoluteLayout(parentContext);
		pShopCatalogueTableView = new ShopCatalogueTableView();
		pShopCatalogueTableView.init(this);
		// Starts with no group selected, so the first getData sends a null group ID.
		pShopCatalogueTableView.clearSelectedShopGroupID();
        
		int searchKeyTextView_x=0;
		int searchKeyTextView_y=0;
		int searchKeyTextView_width=uiShopListDisplay_width;
		// The banner is a 28-unit strip across the top of the list area. It is added to the same
		// container after the list, so it draws over the list.
		int searchKeyTextView_height=28;
		searchKeyView = new AbsoluteLayout(Base.currentActivityContext);
		Base.loadView(pUIView_ShopInfoTableView, searchKeyView, searchKeyTextView_x, searchKeyTextView_y, searchKeyTextView_width, searchKeyTextView_height);
		searchKeyView.setBackgroundColor(Color.BLACK);
		// Alpha 100 of 255 makes the black strip partly transparent, so list rows show through it.
		searchKeyView.getBackground().setAlpha(100);
		
		
		searchKeyTextView = new TextView(Base.currentActivityContext);
		// The text is inset 10 units from the left but keeps the full banner width.
		Base.loadView(searchKeyView, searchKeyTextView, searchKeyTextView_x+10, searchKeyTextView_y, searchKeyTextView_width, searchKeyTextView_height);//上下左右
		searchKeyTextView.setText("'酒'的搜索结果-（将下方列表下拉清除搜索条件）");
		searchKeyTextView.setTextColor(Color.WHITE);
		searchKeyTextView.setGravity(Gravity.CENTER_VERTICAL);
		// Stays hidden until loadData finds a keyword.
		searchKeyView.setVisibility(AbsoluteLayout.INVISIBLE);
									
		return true;
	}
	
	public boolean initData(){
		// Initial load, which honours a keyword left in Base.searchContent_shop.
		return loadData(false);
	}
	
	/**
	 * When `isRefresh` is false, a keyword waiting in `Base.searchContent_shop` replaces the one the
	 * screen handed over in `searchShopName`; when true, it is dropped. Both paths clear the global,
	 * so a keyword is used only once. Call on the UI thread, since this touches views and opens the
	 * dialog.
	 */
	public boolean loadData(boolean isRefresh){
		
		if(isRefresh == false){
			
			if(Base.searchContent_shop != null) searchShopName = Base.searchContent_shop;
			Base.searchContent_shop=null;
			
		}else{
			searchShopName = null;
			Base.searchContent_shop=null;
		}
		
		//显示搜索关键字
		if(searchShopName == null){

			searchKeyView.setVisibility(AbsoluteLayout.INVISIBLE);
		}else{
			// The banner text is rebuilt from the keyword on each load, so the placeholder text
			// set in loadUI never appears.
			searchKeyTextView.setText("'"+searchShopName+"'的搜索结果-（下拉下方列表清除搜索条件）");
			searchKeyTextView.setTextColor(Color.WHITE);
			searchKeyTextView.setGravity(Gravity.CENTER_VERTICAL);
			searchKeyView.setVisibility(AbsoluteLayout.VISIBLE);
		}
		
		// A dialog left by an earlier load still pending is dismissed first. The handler dismisses
		// this dialog and nulls the field once the result arrives.
		if(dialog != null) dialog.dismiss();
		dialog = CustomProgress.show(Base.currentActivityContext, "加载中...", true, null);
        // The query runs off the UI thread; only the Message crosses back, carrying the response
        // or null.
        Thread thread = new Thread(){
	    	public void run()
	    	{
	    		// Asks for the first page, passing 0 and 19 as start and end. The keyword and
	    		// group are read from fields at the moment the thread runs.
	    		Msg_QueryShopListResponse pMsg_QueryShopListResponse = findShopMainView.getData(0,19);
	    		Message msg = handler.obtainMessage(); 
	    		msg.obj=pMsg_QueryShopListResponse; 
	            handler.sendMessage(msg);	    		
	    	}
        };
		thread.start();
		
		return true;
	}
	
	//隐藏searchKeyView
	public void hiddenSearchKeyView(){
		searchKeyView.setVisibility(AbsoluteLayout.INVISIBLE);	
	}
	//重载数据 用新searchShopName
	public Msg_QueryShopListResponse getData(int start,int end,boolean clearSearchName){
		
		if(clearSearchName==true){
			this.searchShopName=null;
		}
		hiddenSearchKeyView();
		
		return getData(start,end);
	}
	
	//start 是开始index
	public Msg_QueryShopListResponse getData(int start,int end){
		
		//构造数据查询条件
		QueryRequestDataModel queryRequestDataModel=new QueryRequestDataModel();
		
		//根据数据查询条件构造商店条件
		QueryShopInfoTableCellViewDataCondition pQueryShopInfoTableCellViewDataCondition=new QueryShopInfoTableCellViewDataCondition();
		pQueryShopInfoTableCellViewDataCondition.pShopID=null;
		pQueryShopInfoTableCellViewDataCondition.pShopName=searchShopName;
		// Null unless the catalogue adapter has recorded a selection; loadUI clears it.
		pQueryShopInfoTableCellViewDataCondition.pShopGroupID=pShopCatalogueTableView.getSelectedShopGroupID();
		
		queryRequestDataModel.pOrderItemID=null;
		queryRequestDataModel.orderType=1;
		queryRequestDataModel.pQueryCondition=pQueryShopInfoTableCellViewDataCondition;
		//返回查找得到的商店数据
		
		Msg_QueryShopListResponse pMsg_QueryShopListResponse=pShopInfoDataMgr.getShopInfoTableCellViewDataList(queryRequestDataModel,start,end);

		if(pMsg_QueryShopListResponse==null){
			pMsg_QueryShopListResponse=null;
		}else{
			if(pMsg_QueryShopListResponse.result==false){			
			}
		}
		
		return pMsg_QueryShopListResponse;
	}
	/**
	 * Created without a Looper, so it binds to the thread that constructs FindShopMainView. That
	 * must be the UI thread, since handleMessage touches views.
	 */
	private Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
        	Msg_QueryShopListResponse pMsg_QueryShopListResponse = (Msg_QueryShopListResponse)msg.obj;
    		// A null response and one whose result is false are handled alike: the list receives
    		// null.
    		if(pMsg_QueryShopListResponse==null){
    			pShopInfoTableView.loadData(null);		
    		}else if(pMsg_QueryShopListResponse.result==false){
    			pShopInfoTableView.loadData(null);
    		}else{
    			pShopInfoTableView.loadData(pMsg_QueryShopListResponse.pItemList);			
    		}
    		
    		// Pairs with the show in loadData. Nulling the field lets the next loadData skip its
    		// dismiss.
    		if(dialog != null){
    			dialog.dismiss();  
       		 	dialog = null;
    		}
        }  
    };
	/**
	 * Each call flips showCataloguelevelControl and plays a 1000 ms horizontal slide of the whole
	 * view, 100 units scaled by Base.appDensity. It slides from 0 to the left when hiding and from
	 * the left back to 0 when showing; _AnimationListener sets the final frame when the slide
	 * ends.
	 */
	public void updateGroupDisplay() {
		if (showCataloguelevelControl) {
			showCataloguelevelControl = false;			
			AnimationSet as = new AnimationSet(true);	
			Animation translateAnimation = new TranslateAnimation(	
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, -100 * Base.appDensity, 
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0); 
			translateAnimation.setDuration(1000);	
			as.addAnimation(translateAnimation);
			as.setAnimationListener(new _AnimationListener());			
			view.startAnimation(as);
		}else {
			
			showCataloguelevelControl = true;			
			AnimationSet as = new AnimationSet(true);				
			Animation translateAnimation = new TranslateAnimation(	
					Animation.ABSOLUTE, -100*Base.appDensity, 
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0);
			translateAnimation.setDuration(1000);			
			as.addAnimation(translateAnimation);			
			as.setAnimationListener(new _AnimationListener());			
			view.startAnimation(as);
		}
	
	}
	/**
	 * Each ACTION_DOWN toggles the slide. Returns true to take the gesture, or false if the toggle
	 * throws.
	 */
	public class OnTouchListener implements android.view.View.OnTouchListener {		
		@Override		
		public boolean onTouch(View v, MotionEvent event) {			
			boolean flag = true;			
			try {				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					updateGroupDisplay();					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {					

				}
			} catch (Exception e) {				
				System.out.println("onTouch e is " + e);				
				flag = false;			
			}		
			return flag;		
		}
	
	}

	/**
	 * Runs when either slide started by updateGroupDisplay finishes.
	 */
	private class _AnimationListener implements Animation.AnimationListener {		
		public void onAnimationEnd(Animation animation) {				
			int pShopCatalogueTableView_width = 100;
			int pShopCatalogueTableView_height = height;
			int pCataloguelevelControlButton_width = 72;
			int pCataloguelevelControlButton_x= width - pCataloguelevelControlButton_width;
			int pCataloguelevelControlButton_y = height / 2;
				
			 // The animation is cleared before the frame moves, so the new position comes from
			 // layout rather than from a leftover transform.
			 view.clearAnimation();	
			 
			if (showCataloguelevelControl) {	
				// In the shown state the frame starts at x 0 and is widened by the 100-unit
				// catalogue width; the hidden state below puts it at x -100 with the same size.
				Base.resetViewFrame(view, 0, yPosition, width+pShopCatalogueTableView_width, height);
			}
			else{	
				Base.resetViewFrame(view, -100, yPosition, width+pShopCatalogueTableView_width, height);
			}			
		
		}	
		
		public void onAnimationRepeat(Animation animation) {		
			System.out.println("repeat");		
		}		
		
		/** 
		    * 动画开始播放时，会触发此方法；
		*/		
		public void onAnimationStart(Animation animation) {				
			System.out.println("start");		
			
		}
	
	}

}
