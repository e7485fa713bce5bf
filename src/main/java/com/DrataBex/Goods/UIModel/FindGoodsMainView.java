/*
 * Builds and drives a goods-browsing screen: a 100-pixel-wide category list that can slide in from
 * the left, and a goods panel holding a sort bar, a translucent search-keyword banner and the
 * goods list. Callers run init, then loadUI, then initData. initData fills the category list,
 * either from a server query or, when isGoodsForShop is true, from a fixed list, and then calls
 * loadData (in the server case only after a successful reply). loadData fetches the first page of
 * goods on a worker thread and passes the reply to handler, which fills the goods table on the
 * thread that created this object. Each goods query is decided by the shop ID, search keyword,
 * category ID and the category list's selection together.
 */
package com.DrataBex.Goods.UIModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Message.Msg_QueryGoodsGroupDataListResponse;
import com.Message.Msg_QueryGoodsListResponse;
import com.Message.QueryRequestDataModel;
import com.DrataBex.Goods.DataModel.GoodsCatalogueData;
import com.DrataBex.Goods.DataModel.GoodsInfoDataMgr;
import com.DrataBex.Goods.DataModel.QueryGoodsGroupCondition;
import com.DrataBex.Goods.DataModel.QueryGoodsInfoTableCellViewDataCondition;
import com.example.smartcommunityclient.R;

import java.util.ArrayList;

//商品主界面
//-------------------------------------------------------------
public class FindGoodsMainView
{
   /**
    * Defaults to false, which makes initData query the server for categories; when true, initData
    * uses a fixed category list instead.
    */
   public boolean        isGoodsForShop;
   


   /**
    * Carries out the server requests for both categories and goods; it is created afresh in init.
    */
   GoodsInfoDataMgr  pGoodsInfoDataMgr;
   
   //主界面
   public  FindGoodsMainView _FindGoodsMainView;
   public  Object                    parent;
   public  AbsoluteLayout            parentView;
   public  Context                   parentContext;
   /**
    * Container created in loadUI; it is 100 wider than width so the goods panel still fits when it
    * is shifted right by 100 to reveal the categories.
    */
   public  AbsoluteLayout            view;
   public  int     width,height;
   public  int     xPosition,yPosition;
   
   //为商品列表提供的视图
   AbsoluteLayout           pUIView_GoodsCatalogueTableView;
   AbsoluteLayout           pUIView_GoodsInfoTableView;
   Button                   pCataloguelevelControlButton;
  
   //商品分类表视图
   GoodsCatalogueTableView   pGoodsCatalogueTableView;
   
   //商品列表显示视图
   GoodsInfoTableView       pGoodsInfoTableView;
   
   //商品列表排序控制视图
   GoodsListOrderControl    pGoodsListOrderControl;
   
   /**
    * Shop filter, passed unchanged into both the category query and the goods query.
    */
   String                   searchGoods_ShopID;
   /**
    * Keyword filter; when non-null it takes priority over any category in getData and makes
    * loadData show the keyword banner.
    */
   public  String           searchGoodsName;
   /**
    * Category filter, used by getData only when no keyword is set; a keyword search, a refresh and
    * picking a category all clear it.
    */
   public  String           searchGoodsTypeID;
   

    static public  Object  lock=new Object();

    
     //查找门店按钮
     public  boolean    showFindShopButton;
     
     
     //已搜索的关键词
     AbsoluteLayout     searchKeyView;
     /**
      * loadData rewrites its text with the current keyword before the banner is made visible.
      */
     public  TextView   searchKeyTextView;
    

     //是否显示分类列表
     boolean     showCataloguelevelControl;
//-------------------------------------------------------------
public  boolean  init(Object parent_input,  String  searchGoodsName_input,String  searchGoods_ShopID_input,String  searchType_goods_input,boolean   showFindShopButton_input)
{
	// init must run before loadUI and initData, because both rely on the data manager and the
	// search fields set here.
	pGoodsInfoDataMgr=new GoodsInfoDataMgr();
	//设置显示数据
    this.parent=parent_input;
    this.showFindShopButton=showFindShopButton_input;
    this.searchGoods_ShopID=searchGoods_ShopID_input;
    this.searchGoodsName=searchGoodsName_input;
    this.searchGoodsTypeID=searchType_goods_input;
    // Starts true so that the updateGroupDisplay call at the end of loadUI flips it to false,
    // which leaves the category list hidden at first.
    showCataloguelevelControl=true;
    // Gives the anonymous worker thread in loadData a reference to this instance so it can call
    // getData.
    _FindGoodsMainView=this;
	//
	return true;
}
//----------------------------------------------------
public  CustomProgress  dialog=null; 
/**
 * Places children at absolute coordinates. The goods panel is added after the category panel at
 * the same origin, so it covers the categories until updateGroupDisplay moves it. Example with
 * width 400 and height 600: the sort bar spans y 0 to 28, the goods list starts at y 28 with
 * height 572, and the keyword banner sits over the list's top 28 pixels.
 */
@SuppressLint("NewApi")
public  boolean  loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
{
	//设置显示数据
	this.width=width_input;this.height=height_input;
	this.xPosition=xPosition_input;this.yPosition=yPosition_input;
	this.parentView=parentView_input;
	this.parentContext=parentContext_input;
	//
	view=new AbsoluteLayout(parentContext);

	//设置父视图和坐标
	Base.loadView(parentView,view,xPosition,yPosition,width+100,height);
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//各控件的布局尺寸
	final int  uiViewForGoodsList_width=this.width-0;
	final int  uiViewForGoodsList_height=this.height;
	final int  uiViewForGoodsList_x=0;
	final int  uiViewForGoodsList_y=0;
	final int  uiGoodsListOrderControl_x=0,uiGoodsListOrderControl_y=0;
	final int  uiGoodsListOrderControl_width=uiViewForGoodsList_width;
	final int  uiGoodsListOrderControl_height=28;
	final int  searchKeyTextView_x=0,searchKeyTextView_y=uiGoodsListOrderControl_y+uiGoodsListOrderControl_height;final int  searchKeyTextView_width=uiViewForGoodsList_width,searchKeyTextView_height=28;
	final int  uiGoodsListDisplay_x=0,uiGoodsListDisplay_y=uiGoodsListOrderControl_height,uiGoodsListDisplay_width=uiViewForGoodsList_width,uiGoodsListDisplay_height=uiViewForGoodsList_height-uiGoodsListOrderControl_height;
	final int  pUIViewForCataloguelevel1_width=100;
	final int  pUIViewForCataloguelevel1_height=uiViewForGoodsList_height;
	final int  pUIViewForCataloguelevel1_x=0;
	final int  pUIViewForCataloguelevel1_y=0;
	
	//Catalogue1商品分类表
	pUIView_GoodsCatalogueTableView=new AbsoluteLayout(parentContext);
	Base.loadView(view, pUIView_GoodsCatalogueTableView,pUIViewForCataloguelevel1_x,pUIViewForCataloguelevel1_y,pUIViewForCataloguelevel1_width,pUIViewForCataloguelevel1_height);
	pGoodsCatalogueTableView=new GoodsCatalogueTableView();pGoodsCatalogueTableView.init(this);
	pGoodsCatalogueTableView.loadUI(Base.currentActivityContext, pUIView_GoodsCatalogueTableView, 0, 0, pUIViewForCataloguelevel1_width, pUIViewForCataloguelevel1_height);
	// Starts with no category selected, so getData sends a null group ID until a row is tapped.
	pGoodsCatalogueTableView.clearSelectedGoodsGroupID();
	
	//商品列表显示层次
	pUIView_GoodsInfoTableView=new AbsoluteLayout(parentContext);
	Base.loadView(view, pUIView_GoodsInfoTableView,uiViewForGoodsList_x,uiViewForGoodsList_y,uiViewForGoodsList_width,uiViewForGoodsList_height);
	//商品列表显示层次
	pGoodsInfoTableView=new GoodsInfoTableView();pGoodsInfoTableView.init(this);
	pGoodsInfoTableView.loadUI(Base.currentActivityContext, pUIView_GoodsInfoTableView, uiGoodsListDisplay_x, uiGoodsListDisplay_y, uiGoodsListDisplay_width, uiGoodsListDisplay_height);

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//商品分类显示控制按钮
	final int pCataloguelevelControlButton_width=32,pCataloguelevelControlButton_height=64;
	// Centres the 64-high toggle against the list height; with height 600 the list is 572 high,
	// which gives y=(572-64)/2=254 within the goods panel.
	final int pCataloguelevelControlButton_x=0,pCataloguelevelControlButton_y=(uiGoodsListDisplay_height-pCataloguelevelControlButton_height)/2;
	pCataloguelevelControlButton=new Button(Base.currentActivityContext);
	pCataloguelevelControlButton.setBackgroundResource(R.drawable.aa1);
	Base.loadView(pUIView_GoodsInfoTableView,pCataloguelevelControlButton,pCataloguelevelControlButton_x,pCataloguelevelControlButton_y,pCataloguelevelControlButton_width,pCataloguelevelControlButton_height);
	pCataloguelevelControlButton.setTag(1);
	// Touching the button toggles the category list through updateGroupDisplay.
	pCataloguelevelControlButton.setOnTouchListener(new OnTouchListener());
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//商品列表排序控制
	pGoodsListOrderControl=new GoodsListOrderControl();pGoodsListOrderControl.init(this);
	// getData reads this control's selected item name to pick the sort field.
	pGoodsListOrderControl.loadUI(Base.currentActivityContext, pUIView_GoodsInfoTableView, uiGoodsListOrderControl_x,uiGoodsListOrderControl_y,uiGoodsListOrderControl_width,uiGoodsListOrderControl_height);


	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//显示搜索关键字
	searchKeyView=new AbsoluteLayout(Base.currentActivityContext);
	// The banner is added after the goods list, so when visible it draws over the list's top 28
	// pixels.
	Base.loadView(pUIView_GoodsInfoTableView, searchKeyView, searchKeyTextView_x, searchKeyTextView_y, searchKeyTextView_width, searchKeyTextView_height);
	// An alpha of 100 out of 255 makes the black background translucent.
	searchKeyView.setBackgroundColor(Color.BLACK);searchKeyView.getBackground().setAlpha(100);
	//
	searchKeyTextView=new TextView(Base.currentActivityContext);
	Base.loadView(searchKeyView,searchKeyTextView, 10, 0,searchKeyTextView_width, searchKeyTextView_height);
	searchKeyTextView.setText("'酒'的搜索结果-（将下方列表下拉清除搜索条件）");
	searchKeyTextView.setTextColor(Color.WHITE);
	searchKeyTextView.setGravity(Gravity.CENTER_VERTICAL);
	// Stays hidden until loadData finds a keyword.
	searchKeyView.setVisibility(View.INVISIBLE);

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//切换分类列表显示状态
	updateGroupDisplay();
	//
	return true;
}
//--------------------------------------------------------------------------
public  boolean  initData()
{
	// Server branch: the category query is filtered only by shop and asks for page 1 with
	// orderType 2 and no order field.
	if (isGoodsForShop==false)
	{
		System.out.println("222222222222222222222222222222222222222222222222222"+this.searchGoodsTypeID);
		//获取商品分类数据
		final int  pageCapacity=height;
		final QueryRequestDataModel          queryRequestDataModel=new QueryRequestDataModel();
		QueryGoodsGroupCondition       pQueryGoodsGroupCondition=new QueryGoodsGroupCondition();
		pQueryGoodsGroupCondition.pShopID=this.searchGoods_ShopID;
		
		queryRequestDataModel.pQueryCondition=pQueryGoodsGroupCondition;
		queryRequestDataModel.pOrderItemID=null;
		queryRequestDataModel.orderType=2;
		queryRequestDataModel.pageNum=1;
		// The catalogue is fetched off the UI thread; the reply comes back through handler, which
		// then fills the catalogue and loads the goods list.
		new Thread(){@Override
		public  void run()
		{
		// Runs on the worker thread; all UI work waits for handler.post, which runs it on the
		// thread that created handler.
		final Msg_QueryGoodsGroupDataListResponse  pMsg_QueryGoodsGroupDataListResponse=pGoodsInfoDataMgr.getGoodsGroupDataList(queryRequestDataModel);
		handler.post(new Runnable(){public void run(){
		System.out.println("111111111111111111111111111111111111111111111111111"+searchGoodsTypeID);
		// A null or failed reply leaves the category list empty and skips loadData, so no goods
		// are requested.
		if (pMsg_QueryGoodsGroupDataListResponse==null) return;
		if (pMsg_QueryGoodsGroupDataListResponse.result==false) return;
		pGoodsCatalogueTableView.loadData(pMsg_QueryGoodsGroupDataListResponse.pItemList);
		// The catalogue list was laid out empty before this reply, so it is told of its rows.
		pGoodsCatalogueTableView.notifyDataSetChanged();
		// loadData is called here because this branch returns before reaching the loadData call at
		// the end of initData.
		loadData(false);
		}});}}.start();
		// Returns at once; the goods load happens later, inside the posted runnable.
		return true;
	}
	else
	{
		// Shop branch: builds a fixed nine-entry catalogue with a levelID -1 row at position 0,
		// followed by level 1 headings and their level 2 rows. Row 0's instID is never sent,
		// because tapping position 0 clears the selection.
		ArrayList  serviceDataList_temp=new ArrayList();
		GoodsCatalogueData pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="0";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="全部";pGoodsCatalogueData.levelID=-1;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="1";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="面包";pGoodsCatalogueData.levelID=1;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="2";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="面包子款1";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="3";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="面包子款2";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="4";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="面包子款3";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="10";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="蛋糕";pGoodsCatalogueData.levelID=1;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="11";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="蛋糕子款1";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="12";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="蛋糕子款2";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueData=new GoodsCatalogueData();pGoodsCatalogueData.instID="13";
		pGoodsCatalogueData.pCatalogueTitleImgURL=null;pGoodsCatalogueData.fullName="蛋糕子款3";pGoodsCatalogueData.levelID=2;
		serviceDataList_temp.add(pGoodsCatalogueData);
		pGoodsCatalogueTableView.loadData(serviceDataList_temp);

	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//加载商品信息数据
	return loadData(false);
}
    
//--------------------------------------------------------------------------
//下载服务器商品信息数据
public  boolean  loadData(boolean isRefresh)
{
	// A refresh drops both the keyword and the category filter, so the query falls back to the
	// category list's selection.
	if (isRefresh==true)
	{
		this.searchGoodsName=null;this.searchGoodsTypeID=null;
	}
	//设置搜索关键词显示条件
	if (searchGoodsName==null){searchKeyView.setVisibility(View.INVISIBLE);}
	else
	{
		// The banner text is rebuilt from the current keyword on each load.
		searchKeyTextView.setText("'"+searchGoodsName+"'的搜索结果-（下拉下方列表清除搜索条件）");
		searchKeyTextView.setTextColor(Color.WHITE);
		searchKeyTextView.setGravity(Gravity.CENTER_VERTICAL);
		searchKeyView.setVisibility(View.VISIBLE);
	}
	
    // Kept in a field so that handler can dismiss it once the reply arrives.
    dialog = CustomProgress.show(Base.currentActivityContext, "加载中...",
        true, null);
    Thread    t=new Thread(){@Override
	public  void run()
	{
    	// Runs off the UI thread and reads the search fields and sort selection as they are at
    	// that moment; start 0 and end 19 request the first page.
    	Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=_FindGoodsMainView.getData(0, 19);
	    // obtainMessage takes a pooled Message already targeted at handler; the reply, possibly
	    // null, travels in obj.
	    Message  msg = handler.obtainMessage();
	    msg.obj=pMsg_QueryGoodsListResponse;
	    handler.sendMessage(msg);}};
	    t.start();
	//
	return true;
}
//---------------------------------------------------------------
private  Handler handler=new Handler()
{ 
    // Runs on the thread that constructed this object, because handler is built without a Looper
    // argument and so binds to that thread's Looper.
    @Override 
    public void  handleMessage(Message msg) 
        {
        //取出服务器返回的数据
       Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=(Msg_QueryGoodsListResponse)msg.obj;
       // A null reply and a failed reply are handled alike: the goods table is given null instead
       // of an item list.
       if (pMsg_QueryGoodsListResponse==null)
       {
    	   pGoodsInfoTableView.loadData(null);
       }
       else if (pMsg_QueryGoodsListResponse.result==false)
       {
    	   pGoodsInfoTableView.loadData(null);
       }
       else
       {//显示数据
    	   pGoodsInfoTableView.loadData(pMsg_QueryGoodsListResponse.pItemList);
       }
       //消息处理完毕
       if (dialog!=null)
       {
			// The dialog is dismissed whatever the outcome, and the field is cleared so the null
			// check skips any second dismissal.
			dialog.dismiss();
			dialog=null;
       }
     }
};
//-----------------------------------------------------------------

//隐藏已搜索的关键词
public  void  hiddenSearchKeyView()
{
	searchKeyView.setVisibility(View.INVISIBLE);
}
//从服务器取数据
public  Msg_QueryGoodsListResponse  getData(int  startPos,int  endPos,boolean clear_keySearch)
{
	//清除商品搜索值
	if (clear_keySearch) 
		{this.searchGoodsName=null;this.searchGoodsTypeID=null;}
	//隐藏搜索关键字
	this.hiddenSearchKeyView();
	//刷新数据
	return this.getData(startPos,endPos);
}
/**
 * Builds one goods query from the current state. Filter priority: a keyword wins; failing that, an
 * explicit category ID; failing that, the category list's selected row, which may be null.
 * Example: with both a keyword and a type ID set, the group ID sent is null and the stored type ID
 * is cleared.
 */
public  Msg_QueryGoodsListResponse  getData(int  startPos,int  endPos)
{
	//构造请求数据
	QueryRequestDataModel              queryRequestDataModel=new QueryRequestDataModel();
	QueryGoodsInfoTableCellViewDataCondition   pQueryGoodsInfoTableCellViewDataCondition=new QueryGoodsInfoTableCellViewDataCondition();
	pQueryGoodsInfoTableCellViewDataCondition.pGoodsName=searchGoodsName;
	pQueryGoodsInfoTableCellViewDataCondition.pShopID=searchGoods_ShopID;
	
	//商品分类
	if (searchGoodsName!=null)
	{
		pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID=null;
		// Clearing the field means a later query without a keyword falls through to the category
		// list's selection rather than the old type ID.
		this.searchGoodsTypeID=null;
	}
	else
	if (searchGoodsTypeID!=null)
	{
		pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID=this.searchGoodsTypeID;
	}
	else
	{
		pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID=pGoodsCatalogueTableView.getSelectedGoodsGroupID();
	}
	
	//构造查询条件
	queryRequestDataModel.pQueryCondition=pQueryGoodsInfoTableCellViewDataCondition;

	//构造排序项目
	String  pTemp=pGoodsListOrderControl.getSelectedItemName();
	// Maps the sort control's item name to a field and an orderType. Default and OrderByPriceAsc
	// both send mallPrice with 2, OrderByPriceDesc sends mallPrice with 1, OrderBySaledNum sends
	// saledNum with 1, and any other name sends commentCount with 1.
	if (pTemp.equals("OrderByDefault"))
	{//默认
		queryRequestDataModel.pOrderItemID="mallPrice";//PRICE
		queryRequestDataModel.orderType=2;
	}
	else
	if (pTemp.equals("OrderByPriceDesc"))
	{//由高到低
		queryRequestDataModel.pOrderItemID="mallPrice";//PRICE
		queryRequestDataModel.orderType=1;
	}
	else 
	if (pTemp.equals("OrderByPriceAsc"))
	{//由低到高
		queryRequestDataModel.pOrderItemID="mallPrice";//PRICE
		queryRequestDataModel.orderType=2;
	}
	else
	if (pTemp.equals("OrderBySaledNum"))
	{//销量
		queryRequestDataModel.pOrderItemID="saledNum";
		queryRequestDataModel.orderType=1;
	}
	else
	{//评论数
		queryRequestDataModel.pOrderItemID="commentCount";
		queryRequestDataModel.orderType=1;
	}

	//发送数据请求
	return pGoodsInfoDataMgr.getGoodsInfoTableCellViewDataList(queryRequestDataModel, startPos, endPos);
}
//切换商品类别显示界面
@SuppressLint("NewApi")
public  void  updateGroupDisplay()
{
	// Flips the flag and slides both panels by 100. When hidden, the goods panel sits at x=0 and
	// the categories at x=-100, outside the container. When shown, the goods panel sits at x=100
	// and the categories at x=0. The button image is swapped to match.
	if (this.showCataloguelevelControl==true)
	{
		showCataloguelevelControl=false;
		//隐藏分类列表
		Base.resetViewFrame(pUIView_GoodsInfoTableView, 0,0, this.width,this.height);
		Base.resetViewFrame(pUIView_GoodsCatalogueTableView, -100,0, this.width, this.height);
		pCataloguelevelControlButton.setBackgroundResource(R.drawable.aa1);
	}
	else
	{
		showCataloguelevelControl=true;
		//显示分类列表
		Base.resetViewFrame(pUIView_GoodsInfoTableView, 100,0, this.width,this.height);
		Base.resetViewFrame(pUIView_GoodsCatalogueTableView, 0,0, this.width, this.height);
		pCataloguelevelControlButton.setBackgroundResource(R.drawable.aa2);
	}
}
//-------------------------------------------------------------------------------
//类别被选中
public  void  goodsGroupSelected()
{
	// Both filters are cleared so that getData uses the category list's new selection.
	this.searchGoodsTypeID=null;this.searchGoodsName=null;
	this.loadData(false);
}
//-------------------------------------------------------------------------------
//类别按钮响应触摸事件
public  class OnTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Only ACTION_DOWN toggles, so one tap changes the layout once; returning true
			// consumes the rest of the gesture.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				//修改布局
				updateGroupDisplay();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
			}

		} catch (Exception e) {
			System.out.println("onTouch e is " + e);
			// Any exception is printed and the event is reported as not handled.
			return false;
		}
		return true;
	} // End of onTouch
}
}
