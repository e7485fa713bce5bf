/*
 * Shows one shop's details below a top bar titled with the shop detail text. The data is taken
 * from Base.pShopDetailData when that is set, or else queried by Base.pShopID. Both globals are
 * cleared once the view has been given the data. A Back press that is not a key repeat goes to
 * Base.pSysController.handleReturn instead of the activity's default handling.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.DrataBex.Shop.UIModel.ShopDetailView;

public class ShopDetailViewActivity extends Activity
{
	/*----------------------------------------------本地变量----------------------------------------------*/
    public AbsoluteLayout view;  
    public boolean isUILoaded=false;
    public ShopDetailData pShopDetailData=null;
    private String pShopID;
    
	/*----------------------------------------------页面显示UI控件----------------------------------------------*/
	public TopBarView _TopBarView;
	ShopDetailView pShopDetailView;


	@Override protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_view);
        //初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ShopDetailViewActivity;
		Base.currentActivity=this;
		//初始化UI变量
		view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);  
        view.setBackgroundColor(Color.WHITE);
        
        //加载界面内容
        this.loadUI();    
	}
    
    @Override protected void onStart() 
    {
		super.onStart();
		//初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_ShopDetailViewActivity;
	    Base.currentActivity=this;
    }
    
    @Override protected void onRestart() 
    {
    	super.onRestart();
	    //初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_ShopDetailViewActivity;
	    Base.currentActivity=this;
    }
    
    @Override protected void onResume() 
    {
    	super.onResume();
		//初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_ShopDetailViewActivity;
		Base.currentActivity=this;
	}    
    
    public boolean loadUI()
	{
		if(isUILoaded==false)
		{
			//加载UI-TopBarView
	        {
	        	int ctrl_x=Base.appStartPosition_x;
	        	int ctrl_y=Base.appStartPosition_y;
	        	int ctrl_width=Base.appScreenWidth;
	        	int ctrl_height=50;
	        	
	        	_TopBarView = new TopBarView();
	        	// The title is given here, unlike the search screens, which pass null or nothing.
	        	_TopBarView.init(this, 10, "商店详情");
	        	
	        	_TopBarView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y,ctrl_width, ctrl_height);
	        	_TopBarView.loadData();
	        }
	        
	        {
	        	int ctrl_x=Base.appStartPosition_x;
	        	int ctrl_y=Base.appStartPosition_y+50;
	        	int ctrl_width=Base.appScreenWidth;
	        	// Same split as the other screens: 50 units for the top bar, the rest for the
	        	// detail view starting right below it.
	        	int ctrl_height=Base.appScreenHeight-50+0;
	        	
	        	pShopDetailView=new ShopDetailView();
				// Another screen can hand over ready data through Base.pShopDetailData; only when
				// it is null is the shop fetched by ID.
				if(Base.pShopDetailData==null)
				{
					pShopDetailData=new ShopDetailData();
					// On a failed query loadUI returns false at once. The top bar stays, no detail
					// view is added, isUILoaded stays false, and Base.pShopID and
					// Base.pShopDetailData keep their values.
					if(pShopDetailData.query_service(Base.pShopID)==false)
					return false;
				}
				else
				{
					pShopDetailData=Base.pShopDetailData;
				}
				
				pShopDetailView.init(this, pShopDetailData);
				pShopDetailView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y,ctrl_width, ctrl_height);
				
				// Cleared only after init and loadUI have used the data, so the next detail screen
				// cannot pick up this shop by mistake.
				Base.pShopDetailData=null;
				Base.pShopID=null;
				
	        }
	        
	        isUILoaded=true;
		}
		return true;
	}
	
	public boolean loadData()
    {
    	return true;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		 boolean handledy=false;
		 // getRepeatCount()==0 makes a held Back key act once; repeats and all other keys fall
		 // through to super.onKeyDown.
		 if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0))
		 {
			 Base.pSysController.handleReturn();
		     handledy= true;
		 }
		 else
		 {
		     handledy=super.onKeyDown(keyCode, event);
		 }
		return handledy;
	}

}
