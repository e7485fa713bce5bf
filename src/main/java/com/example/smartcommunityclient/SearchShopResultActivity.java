/*
 * Opens the shop search result screen on the activity_community layout and registers it in Base's
 * static current-activity fields in every lifecycle callback. onCreate takes the pending search
 * text from Base.searchContent_shop into searechContent_shop.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Shop.UIModel.FindShopMainView;

public class SearchShopResultActivity extends Activity
{
	/*----------------------------------------------本地变量----------------------------------------------*/
	public AbsoluteLayout view;  
	public boolean isUILoaded=false;  
	public String searechContent_shop=null;
	
 	/*----------------------------------------------页面显示UI控件----------------------------------------------*/
	public FindShopMainView pFindShopMainView;
	public TopBarView _TopBarView;
   	public FootBarView _FootBarView;
	
	@Override protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		//初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchShopResultActivity;
		Base.currentActivity=this;
		//初始化UI变量
		view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);  
		view.setBackgroundColor(Color.WHITE);
		//取出搜索内容并清空全局变量
		searechContent_shop=Base.searchContent_shop;
		Base.searchContent_shop=null;
	}
    
    @Override protected void onStart() 
    {
		super.onStart();
		//初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_SearchShopResultActivity;
	    Base.currentActivity=this;
    }
    
    @Override protected void onRestart() 
    {
    	super.onRestart();
	    //初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_SearchShopResultActivity;
	    Base.currentActivity=this;
	    String searchContent_shop=Base.searchContent_shop;
    }
    
    @Override protected void onResume() 
    {
    	super.onResume();
		//初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchShopResultActivity;
		Base.currentActivity=this;
	}
}
