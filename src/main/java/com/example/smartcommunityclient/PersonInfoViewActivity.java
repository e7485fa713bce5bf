/*
 * Shows the personal-info screen, which lays out only a top bar across the top of the
 * FormDisplayPanel layout. onCreate finds and whitens that panel and builds the bar once through
 * loadUI. Each lifecycle callback writes this activity into Base's current-activity fields. The
 * back key returns through Base.pSysController.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Goods.UIModel.FindGoodsMainView;

public class PersonInfoViewActivity extends Activity {
	/**
	 * Keeps loadUI from adding a second top bar if it is called again.
	 */
	public boolean isUILoaded=false;
	public AbsoluteLayout view;
	public TopBarView _TopBarView;
	public FindGoodsMainView _FindGoodsMainView;
	public FootBarView _FootBarView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_person_info_view);
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		// This marks the personal-info screen as the current first-level screen. onStart,
		// onRestart and onResume repeat the same marking whenever the activity comes back to the
		// front.
		Base.currentFirstLevelActivityID=Base.ActivityID_PersonInfoViewActivity;
		Base.currentActivity = this;
		
		view=(AbsoluteLayout)this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		loadUI();		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_PersonInfoViewActivity;
		Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_PersonInfoViewActivity;
		Base.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_PersonInfoViewActivity;
		Base.currentActivity = this;
	
	}
	
	public boolean loadUI()
	{
		if(isUILoaded == false)
		{
			// The bar spans the full screen width at Base's origin and is 50 pixels high.
			int topBarCtrl_x=Base.appStartPosition_x;
			int topBarCtrl_y=Base.appStartPosition_y;
			int topBarCtrl_width=Base.appScreenWidth;
			int topBarCtrl_height=50;
			
			_TopBarView = new TopBarView();
			{
				_TopBarView.init(this, 2, "个人中心");
				_TopBarView.loadUI(Base.currentActivityContext,view,topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
				_TopBarView.loadData();
			}

			// Set after the bar is built, so later calls only return true.
			isUILoaded = true;
		}
		
		return true;
	}
	
	public boolean loadData()
	{
		

		return true;
	}
	
	//返回键

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)//返回键
	{
		// back key leaves the screen through the controller, as on the other screens
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        { 
        	// The first back press is handed to the controller and consumed; key repeats fall
        	// through to the default handling.
        	Base.pSysController.handleReturn();
        	return true;
        }
        
        // Keys other than back reach the standard Activity handling.
        return super.onKeyDown(keyCode, event);
	}
}
