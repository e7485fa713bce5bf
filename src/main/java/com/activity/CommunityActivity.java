/*
 * Shows the community screen: a top bar, a bottom bar, a rotating advert strip and a list of
 * nearby shops, placed by absolute pixel position inside one AbsoluteLayout. On creation and on
 * each start, restart and resume it records itself in Base's static fields, which other code such
 * as SystemDataBuffer uses as its Context. Tapping an advert passes its ration_url to
 * Base.pSysController, and two back presses within two seconds close the registered activities and
 * end the process.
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
import com.DrataBex.Shop.UIModel.FindSQShopMainView;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CommunityActivity extends Activity {
	public FootBarView	_FootBarView;
	public TopBarView _TopBarView;
	public FindSQShopMainView pFindSQShopMainView;
	public AbsoluteLayout view;
	/**
	 * Guards loadUI so the views are added to the layout only once, even if it is called again.
	 */
	public boolean isUILoaded = false;		
	Button guangGaoButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		// Set before loadUI because the views built there take Base.currentActivityContext as
		// their Context.
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_CommunityActivity;	
		Base.currentActivity = this;
		Base.pCommunityActivity = this;
		view = (AbsoluteLayout)this.findViewById(R.id.FormDisplayPanel);
        view.setBackgroundColor(Color.WHITE);    
        loadUI();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_CommunityActivity;	
		Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_CommunityActivity;	
		Base.currentActivity = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_CommunityActivity;	
		Base.currentActivity = this;
	}
	@Override			
	public void finish() {
		this.moveTaskToBack(true);
	}
	
	/**
	 * Builds every view once; the vertical stack is top bar, advert strip and shop list, with the
	 * bottom bar pinned to the screen bottom. Always returns true.
	 */
	public boolean loadUI()
	{
		if(isUILoaded == false)
		{
			int topBarCtrl_x=Base.appStartPosition_x;
			int topBarCtrl_y=Base.appStartPosition_y;
			int topBarCtrl_width=Base.appScreenWidth;
			int topBarCtrl_height=50;
			_TopBarView = new TopBarView();
			_TopBarView.init(this, 1,null);
			_TopBarView.loadUI(this, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
			_TopBarView.loadData();
			
			int footBarCtrl_x=Base.appStartPosition_x;
			// Places the bottom bar 50 pixels above the screen bottom less the start offset; for
			// example a height of 1280 and an offset of 0 give y = 1230.
			int footBarCtrl_y=Base.appScreenHeight-Base.appStartPosition_y-50;
			int footBarCtrl_width=Base.appScreenWidth;
			int footBarCtrl_height=50;
			_FootBarView = new FootBarView();
			_FootBarView.init(this);
			_FootBarView.loadUI(this, view, footBarCtrl_x, footBarCtrl_y, footBarCtrl_width, footBarCtrl_height);
			_FootBarView.loadData();
			
			//多页广告
			int guanggao_x=0;
			int guanggao_y=0+Base.appStartPosition_y+topBarCtrl_height;
			int guanggao_width=Base.appScreenWidth;
			// The advert strip keeps a 3:1 ratio; a width of 720 gives a height of 240.
			int guanggao_height=Base.appScreenWidth/3;

			ArrayList subViewList_input=new ArrayList();
			

			//加载数据
			MultiPageView pMultiPageView=new MultiPageView();
			// Each advert becomes one page holding an image with a transparent button of the same
			// size on top; an empty list gives the pager no pages.
			ArrayList pAdverInfoList = Base.pSysController.pAdverInfoDataMgr.getAdverInfoDataListByPosition("SQListView_Adver1");
			for(int i=0;i<pAdverInfoList.size();i++)
			{
				AdverInfoData pAdverInfoData =(AdverInfoData)pAdverInfoList.get(i);
		 		AbsoluteLayout pUIView=new AbsoluteLayout(Base.currentActivityContext);
		 		
				SmartImageView pImageView = new SmartImageView(this);
		    	Base.loadView(pUIView, pImageView, 0, 0, guanggao_width, guanggao_height);
		    	pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 		pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading,R.drawable.waitforloading);
				
				// The field is reassigned on every pass, so after the loop it refers only to the
				// last advert's button.
				guangGaoButton=new Button(Base.currentActivityContext);
				guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
				Base.loadView(pUIView, guangGaoButton, 0, 0, guanggao_width, guanggao_height);
		 		
		 		// The tag carries the advert to OnTouchListener, which reads it back from the
		 		// touched view.
		 		guangGaoButton.setTag(pAdverInfoData);
		 		guangGaoButton.setOnTouchListener(new OnTouchListener());
		 		
		 		subViewList_input.add(pUIView);
			}
			pMultiPageView.init(this, subViewList_input, true, 3000);
			pMultiPageView.loadUI(this, view, guanggao_x, guanggao_y, guanggao_width, guanggao_height);

			///////////////////////////////////////////////////////
			/////////////界面View4：显示小区附近的商品店铺/////////////
			int uiViewForGoodsList_x=0;
			int uiViewForGoodsList_y=guanggao_y+guanggao_height;
			int uiViewForGoodsList_width=Base.appScreenWidth;
			// Takes the space left after both bars and the adverts; with a height of 1280, two
			// 50-pixel bars and a 240-pixel strip, the list is 940 pixels tall.
			int uiViewForGoodsList_height=Base.appScreenHeight - topBarCtrl_height - footBarCtrl_height - guanggao_height;
			pFindSQShopMainView=new FindSQShopMainView();
			pFindSQShopMainView.init(this,null);
			pFindSQShopMainView.loadUI(this, view, uiViewForGoodsList_x, uiViewForGoodsList_y, uiViewForGoodsList_width, uiViewForGoodsList_height);
			pFindSQShopMainView.initData();
			
			
			_FootBarView.setSelectedIndex(2);
			isUILoaded = true;
		}
		return true;
	}
	
	public boolean loadData()
	{
		return true;
	}
	
	//连续按两次退出程序
	private static Boolean isExit = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Every key, back included, returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}
	
	/**
	 * The first press sets the flag, shows a toast and schedules a timer that clears it after 2000
	 * ms; a second press before then exits.
	 */
	private void exitBy2Click() {
		
		if (isExit == false)
		{
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run()
				{
					isExit = false; 
					tExit.cancel();
				}
			}, 2000);
		}
		else
		{
			// Finishes each other top-level activity that Base still references before ending this
			// one.
			if(Base.pMainActivity != null)
				Base.pMainActivity.finish();
			if(Base.pFindGoodsActivity != null)
				Base.pFindGoodsActivity.finish();
			if(Base.pPersonalActivity != null)
				Base.pPersonalActivity.finish();
			if(Base.pCartViewActivity != null)
				Base.pCartViewActivity.finish();
			if(Base.pLoginViewActivity != null)
				Base.pLoginViewActivity.finish();
			// Because finish is overridden, this only moves the task back; System.exit then ends
			// the process.
			this.finish();
			System.exit(0);
		}
	}
	
	public class OnTouchListener implements android.view.View.OnTouchListener
	{
		
		
		public boolean onTouch(View v, MotionEvent event) 
		{
			// Acts only when the finger lifts, so one tap opens the advert once; returning false
			// leaves the event to the button.
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();
				Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
			}
	    	return false;
	    }
	}
	
}
