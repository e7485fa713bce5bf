/*
 * Builds the goods screen from four parts stacked in an absolute layout: a top bar, a rotating
 * advertisement strip, the goods list and a footer bar, all sized from the screen values in Base.
 * A search text or type filter passed in through Base.searchContent_goods and
 * Base.searchType_goods is read once and cleared. onCreate reads it to build the list, and
 * onRestart or onResume read it later to reload the list. Each lifecycle callback records this
 * instance as the current screen in Base. Back works as a two-press exit that finishes the other
 * tracked screens and ends the process.
 */
package com.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Base.Base;
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.MultiPageView;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.DataModel.AdverInfoData;
import com.DrataBex.Goods.UIModel.FindGoodsMainView;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FindGoodsActivity extends Activity {
	
	/**
	 * Guards loadUI so the views are built only once; it is set only after a full build.
	 */
	public boolean isUILoaded = false;
 	public AbsoluteLayout view;
    
	public TopBarView _TopBarView;
 	public FootBarView _FootBarView;
	public FindGoodsMainView _FindGoodsMainView;
	/**
	 * Filters read from Base, where null means no filter of that kind; after a reload in onRestart
	 * or onResume at most one of them is non-null.
	 */
	public String searchContent_goods = null;
	public String searchType_goods = null;
	
	//广告组件
	Button guangGaoButton;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_goods);
		
	    // Records this instance as the current screen in Base; onStart, onRestart and onResume
	    // repeat this so it is set again whenever the screen comes back to the front.
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_FindGoodsActivity;
	    Base.currentActivity = this;
	    Base.pFindGoodsActivity = this;
	    
	    view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
	    view.setBackgroundColor(0xffffffff);
		
	    // Each filter is cleared in Base as soon as it is read, so the checks in onRestart and
	    // onResume do not apply it a second time.
	    searchContent_goods = Base.searchContent_goods;
	    Base.searchContent_goods = null;
	    
	    searchType_goods = Base.searchType_goods;
	    Base.searchType_goods = null;
	    
	    loadUI();
	    
	}
	
	@Override
	protected void onStart() 
	{
	    super.onStart();
	    
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_FindGoodsActivity;
	    Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
	    
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_FindGoodsActivity;
	    Base.currentActivity = this;
	    
	    // Search text takes priority over a type filter. If text is pending, the type filter is
	    // dropped; otherwise a pending type drops the text; in both cases the list reloads.
	    // Android calls onResume after onRestart, so the copy in onResume then finds both fields
	    // null and does nothing.
	    if (Base.searchContent_goods != null)
	    {
	    	searchContent_goods = Base.searchContent_goods;
	    	_FindGoodsMainView.searchGoodsName = searchContent_goods;
	    	
		    Base.searchContent_goods = null;
		    
		    searchType_goods = null;
		    	    	
		    _FindGoodsMainView.searchGoodsTypeID = searchType_goods;
		    
		    Base.searchType_goods = null;
		    
	    	loadData();
		}
	    else if (Base.searchType_goods != null)
	    {
	    	searchType_goods = Base.searchType_goods;
	    	_FindGoodsMainView.searchGoodsTypeID = searchType_goods;
	    	
		    Base.searchType_goods = null;
		    
		    searchContent_goods = null;
		    _FindGoodsMainView.searchGoodsName = searchContent_goods;
		    
		    Base.searchContent_goods = null;
		    
	    	loadData();
	    }
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	    
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_FindGoodsActivity;
	    Base.currentActivity = this;
	    
	    // Same hand-off as onRestart; this path applies a filter set while the screen was only
	    // paused, and it needs the _FindGoodsMainView that loadUI created in onCreate.
	    if (Base.searchContent_goods != null)
	    {
	    	searchContent_goods = Base.searchContent_goods;
	    	_FindGoodsMainView.searchGoodsName = searchContent_goods;
	    	
		    Base.searchContent_goods = null;
		    
		    searchType_goods = null;
		    	    	
		    _FindGoodsMainView.searchGoodsTypeID = searchType_goods;
		    
		    Base.searchType_goods = null;
		    
	    	loadData();
		}
	    else if (Base.searchType_goods != null)
	    {
	    	searchType_goods = Base.searchType_goods;
	    	_FindGoodsMainView.searchGoodsTypeID = searchType_goods;
	    	
		    Base.searchType_goods = null;
		    
		    searchContent_goods = null;
		    _FindGoodsMainView.searchGoodsName = searchContent_goods;
		    
		    Base.searchContent_goods = null;
		    
	    	loadData();
	    }
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// Only pending search text is discarded here; a pending type filter survives the pause and
		// onResume applies it.
		Base.searchContent_goods = null;
	}
	
	@Override
	public void finish()
	{
		// Sends the whole task to the background instead of destroying this screen, so every
		// finish() call, including the one in exitBy2Click, leaves the activity alive.
		super.moveTaskToBack(true);
	}
	
	public boolean loadUI()
	{
		// Example with a 480x800 screen and zero start offsets: the top bar covers 0-50 and the
		// advertisements 50-210 (480/3 = 160 tall). The list starts at 210 and is 800-100-160 =
		// 540 tall, and the footer starts at 750, so the parts tile the screen exactly.
		if (isUILoaded == false)
		{
			//加载组件-标题
			{
			    int topBarCtrl_x;
			    int topBarCtrl_y;
			    int topBarCtrl_width;
			    int topBarCtrl_height;
			    
			    topBarCtrl_x = Base.appStartPosition_x;
			    topBarCtrl_y = Base.appStartPosition_y;
			    topBarCtrl_width = Base.appScreenWidth;
			    topBarCtrl_height = 50;
			    
			    _TopBarView = new TopBarView();
	            _TopBarView.init(this, 3, null);
	            _TopBarView.loadUI(this, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
	            _TopBarView.loadData();
			}
			
			//加载组件-底部功能按钮
			{
	            int footBarCtrl_x;
	            int footBarCtrl_y;
	            int footBarCtrl_width;
	            int footBarCtrl_height;
			    
			    footBarCtrl_x = Base.appStartPosition_x;
			    footBarCtrl_y = Base.appScreenHeight - Base.appStartPosition_y - 50;
			    footBarCtrl_width = Base.appScreenWidth;
			    footBarCtrl_height = 50;
		        
				_FootBarView = new FootBarView();
		        _FootBarView.init(this);
		        _FootBarView.loadUI(this, view, footBarCtrl_x, footBarCtrl_y, footBarCtrl_width, footBarCtrl_height);
		        _FootBarView.loadData();
			}
			
			//加载组件-广告位
		    {
		    	int guanggao_x;
		    	int guanggao_y;
		    	int guanggao_width;
		    	int guanggao_height;
		    	
		    	guanggao_x = 0;
		    	guanggao_y = Base.appStartPosition_y + 50;
		    	guanggao_width = Base.appScreenWidth;
		    	guanggao_height = Base.appScreenWidth / 3;
		    	
		    	ArrayList subViewList_input = new ArrayList();
		    	
		    	MultiPageView pMultiPageView = new MultiPageView();
				 
				// Each advertisement for this position becomes one page: an image loaded from its
				// url with a placeholder, covered by a transparent full-size button. The button is
				// tagged with the AdverInfoData so a touch can find its target.
				ArrayList pAdverInfoList = Base.pSysController.pAdverInfoDataMgr.getAdverInfoDataListByPosition("GoodsListView_Adver1");
			    for (int i = 0; i < pAdverInfoList.size(); i++)
			    {
			    	AdverInfoData pAdverInfoData = (AdverInfoData)pAdverInfoList.get(i);
			    	
			    	AbsoluteLayout pUIView;
					pUIView = new AbsoluteLayout(Base.currentActivityContext);
					
					SmartImageView pImageView = new SmartImageView(this);
				    Base.loadView(pUIView, pImageView, 0, 0, guanggao_width, guanggao_height);
				    pImageView.setScaleType(ImageView.ScaleType.FIT_XY);;
				    pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading, R.drawable.waitforloading);
				    
				    guangGaoButton = new Button(Base.currentActivityContext);
				    guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
				    Base.loadView(pUIView, guangGaoButton, 0, 0, guanggao_width, guanggao_height);
				    guangGaoButton.setTag(pAdverInfoData);
				    guangGaoButton.setOnTouchListener(new OnTouchListener());
				    
				    subViewList_input.add(pUIView);
				}
					
				pMultiPageView.init(this, subViewList_input, true, 3000);
				pMultiPageView.loadUI(this, view, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
		    }
			
			//加载组件-商品列表
			{
			    int uiViewForGoodsList_x;
			    int uiViewForGoodsList_y;
			    int uiViewForGoodsList_width;
			    int uiViewForGoodsList_height;
			    
			    uiViewForGoodsList_x = 0;
			    uiViewForGoodsList_y = Base.appStartPosition_y + 50 + Base.appScreenWidth / 3;
			    uiViewForGoodsList_width = Base.appScreenWidth;
			    uiViewForGoodsList_height = Base.appScreenHeight - 50 - 50 - Base.appScreenWidth / 3;
			    
			    _FindGoodsMainView = new FindGoodsMainView();
				// The list view gets the filters read in onCreate; later reloads change its
				// searchGoodsName and searchGoodsTypeID fields instead of rebuilding it.
				_FindGoodsMainView.init(this, searchContent_goods, null, searchType_goods, true);
				_FindGoodsMainView.loadUI(this, view, uiViewForGoodsList_x, uiViewForGoodsList_y, uiViewForGoodsList_width, uiViewForGoodsList_height);
				_FindGoodsMainView.initData();
				
				_FootBarView.setSelectedIndex(1);
			}
			
			isUILoaded = true;
		}
		
		return true;
	}
	
	public boolean loadData()
    {
		// Needs loadUI to have run first, because _FindGoodsMainView is created there.
		return _FindGoodsMainView.loadData(false);
    }
    

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returns false for every key, including Back after it has started the exit logic.
    	boolean isContinue = false;
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {	
			exitBy2Click();
		}
		return isContinue;
	}
    
	/**
	 * Static, so all instances share the two-press window; the timer sets it back to false 2000 ms
	 * after the first press.
	 */
	private static Boolean isExit = false;
	
	private void exitBy2Click() {
		Timer tExit;
		// The first press shows a hint and opens a 2000 ms window. A second press inside that
		// window finishes the screens tracked in Base and calls finish, which here only moves the
		// task back. System.exit(0) then ends the process.
		if (isExit == false) 
		{
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
					// Ends the timer's thread, so each press leaves none behind.
					tExit.cancel();
				}
			}, 2000);
		} 
		else
		{
			if (Base.pMainActivity != null)
			{
				Base.pMainActivity.finish();
			}
			
			if (Base.pCommunityActivity != null)
			{
				Base.pCommunityActivity.finish();
			}
			
			if (Base.pPersonalActivity != null)
			{
				Base.pPersonalActivity.finish();
			}
			
			if (Base.pCartViewActivity != null)
			{
				Base.pCartViewActivity.finish();
			}
			
			if (Base.pLoginViewActivity != null)
			{
				Base.pLoginViewActivity.finish();
			}
			
			finish();
			System.exit(0);
		}
	}
	
	public class OnTouchListener implements android.view.View.OnTouchListener {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// The tag set in loadUI carries the advertisement, and its ration_url goes to the
				// controller on release. Returning false leaves the button's own touch handling in
				// place.
				AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();
	           	
			    Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
			}
			
			return false;
		}
		
	}
	
}
