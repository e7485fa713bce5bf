/*
 * First screen of the app. It measures the display, creates the SmartCommunity folder on external
 * storage, builds the shared SysController and loads its saved data. It then either logs in at
 * once or shows a guide. When no default community is stored (null or the text "NULL"), three
 * full-screen guide images are shown in a MultiPageView, each covered by a transparent button that
 * starts login. handleLoginSuccess closes this screen and jumps to the main screen;
 * handleLoginFailed offers retry or exit. Back must be pressed twice within two seconds to end the
 * process.
 */
package com.example.smartcommunityclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Base.Base;
import com.Base.CommUIElement.MultiPageView;
import com.Base.CommUIElement.TopBarView;
import com.System.SysController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StartViewActivity extends Activity 
{

    StartViewActivity _StartViewActivity;
    public AbsoluteLayout view;  
    boolean isUILoaded=false;
    TopBarView _TopBarView;
    ImageView _ImageView;
    /**
     * Unused by the shown code; the screen's own handler for scheduled work, separate from any
     * Base state.
     */
    Handler handler = new Handler();
    Runnable runnable;
    ViewPager viewPager; 
    
    /**
     * Static, so the double-Back window survives a new instance of this screen within the two
     * seconds.
     */
    private static Boolean isExit=false;
    
    @Override protected void onCreate(Bundle savedInstanceState) 
    {
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_start_view);
        
        
        Base.currentActivity=this;
    	Base.currentActivityContext=this;
    	Base.currentFirstLevelActivityID=Base.ActivityID_StartViewActivity;
    	Base.currentActivity=this;
    	_StartViewActivity=this;
    	
        view=(AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
        
        // Screen metrics are measured only when Base.isOnline is false. If init fails, the process
        // is killed and the return keeps onCreate from touching the controller or layout.
        if(Base.isOnline==false)
    	{
    		if(init()==false)
    		{
            	android.os.Process.killProcess(android.os.Process.myPid());
            	return;
    		}
    	}
        
        //sdcard路径
    	String SDPATH=Environment.getExternalStorageDirectory()+"/";
    	// mkdir creates only this last folder level; the external storage root is expected to
    	// exist.
    	String filePath=SDPATH+"SmartCommunity";
    	File path_CQ=new File(filePath);
    	if (!path_CQ.exists()) 
    	{
    		path_CQ.mkdir();
    	}
    	 //系统对象初始化
        Base.pSysController=new SysController();
        Base.pSysController.init(filePath);
        //加载系统变量数据
        Base.pSysController.pSystemDataBuffer.loadData();
       
    	this.loadUI();
        
    }
    
	@Override protected void onStart() 
	{
		super.onStart();
		
		
		//初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_StartViewActivity;
	    Base.currentActivity=this;
	}

    @Override protected void onDestroy() 
    {
        super.onDestroy();
        
        
    }
    
    @SuppressLint("NewApi") public boolean loadUI()
	{
		if(isUILoaded==false)
		{
			int ctrl_x=Base.appStartPosition_x;
	        int ctrl_y=Base.appStartPosition_y;
	        int ctrl_width=Base.appScreenWidth;
	        int ctrl_height=Base.appScreenHeight;
	        
	        try
	        {
	        
	        	boolean isNULL=false;
	        	
	        	if( (Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected==null) )
	        	{
	        		isNULL=true;
	        	}
	        	else
	        	{
	        		// A stored text "NULL" is treated the same as no value, so both show the
	        		// guide.
	        		if( (Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected.equals("NULL")) )
	            	{
	        			isNULL=true;
	            	}
	        	}
	        	
	        	//未选择默认小区时显示引导页，否则直接登录
	    		if(isNULL)
	    		{
	    			// Each of the three pages is built the same way and differs only in its image.
	    			ArrayList<View> subViewList_input=new ArrayList<View>();
	    			
	    			{
		    			AbsoluteLayout pView=new AbsoluteLayout(Base.currentActivity);
		    			ImageView pImageView=new ImageView(Base.currentActivity);
		    			pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		    			pImageView.setImageBitmap(Base.readBitMap(R.drawable.app_s1));
		    			Base.loadView(pView, pImageView, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			subViewList_input.add(pView);
		    			
		    			// The transparent button is laid over the whole page, so a tap anywhere on
		    			// a guide page counts.
		    			Button goInButton=new Button(Base.currentActivityContext);
		    			goInButton.setBackgroundColor(Color.TRANSPARENT);
		    			Base.loadView(pView, goInButton, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			goInButton.setOnTouchListener(new View.OnTouchListener()
		    			{
		    				
		    				@Override public boolean onTouch(View v, MotionEvent event)
		    				{
		    					if(event.getAction()==MotionEvent.ACTION_DOWN)
		    					{
		    						
		    					}
		    					else if(event.getAction()==MotionEvent.ACTION_UP)
		    					{
		    						// Login starts on finger lift (ACTION_UP), not on press.
		    						Base.pSysController.login(_StartViewActivity);
		    					}
		    					// Returning false leaves the touch unconsumed, so the button's own
		    					// touch handling still runs.
		    					return false;
		    				}
		    			});
	    			}
	    			
	    			{
		    			AbsoluteLayout pView=new AbsoluteLayout(Base.currentActivity);
		    			ImageView pImageView=new ImageView(Base.currentActivity);
		    			pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		    			pImageView.setImageBitmap(Base.readBitMap(R.drawable.app_s2));
		    			Base.loadView(pView, pImageView, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			subViewList_input.add(pView);
		    			
		    			Button goInButton=new Button(Base.currentActivityContext);
		    			goInButton.setBackgroundColor(Color.TRANSPARENT);
		    			Base.loadView(pView, goInButton, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			goInButton.setOnTouchListener(new View.OnTouchListener()
		    			{
		    				
		    				@Override public boolean onTouch(View v, MotionEvent event)
		    				{
		    					if(event.getAction()==MotionEvent.ACTION_DOWN)
		    					{
		    						
		    					}
		    					else if(event.getAction()==MotionEvent.ACTION_UP)
		    					{
		    						Base.pSysController.login(_StartViewActivity);
		    					}
		    					return false;
		    				}
		    			});
	    			}
	    			
	    			{
		    			AbsoluteLayout pView=new AbsoluteLayout(Base.currentActivity);
		    			ImageView pImageView=new ImageView(Base.currentActivity);
		    			pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		    			pImageView.setImageBitmap(Base.readBitMap(R.drawable.app_s3));
		    			Base.loadView(pView, pImageView, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			subViewList_input.add(pView);
		    			
		    			Button goInButton=new Button(Base.currentActivityContext);
		    			goInButton.setBackgroundColor(Color.TRANSPARENT);
		    			Base.loadView(pView, goInButton, 0, 0, Base.appScreenWidth, Base.appScreenHeight);
		    			
		    			goInButton.setOnTouchListener(new View.OnTouchListener()
		    			{
		    				
		    				@Override public boolean onTouch(View v, MotionEvent event)
		    				{
		    					if(event.getAction()==MotionEvent.ACTION_DOWN)
		    					{
		    						
		    					}
		    					else if(event.getAction()==MotionEvent.ACTION_UP)
		    					{
		    						Base.pSysController.login(_StartViewActivity);
		    					}
		    					return false;
		    				}
		    			});
	    			}
	    			
	    			MultiPageView pMultiPageView=new MultiPageView();
	    			pMultiPageView.init(this,subViewList_input,false,0);
	    			pMultiPageView.loadUI(Base.currentActivity, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height);
	    		}
	    		else
	    		{
	    			
	    			// A default community is already stored, so the guide is skipped and login
	    			// starts straight away.
	    			Base.pSysController.login(_StartViewActivity);
	    		}
	        }
	        catch (Exception e) 
	        {
				e.printStackTrace();
				System.out.println("exception...");
			}
	        
			isUILoaded=true;
		}
		return true;
	}
    
    
	public boolean loadData()
    {
    	return true;
    }
	
	
	
	
    public boolean init()
	{
		//获取版本信息
		try
		{
			PackageManager manager=this.getPackageManager();
			PackageInfo info=manager.getPackageInfo(this.getPackageName(), 0);
			// The version code is only printed; the lookup matters because a failure makes init
			// return false, which kills the process in onCreate.
			System.out.println(info.versionCode);
		}
		catch(Exception e)
		{
			Base.showDebugInfo("RMClient:e is "+e.toString());
			return false;
		}
		
		// The thread policy only logs disk and network use on this thread. The VM policy's
		// penaltyDeath ends the process when a leaked SQLite object is detected.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build()); 
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
		.penaltyLog()
		.penaltyDeath()
		.build()
		);
		
		DisplayMetrics metric = new DisplayMetrics(); 
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        Base.appWidth=metric.widthPixels;     // 屏幕宽度（像素）
        Base.appHeight=metric.heightPixels;    // 屏幕高度（像素）
        Base.appDensity=metric.density;       // 屏幕密度（0.75 / 1.0 / 1.5）
        Base.appDensityDpi=metric.densityDpi;    // 屏幕密度DPI（120 / 160 / 240）
        
        // Must be measured before the height conversion below, which subtracts it.
        Base.stateBarHeight=this.getStatusHeight(this);
        
        // Converts pixels to density units, e.g. 1080 px at density 3.0 gives width 360, and (1920
        // - 72) px gives height 616.
        Base.appScreenWidth=(int)((Base.appWidth)/(Base.appDensity));
		Base.appScreenHeight=(int)((Base.appHeight-Base.stateBarHeight)/(Base.appDensity));
		
		Base.appStartPosition_x=0;
		Base.appStartPosition_y=0;
		
		return true;
	}
	
	public int getStatusHeight(Activity activity)
	{
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible window frame equals the status bar height, but it can read 0
		// while the window is not yet laid out.
		int statusBarHeight = frame.top;

		//可见区域取不到状态栏高度时，通过系统资源反射获取
		if (statusBarHeight == 0) 
		{	
			try
			{
				// Fallback: the status bar height resource ID is read through reflection from the
				// platform's internal R$dimen class.
				Class<?> c =Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				
				// The field holds the resource ID; it is turned into a dimension in pixels through
				// the activity's resources.
				int resId = Integer.parseInt(field.get(o).toString());
				statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
				
				//Flyme系统额外补偿状态栏高度
				if(Base.isFlyme())
				{
					// 140 px is added whenever Base.isFlyme() returns true.
					statusBarHeight+=140;
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
	        
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}
	
	
	public void handleLoginFailed()
	{
		try
		{
		// Built on Base.currentActivity. "Retry" calls login again with this screen, and "Exit"
		// only finishes this screen. Any exception while building or showing the dialog is
		// swallowed after a printout.
		new AlertDialog.Builder(Base.currentActivity)   
		.setTitle("提示")  
		.setMessage("亲！您的网络不给力哦")   
		.setIcon(android.R.drawable.ic_dialog_alert)     
		.setPositiveButton("重试", new DialogInterface.OnClickListener()   
		{     
			public void onClick(DialogInterface dialog, int which)    
			{
				Base.pSysController.login(_StartViewActivity);
			}   
		})   
		.setNegativeButton("退出", new DialogInterface.OnClickListener()
		{         
			public void onClick(DialogInterface dialog, int which)   
			{    
				finish();
			}   
		})  
		.show();
		}
		catch(Exception e)
		{
			System.out.println("oooooooooooooooooooooooooooooooooooooooooooooooooooooooo!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}
	}
	
	public void handleLoginSuccess()
	{
		System.out.println("11111111111111111111111111111111111111111111111111111111111!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		// This screen is finished before the jump, so it does not stay in the back stack under the
		// main screen.
		this.finish();
		Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
		
		System.out.println("2222222222222222222222222222222222222222222222222222222222222222222!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		// Back always goes to exitBy2Click. super.onKeyDown is never called, and false is returned
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			exitBy2Click();      //调用双击退出函数
		}
		
		
		return false;
	}
	
    /**
     * isExit is static, so it is shared by all instances of this screen. The first Back sets it,
     * and a timer clears it after 2000 ms on the timer's own thread, then ends that thread. A
     * second Back within that window finishes and calls System.exit(0), ending the whole process.
     */
    private void exitBy2Click() 
    {
         if (isExit == false) 
         {
             isExit = true; // 准备退出
             Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
              Timer tExit=new Timer();
              tExit.schedule(new TimerTask()
              {
                  @Override
                  public void run()
                  {
                      isExit=false; // 取消退出
                      tExit.cancel();
                  }
              }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
         }
         else 
         {
              // System.exit(0) follows finish, so the whole process ends, not only this screen.
              finish();
              System.exit(0);
         }
	}
}
