/*
 * Builds a shop-browsing panel: a horizontally scrolling strip of category buttons above a
 * ShopInfoTableView list, which is filled from a server query. The expected order is init (creates
 * the ShopInfoDataMgr and sets self), then loadUI (builds the views and the list), then initData
 * or a button press, either of which calls loadData. loadData shows a progress dialog and fetches
 * on a worker thread through getData, which reads the shared selectedShopGroupID. The result comes
 * back through handler, which feeds the list and dismisses the dialog. Some buttons instead open a
 * login prompt, a web page or a short notice.
 */
package com.DrataBex.Shop.UIModel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Message.Msg_QueryShopListResponse;
import com.Message.QueryRequestDataModel;
import com.DrataBex.Shop.DataModel.QueryShopInfoTableCellViewDataCondition;
import com.DrataBex.Shop.DataModel.ShopInfoDataMgr;
import com.example.smartcommunityclient.R;

import java.util.Timer;
import java.util.TimerTask;

//发现 商圈 商家主 View
public class FindSQShopMainView {
	/**
	 * Holds this so the worker thread in loadData can call getData; it is set only in init, so
	 * init must run before any load.
	 */
	FindSQShopMainView self;
	AlertDialog alertDialog;
	/**
	 * Progress dialog for the load in flight; loadData replaces it and handler dismisses it and
	 * sets it back to null.
	 */
	public CustomProgress dialog = null;  
	
	public int width;
	public int height;
	
	public Object parent;	
	public  int xPosition;
	public  int yPosition;
	public AbsoluteLayout view;
	public AbsoluteLayout parentView;
	public Context parentContext;
	
	AbsoluteLayout pUIView_ShopCatalogueTableView;
	HorizontalScrollView pUIView_ShopCatalogueTableView_Main;
	AbsoluteLayout pUIView_ShopInfoTableView;
	
	ShopCatalogueTableView pShopCatalogueTableView;
	ShopInfoTableView pShopInfoTableView;
	
	
	
	//用户选择商品分组标记
	boolean showCataloguelevelControl;
	//获取商品列表数据的后台数据控制者
	ShopInfoDataMgr pShopInfoDataMgr;
	String selectedShopGroupID;//当前选中的商家分组ID
	String searchShopName;//搜索的商家名称

	Button pAllButton ;
	Button pZCButton ;
	Button pYLButton ;
	Button pGSButton;
	Button pBHButton;
	Button pJZButton;
	Button pDCButton;
	
	ViewPager viewPager;
	/**
	 * Stores the parent and the search name, creates the data manager and returns true; getData
	 * dereferences pShopInfoDataMgr, so this must run before any load.
	 */
	public boolean init(Object parent_input,String searchShopName_input)
	{
		self = this;
		
		//初始化商品列表数据控制者
		pShopInfoDataMgr = new ShopInfoDataMgr();
		
		parent = parent_input;
		searchShopName = searchShopName_input;
	
		return true;
	}
	/**
	 * 1. parentView， 作为parent 的对象
	 * 2. parentContext 作为parent view's context
	 * */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi", "NewApi" }) 
	public boolean loadUI(Context parentContext_input,
			AbsoluteLayout parentView_input,
			int xPosition_input, int yPosition_input, int width_input,
			int height_input)
	{
		// Places a new AbsoluteLayout at the given rectangle in parentView, then fills it with a
		// 70-pixel-high category strip at the top and the list panel in the remaining height;
		// always returns true.
		boolean result = false;
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		
		parentView = parentView_input;
		parentContext = parentContext_input;
		
	       // Root of this page; every child panel below is positioned relative to it, not to
	       // parentView.
	       view = new AbsoluteLayout(parentContext);
		
		//加载显示当前界面
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		
		//加载商家分类 panel，位置在商家list panel上方
			int pShopCatalogueTableView_width = width;		
			int pShopCatalogueTableView_height = 70;
			int pShopCatalogueTableView_x = 0;
			int pShopCatalogueTableView_y = 0;
			// The strip scrolls horizontally, so the buttons can sit in an inner content layout
			// rather than being limited to the visible width.
			pUIView_ShopCatalogueTableView_Main = new HorizontalScrollView(Base.currentActivityContext);
			Base.loadView(view, pUIView_ShopCatalogueTableView_Main, pShopCatalogueTableView_x, pShopCatalogueTableView_y, pShopCatalogueTableView_width, pShopCatalogueTableView_height);
			pUIView_ShopCatalogueTableView_Main.setBackgroundColor(Color.LTGRAY);
			
			pUIView_ShopCatalogueTableView = new AbsoluteLayout(Base.currentActivityContext);
			Base.loadViewInHorizontalScrollView(pUIView_ShopCatalogueTableView_Main, pUIView_ShopCatalogueTableView, 0, 0,pShopCatalogueTableView_height,1000);
			pUIView_ShopCatalogueTableView.setBackgroundColor(Color.WHITE);
			
			
			//加载商品类别
			int button_width = 42;
			int button_height = 56;
			//计算多个按钮的间隔
			int interVal = (pShopCatalogueTableView_width-210)/6;
			int button_y = 7;
			pAllButton = new Button(Base.currentActivityContext);
			
			pAllButton.setBackgroundResource(R.drawable.nsjb);
			Base.loadView(pUIView_ShopCatalogueTableView, pAllButton, 0+1*interVal, button_y, button_width, button_height);
			// Tags 0 to 5 are what the inner OnTouchListener class maps to group IDs, but every
			// button here replaces onTouch, so each handler sets its own group instead.
			pAllButton.setTag(0);
			
				//需要登录，登录后打开 SJB 网页
				pAllButton.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) 
					{
						// Only ACTION_UP acts. Returning true for every event consumes it, so the
						// view's own touch handling never runs.
						if(event.getAction() == MotionEvent.ACTION_UP)
						{
							boolean isPop = false ;
							// Login is required when there is no member record or the member is
							// not online; either case sets isPop.
							if(Base.pSysController.pMemberInfoData != null )
							{
								if (!Base.pSysController.pMemberInfoData.isOnline)
								{
									isPop = true ;
								}
							}else 
							{
								isPop = true ;
							}
							if(isPop)
							{
								// Login prompt: the positive button jumps to the login activity as
								// the root, and the negative one only closes the prompt.
								new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("亲，您必须登录才能使用本功能~").setIcon(android.R.drawable.ic_dialog_alert)
								.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) 
									{
										//跳转到登录页面
										Base.pSysController.handleFormJumpToRoot(Base.ActivityID_LoginViewActivity);
									}
								}).setNegativeButton("放弃", null).show();

							}else 
							{
								System.out.println("interface_querySJBDataList_url is "+Base.pSysController.pSystemCfg.interface_querySJBDataList_url);
								// Appends the member's instID and mobliePhone1 as query parameters
								// to the configured list URL and stores the result in Base.webURL
								// before jumping to the web view activity.
								Base.webURL = Base.pSysController.pSystemCfg.interface_querySJBDataList_url+"?memberID="+Base.pSysController.pMemberInfoData.instID+"&mobilePhone="
											+Base.pSysController.pMemberInfoData.mobliePhone1;
								Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);

							}
						}
						return true;
					}
				});
			pZCButton = new Button(Base.currentActivityContext);
			pZCButton.setBackgroundResource(R.drawable.njz);
			Base.loadView(pUIView_ShopCatalogueTableView, pZCButton, 0+2*interVal + button_width, button_y, button_width, button_height);
			pZCButton.setTag(1);
			pZCButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						// The group is written to the shared field before loadData so that the
						// worker's getData picks it up.
						selectedShopGroupID = "25";
						loadData(false);
					}
					return true;
				}
			});
			 pYLButton = new Button(Base.currentActivityContext);
			Base.loadView(pUIView_ShopCatalogueTableView, pYLButton, 0+3*interVal + button_width*2, button_y, button_width, button_height);
			pYLButton.setTag(2);
			pYLButton.setBackgroundResource(R.drawable.nwx);
			pYLButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						selectedShopGroupID = "28";
						loadData(false);
					}
					return true;
				}
			});
		
			 pGSButton = new Button(Base.currentActivityContext);
			Base.loadView(pUIView_ShopCatalogueTableView, pGSButton, 0+4*interVal + button_width*3, button_y, button_width, button_height);
			pGSButton.setTag(3);	
			pGSButton.setBackgroundResource(R.drawable.njf);
			
			//提示业务尚未开通，1秒后自动关闭
			pGSButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
					// The notice is kept in the alertDialog field so the timer task can dismiss
					// it.
					alertDialog = new AlertDialog.Builder(Base.currentActivity)
							.setTitle("提示")
							.setMessage("亲，该业务尚未开通").create();
					alertDialog.show();
					
					// One-shot timer: after 1000 ms it dismisses the notice and cancels itself, so
					// the timer thread ends.
					Timer t = new Timer();
					t.schedule(new TimerTask() {  
					public void run() {  
					alertDialog.dismiss();  
					t.cancel();  
					}  
					}, 1000);
					}
					return true;
				}
			});
			
			
			 pBHButton = new Button(Base.currentActivityContext);
			Base.loadView(pUIView_ShopCatalogueTableView, pBHButton, 0+5*interVal + button_width*4, button_y, button_width, button_height);
			pBHButton.setTag(4);	
			pBHButton.setBackgroundResource(R.drawable.nts);
			pBHButton.setOnTouchListener(new OnTouchListener() {
				
				@Override	
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						// Sets the title for the web view, then picks the page by system online
						// state: offline opens the base page, while online appends the member's
						// instID as mltzUID.
						Base.webViewTop = "物业服务";
						if(!Base.pSysController.isSystemOnline)
						{
							Base.webURL = "http://portal.example:8081/EOfficeClient/jsp/ERPData/Portal/ConsumerServiceMgr.jsp";
								Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
						}else
						{	
							Base.webURL = "http://portal.example:8081/EOfficeClient/jsp/ERPData/Portal/ConsumerServiceMgr.jsp?mltzUID="
										+Base.pSysController.pMemberInfoData.instID;
								Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
								
						}
					}
					return true;
				}
			});
			
						 // The sixth button reuses the pBHButton field, so from here on the field
						 // refers to this button, not the previous one.
						 pBHButton = new Button(Base.currentActivityContext);
						Base.loadView(pUIView_ShopCatalogueTableView, pBHButton, 0+6*interVal + button_width*5, button_y, button_width, button_height);
						pBHButton.setTag(5);	
						pBHButton.setBackgroundResource(R.drawable.nzj);
						pBHButton.setOnTouchListener(new OnTouchListener() {
							
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if(event.getAction() == MotionEvent.ACTION_UP)
								{
									selectedShopGroupID = "15";
									loadData(false);
								}
								return true;
							}
						});
		
		//加载商家列表列表
		{
			int uiViewForShopList_x =0;
			// The list panel starts right below the 70-pixel strip and takes the rest of the
			// height; for example, a height of 800 leaves 730.
			int uiViewForShopList_y = pShopCatalogueTableView_y+pShopCatalogueTableView_height;
			int uiViewForShopList_width = width;
			int uiViewForShopList_height = height - pShopCatalogueTableView_height;
			
			//加载当前显示的panel
			pUIView_ShopInfoTableView = new AbsoluteLayout(parentContext);
			Base.loadView(view, pUIView_ShopInfoTableView, uiViewForShopList_x, uiViewForShopList_y, uiViewForShopList_width,uiViewForShopList_height);
			
			//商家列表展现列表，位置在商家分类列表下方
			int uiShopListDisplay_width = uiViewForShopList_width;
			int uiShopListDisplay_height = uiViewForShopList_height;
			pShopInfoTableView = new  ShopInfoTableView();
			// The list gets this object as its owner; its loadUI must have run before handler
			// calls its loadData.
			pShopInfoTableView.init(true,this);
			pShopInfoTableView.loadUI(Base.currentActivityContext, pUIView_ShopInfoTableView, 0, 0, uiShopListDisplay_width, uiShopListDisplay_height);

		}
		
		result = true;
		return result;
	}
	/**
	 * 初始化本页面的数据，调用(loadData)加载商家列表
	 *  
	 * */
	public boolean initData()
	{
		boolean result = false;
		
		//获取商品列表
		result = loadData(false);
		
		return result;
		
	}
	
	/**
	 * 加载商品数据到ListView
	 * */
	//加载数据，这个函数只能在主线程中执行
	public boolean loadData(boolean isRefresh)
	{	
		// Shows the wait dialog, then fetches on a new thread. The returned true only means the
		// thread was started, not that data has arrived.
		boolean result = false;
		
		//产生等待框
		dialog= CustomProgress.show(Base.currentActivityContext, "加载中...", true, null);

		Thread thread = new Thread()
    	{
	    	@Override
	    	public void run() 
	    	{	
	    		// Always asks getData for the range 0 to 19. This runs off the main thread because
	    		// getData returns only after the data manager call finishes.
	    		Msg_QueryShopListResponse pMsg_QueryShopListResponse = self.getData(0, 19);
	    		
	    		//更新列表显示
	            //发消息
	            Message msg = handler.obtainMessage();
	            msg.obj = pMsg_QueryShopListResponse;

	            handler.sendMessage(msg);
	    	}
    	};
    	thread.start();
    	result  = true;
	    return result;
	}
	/**
	 * Builds a query condition with no shop ID or name, the selected group and orderType 1, then
	 * asks the data manager for rows start to end. A null selection is replaced by "28" and
	 * written back to the field, so later loads keep that group. Returns null or the response as
	 * is, including a response whose result is false.
	 */
	public Msg_QueryShopListResponse getData(int start,int end)
	{
		QueryRequestDataModel queryRequestDataModel = new QueryRequestDataModel();
		
		QueryShopInfoTableCellViewDataCondition pQueryShopInfoTableCellViewDataCondition = new QueryShopInfoTableCellViewDataCondition();
		pQueryShopInfoTableCellViewDataCondition.pShopID = null;
		pQueryShopInfoTableCellViewDataCondition.pShopName = null;
if(selectedShopGroupID==null)	
	{selectedShopGroupID = "28";}
		pQueryShopInfoTableCellViewDataCondition.pShopGroupID = selectedShopGroupID;
		

		queryRequestDataModel.pOrderItemID = null;
		queryRequestDataModel.orderType = 1;
		queryRequestDataModel.pQueryCondition = pQueryShopInfoTableCellViewDataCondition;
		
    	//从服务器端获取数据
		Msg_QueryShopListResponse pMsg_QueryShopListResponse = pShopInfoDataMgr.getShopInfoTableCellViewDataList(queryRequestDataModel, start,end);
		if(pMsg_QueryShopListResponse == null)
		{
			return null;
		}else
		{
			if(!pMsg_QueryShopListResponse.result)
			{
			}
		}

		return pMsg_QueryShopListResponse;

	}
	/**
	 * Created along with the object, so it delivers to the looper of the constructing thread;
	 * constructing on the main thread is what lets the worker in loadData post UI updates here.
	 */
	private Handler handler = new Handler() 
	{	
        @Override
        public void handleMessage(Message msg) 
        {
        	//获取数据
        	Msg_QueryShopListResponse pMsg_QueryShopListResponse = (Msg_QueryShopListResponse)msg.obj;//商家列表类
	        
        	// A null response and a false result both clear the list by passing null; only a
        	// successful response passes pItemList.
        	if(pMsg_QueryShopListResponse == null)
    		{
        		pShopInfoTableView.loadData(null);
    		}
        	else if(!pMsg_QueryShopListResponse.result)
    		{
        		pShopInfoTableView.loadData(null);
    		}else
    		{
    			  pShopInfoTableView.loadData(pMsg_QueryShopListResponse.pItemList);
    		}
			
    		//取消等待框
    		if(dialog !=null)
    		{
    			dialog.dismiss();
    			dialog = null;
    		}
        }
    };

	
	/**
	 * Maps a button's tag (0 to 6) to a group ID on ACTION_UP and reloads; tag 0 clears the
	 * selection, which getData then turns into "28". The tag is parsed on every event, not only on
	 * ACTION_UP. The anonymous listeners in loadUI subclass this class and replace onTouch.
	 */
	public class OnTouchListener  implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			
			//按钮的 tag 决定选中的商家分组
			int id = Integer.parseInt(v.getTag()==null?"":v.getTag().toString());
			
			
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(id == 0)
				{
					selectedShopGroupID = null;
					loadData(false);
					
				}else if(id == 1)
				{
					
					selectedShopGroupID = "22";
					loadData(false);
					
				}else if(id == 2)
				{
					selectedShopGroupID = "24";
					loadData(false);
					
				}else if(id == 3)
				{
					selectedShopGroupID = "26";
					loadData(false);
					
				}else if(id == 4)
				{
					
					selectedShopGroupID = "27";
					loadData(false);
					
				}else if(id == 5)
				{
					selectedShopGroupID = "7";
					loadData(false);
					
				}else if(id == 6)
				{
					selectedShopGroupID = "29";
					loadData(false);
				}
				
			}
			return true;
		}
		
	}
	
	
}
