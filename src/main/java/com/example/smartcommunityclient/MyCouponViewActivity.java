/*
 * Shows the coupon screen: a top bar above a coupon list, both placed by absolute position inside
 * the FormDisplayPanel layout. onCreate finds that panel, paints it white and calls loadUI, which
 * builds the two widgets once and sizes them from the screen geometry kept in Base. Each lifecycle
 * callback writes this activity into Base's current-activity fields, so those fields point here
 * whenever the screen returns to the front. onRestart asks the list to reload its data. Back
 * presses and the nested touch listener send navigation through Base.pSysController.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Order.UIModel.CouponListView;

public class MyCouponViewActivity extends Activity {
	/**
	 * Guards loadUI so the bar and list are built at most once for each instance of the activity.
	 */
	public boolean isUILoaded=false;
	public AbsoluteLayout view;
	public TopBarView _TopBarView; 
	public CouponListView pCouponListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_my_coupon_view);
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MyCouponViewActivity;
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
		Base.currentFirstLevelActivityID=Base.ActivityID_MyCouponViewActivity;
		Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MyCouponViewActivity;
		Base.currentActivity = this;

		// The list exists only after loadUI has run; once it does, returning from the stopped
		// state refreshes its data without rebuilding any views.
		if(pCouponListView != null)
		{
			pCouponListView.loadData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MyCouponViewActivity;
		Base.currentActivity = this;
	
	}
	
	public boolean loadUI()
	{
		if(isUILoaded == false)
		{
			int topBarCtrl_x=Base.appStartPosition_x;
			int topBarCtrl_y=Base.appStartPosition_y;
			int topBarCtrl_width=Base.appScreenWidth;
			int topBarCtrl_height=50;
			
			_TopBarView = new TopBarView();
			{
				_TopBarView.init(this, 2, "我的团购券");
				_TopBarView.loadUI(Base.currentActivityContext,view,topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height); 
				_TopBarView.loadData();
			}
			
			// coupon list fills the area below the top bar
			int tableView_x=Base.appStartPosition_x;
			// The list starts directly under the 50-pixel bar and takes the remaining height. For
			// example, with a start y of 0 and a screen height of 800, it sits at y 50 and is 750
			// high.
			int tableView_y=topBarCtrl_y+topBarCtrl_height;
			int tableView_width=Base.appScreenWidth;
			int tableView_height=Base.appScreenHeight-topBarCtrl_height;

			pCouponListView = new CouponListView();
			// The list is built for whatever coupon type Base.pSelectedCouponType holds at the
			// moment the screen is first built.
			pCouponListView.init(this,Base.pSelectedCouponType);
			pCouponListView.loadUI(Base.currentActivityContext,view,tableView_x,tableView_y,tableView_width,tableView_height);

			loadData();
			
			// Set only after both widgets exist, so any later call returns true without adding a
			// second bar or list to the panel.
			isUILoaded = true;
		}
		
		return true;
	}
	
	public boolean loadData()
	{
		

		return true;
	}
	
	public class OnTouchListener implements View.OnTouchListener 
	{
		@Override
		public boolean onTouch(View v, MotionEvent me) 
		{
			// A view with no tag yields an empty string, and Integer.parseInt throws
			// NumberFormatException for that or for any non-integer tag.
			String tagStr=v.getTag()==null?"":v.getTag().toString();
			int nID=Integer.parseInt(tagStr);

			// Only the press-down event navigates: tags 0 to 3 jump to the main, find-goods,
			// community and personal screens. Any other tag or action does nothing, yet every
			// event is still consumed by returning true.
			if(me.getAction() == MotionEvent. ACTION_DOWN)
			{ 
				if(nID==0)
				{
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
				}
				else if(nID==1)
				{
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);
				}
				else if(nID==2)
				{
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_CommunityActivity);
				}
				else if(nID==3)
				{
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_PersonalActivity);
				}
			 }

			return true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)//返回键
	{
		//系统返回
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        { 
        	// The first back press is handed to the controller and consumed; key repeats and all
        	// other keys go to the default Activity handling below.
        	Base.pSysController.handleReturn();
        	return true;
        }
        
        return super.onKeyDown(keyCode, event);
	}
}
