/*
 * Takes a one-shot address and title from static fields on Base, clears each right after reading
 * it so the next web screen does not reuse it, and builds the screen once into the AbsoluteLayout
 * from the layout file. Every lifecycle step points Base's current-activity fields back at this
 * screen, because views and dialogs elsewhere are built from Base.currentActivityContext. The back
 * key walks the WebView's history first, then hands over to Base.pSysController.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;

/**
 * Shows the page whose address was left in Base.webURL, below a top bar titled from
 * Base.webViewTop. Links open inside this WebView.
 */
public class WebViewDisplay2Activity extends Activity {
	
	//top 
	public TopBarView _TopBarView; 
		 
	//对话显示
	public AlertDialog alertDialog;
	
	public AbsoluteLayout view;	
	public boolean isUILoaded=false;
	
			
	public String urlStr=null;
	public WebView _WebView=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_display2);
		
		// These fields must be set before loadUI, which creates every view from
		// Base.currentActivityContext.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_WebViewDisplay2Activity;
		Base.currentActivity=this;
		
		view=(AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		urlStr=Base.webURL;		
		// Cleared so that a later web screen opened without an address does not show this one
		// again.
		Base.webURL=null;
		
		
		loadUI();			 	
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// When the screen comes back after another one took over Base's fields, they are pointed
		// at this screen again.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_WebViewDisplay2Activity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_WebViewDisplay2Activity;
		Base.currentActivity=this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_WebViewDisplay2Activity;
		Base.currentActivity=this;
	}
		
	
	//UI上控件相对坐标，建一个AbsoluteLayout(绝对布局)
		
	public boolean loadUI()
	{
		// The flag makes later calls do nothing but return true, so the top bar and WebView are
		// never added twice.
		if(isUILoaded==false)
		{							
			//top
			int topBarCtrl_x=Base.appStartPosition_x,topBarCtrl_y=Base.appStartPosition_y,topBarCtrl_width=Base.appScreenWidth,topBarCtrl_height=50;
			_TopBarView=new TopBarView();
			// With no title left in Base.webViewTop, the bar reads "浏览". The field is cleared
			// afterwards, like the address.
			if(Base.webViewTop==null)
			{
				_TopBarView.init(this,2,"浏览");
			}//if
			else
			{
				_TopBarView.init(this,2,Base.webViewTop);	
			}//else
			Base.webViewTop=null;
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();
		
			
							
			//显示到画布上
			int pSubPanelxPostion=0;
			int pSubPanelWidth=Base.appScreenWidth;
			// WebView fills the screen below the 50 tall top bar, in design units.
			int pSubPanelHeight=Base.appScreenHeight-topBarCtrl_height;
			
			// With no address, only the top bar is shown and _WebView stays null, which onKeyDown
			// checks.
			if(urlStr!=null)
			{
				_WebView=new WebView(Base.currentActivityContext);
		        Base.loadView(view, _WebView, pSubPanelxPostion,topBarCtrl_y+topBarCtrl_height,pSubPanelWidth,pSubPanelHeight);	        
		        //设置web视图
				_WebView.getSettings().setJavaScriptEnabled(true);
				_WebView.getSettings().setSupportZoom(true);
				_WebView.getSettings().setBuiltInZoomControls(true);
				// A wide viewport together with overview mode opens pages zoomed out to the
				// screen's width.
				_WebView.getSettings().setUseWideViewPort(true);  
				_WebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				_WebView.getSettings().setLoadWithOverviewMode(true); 
				// 页面里的链接在本页打开，不跳到浏览器
				_WebView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView webView, String url) {
						webView.loadUrl(url);
						// Returning true after loading the link itself keeps the navigation in
						// this view.
						return true;
					}
				});
				_WebView.loadUrl(urlStr);
			}//if

			isUILoaded=true;
		}//if
						
		
		return true;
	}
	
	public boolean loadData()
	{
		return true;
	}

	
	//－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		// Back steps back through the pages first, then closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// With no WebView, or no earlier page in its history, back goes to the app's return
			// handling instead.
			if(_WebView!=null && _WebView.canGoBack())
			{
				_WebView.goBack();
			}
			else
			{
				Base.pSysController.handleReturn();
			}
			// Consuming the key stops Activity's default back handling, which would finish the
			// screen.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
