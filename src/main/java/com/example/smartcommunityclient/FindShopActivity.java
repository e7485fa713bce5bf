/*
 * Builds and runs the shop-finding screen: a top bar, a foot bar, a rotating ad banner and a shop
 * list, each placed at absolute positions in the FormDisplayPanel layout. Every lifecycle callback
 * registers this activity in the static Base fields. A search term left in Base.searchContent_shop
 * is taken and cleared on create, and again on restart, where it also reloads the list. finish()
 * only sends the task to the back. Pressing back twice within 2000 ms finishes the other screens
 * held in Base and ends the process.
 */
package com.example.smartcommunityclient;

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
import com.DrataBex.Shop.UIModel.FindShopMainView;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FindShopActivity extends Activity 
{
	    /**
	     * Static, so every instance shares it. The first back press sets it, and a timer clears it
	     * again after 2000 ms.
	     */
	    private static Boolean isExit = false;
	    
	    public TopBarView _TopBarView;
	    public FootBarView _FootBarView;
	      
	    /**
	     * Guards loadUI so the bars, banner and list are added to the layout at most once per
	     * instance.
	     */
	    public boolean isUILoaded = false;
	    
		public FindShopMainView pFindShopMainView;

		Button guangGaoButton;
		
		/**
		 * Search term this screen shows results for, copied from Base.searchContent_shop; it can
		 * be null when no search is pending.
		 */
		public String searechContent_shop = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_community);

        // Every lifecycle method repeats these assignments so Base names this screen as the
        // current one after create, start, restart and resume.
        Base.currentActivity = this;
		Base.currentActivityContext = this;

		Base.currentFirstLevelActivityID = Base.ActivityID_FindShopActivity;
		     
		Base.currentActivity = this;
		
		view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		// The pending term is copied and then cleared, so it is used once and not applied again by
		// a later restart.
		searechContent_shop = Base.searchContent_shop;
		
		Base.searchContent_shop = null;
	
		Base.pFindShopActivity = this;
	     
		loadUI();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();	
		
        Base.currentActivity = this;
		Base.currentActivityContext = this;

		Base.currentFirstLevelActivityID = Base.ActivityID_FindShopActivity;
		     
		Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();	
		
        Base.currentActivity = this;
		Base.currentActivityContext = this;

		Base.currentFirstLevelActivityID = Base.ActivityID_FindShopActivity;
		     
		Base.currentActivity = this;
		
		// A non-null value here means a new search was requested while this screen was stopped. It
		// relies on loadUI having already created pFindShopMainView in onCreate.
		if (Base.searchContent_shop != null)
		{
			searechContent_shop = Base.searchContent_shop;
			pFindShopMainView.searchShopName = searechContent_shop;
			
			Base.searchContent_shop = null;
			
			loadData();
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		     
        Base.currentActivity = this;
		Base.currentActivityContext = this;

		Base.currentFirstLevelActivityID = Base.ActivityID_FindShopActivity;
		     
		Base.currentActivity = this;
	}
	
	@Override
	public void finish() 
	{
		// Does not call super.finish(), so the activity is not destroyed; its whole task is moved
		// behind other tasks instead.
		this.moveTaskToBack(true);
	}
	public AbsoluteLayout view;
	

	

	
	public boolean loadUI()
	{   
		if (isUILoaded == false)
        {
		int topBarCtrl_x = Base.appStartPosition_x;
		int topBarCtrl_y = Base.appStartPosition_y;		
		int topBarCtrl_width = Base.appScreenWidth;
		int topBarCtrl_height = 50;
	
		_TopBarView = new TopBarView();	
		_TopBarView.init(this, 4,null);
		_TopBarView.loadUI(this, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
		_TopBarView.loadData();
		
		int footBarCtrl_x = Base.appStartPosition_x;
		// The foot bar sits 50 px above the bottom inset; with height 1280 and start y 0 it starts
		// at y 1230.
		int footBarCtrl_y = Base.appScreenHeight - Base.appStartPosition_y - 50;	
		int footBarCtrl_width = Base.appScreenWidth;
		int footBarCtrl_height = 50;
	
		_FootBarView = new FootBarView();
		_FootBarView.init(this); 	
		_FootBarView.loadUI(this, view, footBarCtrl_x, footBarCtrl_y, footBarCtrl_width, footBarCtrl_height);
		_FootBarView.loadData();
		
		int guanggao_x = 0;
		int guanggao_y = Base.appStartPosition_y + topBarCtrl_height;
		int guanggao_width = Base.appScreenWidth;
		// The banner is one third of the screen width as tall, so a width of 720 gives 240.
		int guanggao_height = Base.appScreenWidth / 3;
		
		ArrayList<View> subViewList_input = new ArrayList<View>();
		
		MultiPageView pMultiPageView = new MultiPageView();
		
		// Each ad for this position key becomes one banner page: an image filling the page with a
		// transparent button of the same size on top. The button carries the ad as its tag.
		ArrayList<AdverInfoData> pAdverInfoList = Base.pSysController.pAdverInfoDataMgr.getAdverInfoDataListByPosition("ShopListView_Adver1");
		
		for (int i=0; i<pAdverInfoList.size(); i++)
		{
			AdverInfoData pAdverInfoData = pAdverInfoList.get(i);
			
			AbsoluteLayout pUIView = new AbsoluteLayout(Base.currentActivityContext);
			
			///create image view
	        SmartImageView pImageView = new SmartImageView(this);
	        Base.loadView(pUIView,pImageView, 0, 0, guanggao_width, guanggao_height);
	        pImageView.setScaleType(ImageView.ScaleType.FIT_XY); 
	        pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading,R.drawable.waitforloading);
	        
	        ///create button
			guangGaoButton = new Button(Base.currentActivityContext);
			guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
			Base.loadView(pUIView,guangGaoButton, 0, 0, guanggao_width, guanggao_height);
			guangGaoButton.setTag(pAdverInfoData);
			guangGaoButton.setOnTouchListener(new OnTouchListener());
			
			subViewList_input.add(pUIView);
		}
		
		pMultiPageView.init(this, subViewList_input, true, 3000);
		pMultiPageView.loadUI(this, view, guanggao_x, guanggao_y, guanggao_width, guanggao_height);

		int uiViewForGoodsList_x = 0;
		int uiViewForGoodsList_y = Base.appStartPosition_y + topBarCtrl_height + guanggao_height;
		int uiViewForGoodsList_width = Base.appScreenWidth;
		// The list fills the height left after the bars and the banner: with height 1280 and width
		// 720, 1280 - 50 - 50 - 240 = 940.
		int uiViewForGoodsList_height = Base.appScreenHeight - topBarCtrl_height - footBarCtrl_height - guanggao_height;
		
		pFindShopMainView = new FindShopMainView();
		
		// The term is passed to init and also set on searchShopName, the field onRestart updates
		// before reloading.
		pFindShopMainView.init(this, this.searechContent_shop,false);
		pFindShopMainView.searchShopName = this.searechContent_shop;
		pFindShopMainView.loadUI(this, view, uiViewForGoodsList_x, uiViewForGoodsList_y, uiViewForGoodsList_width, uiViewForGoodsList_height);
		
		pFindShopMainView.initData();
		
		_FootBarView.setSelectedIndex(1);
		
		isUILoaded = true;
		
		return true;
        }	
		return true;
	}
	
	public boolean loadData()
	{
		// Reloads the list through the main view, which reads searchShopName.
		return pFindShopMainView.loadData(false);
	}
		
    
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // Returns false for every key and never calls the superclass handler; back presses go only
        // to exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
        	exitBy2Click();
		}
        return false;
	}
	 
	private void exitBy2Click() 
    {
    	// The first press within the window only arms the flag and shows a prompt to press again.
    	if (isExit == false) 
    	{
    		isExit = true;
    		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    	    Timer tExit;
    	    tExit = new Timer();
    	    tExit.schedule(new TimerTask() {
    	        @Override
    	        public void run() {
    	        	isExit = false; // 取消退出
    	        	// After resetting the flag the timer is cancelled, so its thread does not
    	        	// outlive this single task.
    	        	tExit.cancel();
    	        }
    	    }, 2000);
    	} 
    	else 
    	{
    		// A second press while the flag is set finishes each screen registered in Base that is
    		// not null, then this one, and then ends the process.
    		if (Base.pMainActivity != null)
    		{
    			Base.pMainActivity.finish();
    		}
    		
    		if (Base.pCommunityActivity != null)
    		{
    			Base.pCommunityActivity.finish();
    		}
    		
    		if (Base.pFindGoodsActivity != null)
    		{
    			Base.pFindGoodsActivity.finish();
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
    		
    		this.finish();
    		
    		System.exit(0);
    	}
    }
	
	
	/**
	 * Handles taps on the banner buttons; the tag read here is the AdverInfoData set in loadUI.
	 */
	public class OnTouchListener implements View.OnTouchListener
	{
		public boolean onTouch(View v, MotionEvent event) 
		{
			/* 当按钮被点击时响应此函数 */
			if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();
				
				///处理广告点击事件
				Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
			}
			// Returns false so the touch is not consumed and other handlers still receive it.
			return false;
		}
	}
}
