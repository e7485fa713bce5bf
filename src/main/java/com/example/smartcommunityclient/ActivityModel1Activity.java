/*
 * Shows an activity page: a titled top bar over a scroll view that lays out the advertisement
 * entries stored for Base.activityID as images with transparent tap targets. The URL passed in
 * Base.webURL is read and cleared in onCreate. Each lifecycle callback records this instance as
 * the current screen in Base. Tapping an entry passes its ration_url to the system controller, and
 * Back goes to the controller's return handling.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.DataModel.AdverInfoData;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class ActivityModel1Activity extends Activity 
{
	public boolean isUILoaded = false;
	public String urlStr = null;
	public WebView _WebView = null;
	public AbsoluteLayout view;
    public TopBarView _TopBarView;
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isContinue = false;
		
		// Only the first Back event of a press goes to the controller's return handling and is
		// reported as consumed. Repeats from holding the key, and all other keys, go to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			Base.pSysController.handleReturn();
			
			isContinue = true;
		}
		else
		{
			isContinue = super.onKeyDown(keyCode, event);
		}
		
		return isContinue;
	}
    
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_model1);
		
		// Records this instance as the current screen; onStart, onRestart and onResume repeat this
		// so it is set again whenever the page comes back to the front.
		Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_ActivityModel1Activity;
	    Base.currentActivity = this;
		
	    view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
	    view.setBackgroundColor(Color.WHITE);
	    
		// Clearing Base.webURL right after reading it means the value passed in is used only once.
		urlStr = Base.webURL;
		Base.webURL = null;
				
		loadUI();
	}
	
	@Override
	protected void onStart() 
	{
	    super.onStart();	   
	    
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_ActivityModel1Activity;
	    Base.currentActivity = this;
	}
	
	@Override
	protected void onRestart() 
	{
	    super.onRestart();
	    
	    Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_ActivityModel1Activity;
	    Base.currentActivity = this;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Base.currentActivity = this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID = Base.ActivityID_ActivityModel1Activity;
	    Base.currentActivity = this;
	}
	
	/**
	 * Builds the page once. Layout: a full-width banner (entry 0), a two-column grid of square
	 * tiles (entries 1 to size-2), then a full-width strip for the final entry.
	 */
	public boolean loadUI()
	{
		if (isUILoaded == false)
		{
			//添加组件-标题条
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
				_TopBarView.init(this, 2, "精彩活动");
				_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
				_TopBarView.loadData();
		    }
			
			//添加组件-动态控件列表
			{
			    int dynamicContentCtrl_x;
			    int dynamicContentCtrl_y;
			    int dynamicContentCtrl_width;
			    int dynamicContentCtrl_height;
			    
			    dynamicContentCtrl_x = 0;
			    dynamicContentCtrl_y = Base.appStartPosition_y + 50;
			    dynamicContentCtrl_width = Base.appScreenWidth;
			    dynamicContentCtrl_height = Base.appScreenHeight - 50;
	    
			    // The scroll view fills the space below the 50-pixel top bar; inside it, one
			    // absolute layout of fixed height 2000 holds every tile at computed offsets.
			    ScrollView mainScrollView = new ScrollView(Base.currentActivityContext);
							
				Base.loadView(view, mainScrollView, dynamicContentCtrl_x, dynamicContentCtrl_y, dynamicContentCtrl_width, dynamicContentCtrl_height);
				mainScrollView.setBackgroundColor(0xFFCCCCCC);
		    
		        //加载子布局
		        AbsoluteLayout formView;
		        formView = new AbsoluteLayout(Base.currentActivityContext);
		        Base.loadViewInScrollView(mainScrollView, formView, 0, 0, dynamicContentCtrl_width, 2000);
		      
		        int guanggao_x;
		        int guanggao_y;
		        int guanggao_width;
		        int guanggao_height;
		        int totalHeight;
		        
		        guanggao_x = 0;
		        guanggao_y = 0;
		        guanggao_width = Base.appScreenWidth;
		        // The banner is half the screen width tall, for example 240 on a 480-wide screen;
		        // totalHeight tracks how far down the content reaches.
		        guanggao_height = Base.appScreenWidth / 2;
		        
		        totalHeight = guanggao_height;
		    
		        ArrayList pAdverInfodataList = Base.pSysController.pAdverInfoDataMgr.getAdverInfoDataListByPosition(Base.activityID);
		        
		        // With fewer than two entries nothing is added to the scroll content and
		        // isUILoaded stays false.
		        if (pAdverInfodataList.size() >= 2)
		        {
		        	{
		        		AdverInfoData pAdverInfoData = (AdverInfoData)pAdverInfodataList.get(0);
		        		{
		        		    SmartImageView pImageView = new SmartImageView(this);
		    			    Base.loadView(formView, pImageView, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
		    			    pImageView.setScaleType(ImageView.ScaleType.FIT_XY);;
		    			    pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading, R.drawable.waitforloading);
		    			    
		    			    // The transparent button on top of each image takes the touch; its tag
		    			    // carries the entry, and the listener returns true so it consumes
		    			    // every event.
		    			    Button guangGaoButton = new Button(Base.currentActivityContext);
		    			    guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
		    			    guangGaoButton.setTag(pAdverInfoData);
		    			    Base.loadView(formView, guangGaoButton, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
		    			    guangGaoButton.setOnTouchListener(new View.OnTouchListener(){

								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if(event.getAction() == MotionEvent.ACTION_UP)
									{
										AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();									
								        Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
									}
									return true;
								}			    	
							});
		        		}
		        	}
		        	
		        	{
		        		// Grid tiles are square, each half the screen width.
		        		guanggao_width = Base.appScreenWidth / 2;
		    	        guanggao_height =guanggao_width;
		    	        
		    	        //两列排列，当前行的纵坐标
		    	        int rowY = totalHeight;
		    	        int index = 0;
		    	        
		    	        // Example with 5 entries on a 480-wide screen (banner 240): entry 1 goes
		    	        // left at y 240 and adds 240 to totalHeight. Entry 2 goes right at y 240
		    	        // and moves rowY to 480. Entry 3 goes left at y 480 and adds 240 again,
		    	        // and as the last grid entry it also advances rowY. With 2 entries the
		    	        // loop does not run.
		    	        for (int i = 1; i < pAdverInfodataList.size() - 1; i++)
		    	        {
		    	        	AdverInfoData pAdverInfoData = (AdverInfoData)pAdverInfodataList.get(i);
		    	        	
		        			// Only a left-column tile grows totalHeight, so each row is counted
		        			// once whether or not its right cell is filled.
		        			if (index == 0)
		        			{
		        				guanggao_x = 0;
		        				guanggao_y = rowY;
		        				
		        				totalHeight += guanggao_height;
		        			}
		        			else 
		        			{
		        				guanggao_x = Base.appScreenWidth - guanggao_width;
		        				guanggao_y = rowY;
		        			}
		        			{
			        		    SmartImageView pImageView = new SmartImageView(this);
			    			    Base.loadView(formView, pImageView, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
			    			    pImageView.setScaleType(ImageView.ScaleType.FIT_XY);;
			    			    pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading, R.drawable.waitforloading);
			    			    
			    			    Button guangGaoButton = new Button(Base.currentActivityContext);
			    			    guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
			    			    guangGaoButton.setTag(pAdverInfoData);
			    			    Base.loadView(formView, guangGaoButton, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
			    			    guangGaoButton.setOnTouchListener(new View.OnTouchListener(){

									@Override
									public boolean onTouch(View v, MotionEvent event) {
										if(event.getAction() == MotionEvent.ACTION_UP)
										{
											AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();									
									        Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
										}
										return true;
									}			    	
								});
		        			}
		        			
		        			// The last grid entry advances rowY whatever its column; otherwise
		        			// index alternates between 0 and 1, and rowY advances after each
		        			// right-hand tile.
		        			if (i == pAdverInfodataList.size() - 2)
		        			{
		        				rowY += guanggao_height;
		        			}
		        			else if (index == 0)
		        			{
		        				index = 1;
		        			}
		        			else
		        			{
		        				rowY += guanggao_height;
		        				index = 0;
		        			}
		        		}
		        	}
		        	
		        	{
		        		// The last entry becomes a strip one eighth of the screen width tall (60
		        		// for 480), placed at totalHeight just below the grid, which is 720 in the
		        		// 5-entry example.
		        		AdverInfoData pAdverInfoData = (AdverInfoData)pAdverInfodataList.get(pAdverInfodataList.size() - 1);
		        		
		        		guanggao_x = 0;
		    	        guanggao_y = totalHeight;
		    	        guanggao_width = Base.appScreenWidth;
		    	        guanggao_height = Base.appScreenWidth / 8;
		        		
		        		SmartImageView pImageView = new SmartImageView(this);
		        		Base.loadView(formView, pImageView, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
		        		pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		        		pImageView.setImageUrl(pAdverInfoData.url, R.drawable.waitforloading, R.drawable.waitforloading);
		        		
		        		Button guangGaoButton = new Button(Base.currentActivityContext);
		        		guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
		        		guangGaoButton.setTag(pAdverInfoData);
		        		Base.loadView(formView, guangGaoButton, guanggao_x, guanggao_y, guanggao_width, guanggao_height);
		        		guangGaoButton.setOnTouchListener(new View.OnTouchListener(){
		        		
		        			@Override
		        			public boolean onTouch(View v, MotionEvent event) {
		        				if(event.getAction() == MotionEvent.ACTION_UP)
		        				{
		        					AdverInfoData pAdverInfoData = (AdverInfoData)v.getTag();
		        			        Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
		        				}
		        				return true;
		        			}
		        		});
		        		
		        		// totalHeight now marks the bottom of all content, for example 780 in the
		        		// 5-entry case.
		        		totalHeight += guanggao_height;
		        	}
		        	
		        	// Set only inside the size check, so the once-only guard takes effect only
		        	// after the entries are laid out.
		        	isUILoaded = true;
		        }
			}
		}
		
		return true;
	}
	
	public boolean loadData() 
	{
		
		
	    // There is nothing to reload; it always reports success.
	    return true;
	}
	
	public AlertDialog alertDialog;

}
