/*
 * Builds the login screen by hand inside an AbsoluteLayout: a top bar, a rotating advert strip,
 * phone and password fields, and buttons for password recovery, registration, a service call and
 * submit. Each lifecycle callback re-registers this activity in Base's static current-activity
 * fields, so Base helpers and the controller act on this screen. Submit checks both fields, then
 * asks Base.pSysController.userLogin and either shows a warning that closes itself or jumps to the
 * personal activity. Pressing back twice ends the process, while finish itself only sends the task
 * to the background.
 */
package com.example.smartcommunityclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.Base.Base;
import com.Base.CommUIElement.ClearEditText;
import com.Base.CommUIElement.MultiPageView;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.DataModel.AdverInfoData;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoginViewActivity extends Activity {

	public TopBarView _TopBarView;
	public AbsoluteLayout view;
	/**
	 * Guards loadUI so the widgets are built at most once per instance; repeat calls add nothing.
	 */
	public boolean isUILoaded=false;
	
	/**
	 * Created in loadUI and read by the submit handler, so they stay null until loadUI has run.
	 */
	public ClearEditText pInputAccountName,pInputPassword;
	
	public Button pHandleFindPasswordReqButton,pRegiestReqButton,pServicePhone,pSubmitButton;
	
	/**
	 * Shared by the three warnings in the submit handler; each timer task dismisses the dialog
	 * held here when it fires.
	 */
	public AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_view);

		// Base.currentActivityContext must point here before loadUI runs below, because every
		// widget in loadUI is created with that context.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_LoginViewActivity;		
		
		Base.currentActivity=this;
		Base.pLoginViewActivity=this;

		
		// FormDisplayPanel is the root that every widget below is placed in by absolute
		// coordinates.
		view = (AbsoluteLayout)this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);		
		
		this.loadUI();	
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// Setting these again on start, restart and resume points Base back here after another
		// activity has replaced the static fields.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_LoginViewActivity;		
		
		Base.currentActivity=this;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_LoginViewActivity;

		Base.currentActivity=this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_LoginViewActivity;

		Base.currentActivity=this;
	}
	
	@Override
	public void finish() {
		// Only moves the whole task to the background, so calls to finish, including the one in
		// exitBy2Click, keep this activity alive until System.exit ends the process.
		this.moveTaskToBack(true);
	}	
	
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	public boolean loadUI() {
		
		// With isUILoaded already true the method skips straight to returning true.
		if (!isUILoaded) {

			int topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height;
			//TopBar页面的初始化
			topBarCtrl_x=Base.appStartPosition_x;
			topBarCtrl_y=Base.appStartPosition_y;
			topBarCtrl_width=Base.appScreenWidth;
			topBarCtrl_height=50;
			
			_TopBarView=new TopBarView();
			_TopBarView.init(this, 5, "登录");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
			_TopBarView.loadData();			

			int dynamicContentCtrl_x, dynamicContentCtrl_y, dynamicContentCtrl_width, dynamicContentCtrl_height;
			//计算动态内容区域的变量
			dynamicContentCtrl_x = 0;
			// The content area starts under the 50-tall top bar; on a 480x800 screen starting at y
			// 0 it covers y 50 to 800, height 750.
			dynamicContentCtrl_y = topBarCtrl_y + topBarCtrl_height;
			dynamicContentCtrl_width = Base.appScreenWidth;
			dynamicContentCtrl_height = Base.appScreenHeight - topBarCtrl_height;
			
			//显示动态栏的初始化
			AbsoluteLayout formView = new AbsoluteLayout(Base.currentActivityContext);
			Base.loadView(view, formView, dynamicContentCtrl_x, dynamicContentCtrl_y, dynamicContentCtrl_width, dynamicContentCtrl_height);
			formView.setBackgroundColor(Color.LTGRAY);
			
			//在线服务按钮
			int goTopButton_width,goTopButton_height;
			int goTopButton_x,goTopButton_y;
			goTopButton_width=56;
			goTopButton_height=56;
			// Pins the 56x56 button to the right edge two thirds down the screen; with 480x800 it
			// sits at x 424, y 1600/3 = 533 after integer division. It is added to view after
			// formView, so it draws on top of the form.
			goTopButton_x=Base.appScreenWidth-goTopButton_width;
			goTopButton_y=(Base.appScreenHeight*2)/3;
			
			Button pButton=new Button(Base.currentActivityContext);
			pButton.setBackgroundResource(R.drawable.appbutton);
			Base.loadView(view, pButton, goTopButton_x, goTopButton_y, goTopButton_width, goTopButton_height);			
			pButton.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only ACTION_UP starts the call intent; returning false leaves the event to
					// the Button's own handling.
					if (event.getAction()!=MotionEvent.ACTION_DOWN){
						if (event.getAction()==MotionEvent.ACTION_UP){
							//处于手指抬起的状态
							//调用电话							
							Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));  
							startActivity(phoneIntent); 	
						}										
					}					
					return false;
				}	    					    	
		    });					
			
			int guanggao_x,guanggao_y,guanggao_width,guanggao_height;			
			guanggao_x=0;
			guanggao_y=0;
			guanggao_width=Base.appScreenWidth;
			// The advert strip is full width and one third as tall: 160 on a 480-wide screen.
			guanggao_height=Base.appScreenWidth/3;	
			
			ArrayList<View> subViewList_input=new ArrayList<View>();
			MultiPageView pMultiPageView=new MultiPageView();

			// Adverts come from the controller's list for the login position; an empty list leaves
			// subViewList_input empty.
			ArrayList<AdverInfoData> pAdverInfoList=
					Base.pSysController.pAdverInfoDataMgr.getAdverInfoDataListByPosition("Login_Adver1");
			//装载广告内容
			for (int i=0;i<pAdverInfoList.size();i++){
				//得到商品广告数据
				AdverInfoData pAdverInfoData=pAdverInfoList.get(i);
				//广告组件
				AbsoluteLayout pUIView=new AbsoluteLayout(Base.currentActivityContext);
				// Each page stacks a full-size image, loaded from the advert url with a
				// placeholder shown while loading and on failure, under a same-size transparent
				// button that catches touches.
				SmartImageView pImageView=new SmartImageView(this);
				Base.loadView(pUIView, pImageView,0, 0, guanggao_width, guanggao_height);
				pImageView.setScaleType(ScaleType.FIT_XY);
				pImageView.setImageUrl(pAdverInfoData.url,R.drawable.waitforloading,R.drawable.waitforloading);
				//商品广告数据同时作为触发器
				Button guangGaoButton=new Button(Base.currentActivityContext);
				guangGaoButton.setBackgroundColor(Color.TRANSPARENT);
				Base.loadView(pUIView, guangGaoButton,0, 0, guanggao_width, guanggao_height);
				// The advert is kept in the tag so the listener reads it back from the touched
				// view, not from the loop variable.
				guangGaoButton.setTag(pAdverInfoData);
				guangGaoButton.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction()==MotionEvent.ACTION_UP){
							
							AdverInfoData pAdverInfoData=(AdverInfoData)v.getTag();
							//处理url事件
							Base.pSysController.handleEventWithURL(pAdverInfoData.ration_url);
							
						}
						// Returning true consumes every touch event the advert button receives,
						// ACTION_DOWN included.
						return true;
					}	    					    	
			    });					

				subViewList_input.add(pUIView);
			}	
			//装载到页面控件中
			pMultiPageView.init(this,subViewList_input,true,3000);
			pMultiPageView.loadUI(this, formView, guanggao_x, guanggao_y, guanggao_width, guanggao_height);

			//设置表单背景色
			formView.setBackgroundColor(Color.WHITE);
			
			//账号图标
			int pAccountImage_width,pAccountImage_height,pAccountImage_x,pAccountImage_y;
			pAccountImage_width=40;
			pAccountImage_height=40;
			pAccountImage_x=10;
			// Form rows start 10 below the advert strip; with a 160-tall strip the account row is
			// at y 170.
			pAccountImage_y=guanggao_y+guanggao_height+10;
			
			ImageView accountIconImage=new ImageView(Base.currentActivityContext);
			// The icon is drawn 30x30; the 40x40 values only set the spacing for the input and the
			// next row.
			Base.loadView(formView, accountIconImage, pAccountImage_x, pAccountImage_y, 30, 30);
			accountIconImage.setScaleType(ScaleType.FIT_XY);
			accountIconImage.setBackgroundColor(Color.WHITE);
			accountIconImage.setImageBitmap(Base.readBitMap(R.drawable.user1));	
			
			int pAccountInput_width,pAccountInput_height,pAccountInput_x,pAccountInput_y;
			// On a 480-wide screen the width is 480 - 40 - 10 = 430, and loadView gets 10 less
			// (420) starting at x 54, so the field ends at 474.
			pAccountInput_width=Base.appScreenWidth-pAccountImage_width-pAccountImage_x;
			pAccountInput_height=pAccountImage_height;	
			pAccountInput_x=pAccountImage_width+14;
			pAccountInput_y=pAccountImage_y;		
			
			pInputAccountName=new ClearEditText(Base.currentActivityContext);
			pInputAccountName.setHintTextColor(Color.LTGRAY);
			pInputAccountName.setHint("请输入您的手机号码");
			pInputAccountName.setBackgroundColor(Color.rgb(250, 250, 250));
			pInputAccountName.setGravity(Gravity.LEFT);
			Base.loadView(formView, pInputAccountName, pAccountInput_x, pAccountInput_y, pAccountInput_width-10, pAccountInput_height);	
			// Phone class shows the numeric phone keypad for the account number.
			pInputAccountName.setInputType(InputType.TYPE_CLASS_PHONE);   	
			
			ImageView accountLineImage=new ImageView(Base.currentActivityContext);
			// A 1-unit separator sits just below the 40-tall row, at row y + 41.
			Base.loadView(formView, accountLineImage, 0, pAccountImage_y+40+1, Base.appScreenWidth, 1);
			accountLineImage.setBackgroundColor(Color.WHITE);
			accountLineImage.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			int pPasswordImage_height,pPasswordImage_x,pPasswordImage_y;
			pPasswordImage_height=pAccountImage_height;
			pPasswordImage_x=pAccountImage_x;
			// The password row is 10 below the account row: 170 + 10 + 40 = 220 with the example
			// numbers.
			pPasswordImage_y=pAccountImage_y+10+pAccountImage_height;
			
			ImageView passwordIconImage=new ImageView(Base.currentActivityContext);
			Base.loadView(formView, passwordIconImage, pPasswordImage_x, pPasswordImage_y, 30, 30);
			passwordIconImage.setBackgroundColor(Color.WHITE);
			passwordIconImage.setImageBitmap(Base.readBitMap(R.drawable.lock));		
			
			int pPasswordInput_width,pPasswordInput_height,pPasswordInput_x,pPasswordInput_y;
			// Same geometry as the account field: width 430 passed as 420, starting at x 54.
			pPasswordInput_width=Base.appScreenWidth-40-10;
			pPasswordInput_height=pPasswordImage_height;	
			pPasswordInput_x=14+40;
			pPasswordInput_y=pPasswordImage_y;		
			
			pInputPassword=new ClearEditText(Base.currentActivityContext);
			pInputPassword.setHintTextColor(Color.LTGRAY);
			pInputPassword.setHint("请输入密码");
			// The text class with the password variation masks the typed characters.
			pInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pInputPassword.setBackgroundColor(Color.rgb(250, 250, 250));
			pInputPassword.setGravity(Gravity.LEFT);
			Base.loadView(formView, pInputPassword, pPasswordInput_x, pPasswordInput_y, pPasswordInput_width-10, pPasswordInput_height);		

			ImageView passwordLineImage=new ImageView(Base.currentActivityContext);
			Base.loadView(formView, passwordLineImage, 0, pPasswordInput_y+40+1, Base.appScreenWidth, 1);
			passwordLineImage.setBackgroundColor(Color.WHITE);
			passwordLineImage.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			int pInputBGView_x,pInputBGView_y,pInputBGView_width,pInputBGView_height;
			pInputBGView_x=0;
			// The panel starts just below the password separator (y 262 in the example) and fills
			// the rest of the screen height (538); the links and submit button use its
			// coordinates.
			pInputBGView_y=pPasswordInput_y+40+2;
			pInputBGView_width=Base.appScreenWidth;
			pInputBGView_height=Base.appScreenHeight-pInputBGView_y;
			
			AbsoluteLayout pInputBGView=new AbsoluteLayout(Base.currentActivityContext);
			Base.loadView(formView, pInputBGView, pInputBGView_x, pInputBGView_y, pInputBGView_width, pInputBGView_height);
			pInputBGView.setBackgroundColor(Color.rgb(240, 255, 240));			
			
			//忘记密码控件
			int elementX, elementY, elementWidth, elementHeight;
			// The links sit at half and three quarters of the panel width: x 240 and 360 on a
			// 480-wide screen, each 90x30, so the second ends at 450.
			elementX=pInputBGView_width*2/4;
			elementY=10;
			elementWidth=90;
			elementHeight=30;
			Button wjmm=new Button(Base.currentActivityContext);
			wjmm.setBackgroundResource(R.drawable.wjmm1);
			Base.loadView(pInputBGView, wjmm, elementX, elementY, elementWidth, elementHeight);
			wjmm.setPadding(0, 0, 0, 0);
			wjmm.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()!=MotionEvent.ACTION_DOWN){
						if (event.getAction()==MotionEvent.ACTION_UP){
							//处于手指抬起的状态
							//跳转到找回密码界面
					    	Base.pSysController.handleJumpToNormalForm(Base.ActivityID_FindPassWordViewActivity);								
						}										
					}					
					return false;
				}	    					    	
		    });				
			
			//快速注册控件
			elementX=pInputBGView_width*3/4;
			elementY=10;
			elementWidth=90;
			elementHeight=30;
			Button addUser=new Button(Base.currentActivityContext);
			addUser.setBackgroundResource(R.drawable.adduser2);
			Base.loadView(pInputBGView, addUser, elementX, elementY, elementWidth, elementHeight);
			addUser.setPadding(0, 0, 0, 0);
			addUser.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()!=MotionEvent.ACTION_DOWN){
						if (event.getAction()==MotionEvent.ACTION_UP){
							//处于手指抬起的状态
							//跳转到会员注册界面
					    	Base.pSysController.handleJumpToNormalForm(Base.ActivityID_RegiestMemberReqViewActivity);								
						}										
					}					
					return false;
				}	    					    	
		    });	
			
			//登录按钮控件
			elementY=10+30+20;
			elementWidth=200;
			elementHeight=40;
			elementX=(Base.appScreenWidth-elementWidth)/2;
			Button submitButton=new Button(Base.currentActivityContext);
			submitButton.setBackgroundResource(R.drawable.loginreq);
			Base.loadView(pInputBGView, submitButton, elementX, elementY, elementWidth, elementHeight);
			submitButton.setPadding(0, 0, 0, 0);
			submitButton.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()!=MotionEvent.ACTION_DOWN){
						if (event.getAction()==MotionEvent.ACTION_UP){
							//处于手指抬起的状态
							//得到用户名
							if (pInputAccountName.getText().toString().trim().equals("")){
								alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("请输入用户名").create();
								alertDialog.show();
								// The warning closes after 2000 ms; the task cancels its own timer
								// so the timer thread ends.
								Timer t = new Timer();
								t.schedule(new TimerTask() {
								    public void run() {
								    	alertDialog.dismiss();
								        t.cancel();
								    }
								}, 2000);
							}else 
								if (pInputPassword.getText().toString().trim().equals("")){
									alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("请输入密码").create();
									alertDialog.show();
									Timer t = new Timer();
									t.schedule(new TimerTask() {
									    public void run() {
									    	alertDialog.dismiss();
									        t.cancel();
									    }
									}, 2000);
								}else{
									// The trimmed account and password go to userLogin, whose
									// boolean result picks the branch.
									if (!Base.pSysController.userLogin(pInputAccountName.getText().toString().trim(),pInputPassword.getText().toString().trim())){
										alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("登录失败，请检查用户名及密码").create();
										alertDialog.show();
										Timer t = new Timer();
										t.schedule(new TimerTask() {
										    public void run() {
										    	alertDialog.dismiss();
										        t.cancel();
										    }
										}, 2000);												
										// After a failed login the password is cleared but the
										// account is kept for another try.
										pInputPassword.setText("");
									}else{
										//会员登录,进行画面切换
								    	Base.pSysController.handleFormJumpToRoot(Base.ActivityID_PersonalActivity);	
									}
								}
						}										
					}					
					return false;
				}	    					    	
		    });		
			
			
			// Set only after every widget exists, so a second call cannot add duplicates.
			isUILoaded=true;
		}
		


		return true;
	}
	
	/**
	 * Nothing is loaded here; the advert data is read inside loadUI.
	 */
	public boolean loadData() {
	
		return true;
	}	
	

	/**
	 * Static, so every instance shares the flag; it stays true for 2000 ms after a first back
	 * press.
	 */
	private static Boolean isExit = false;
	  
	  @Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Back presses go to exitBy2Click; super.onKeyDown is never called and every key
	        // returns false.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {  
	        	exitBy2Click();
	        }       
	        return false;  
	    }  
	  
	  /**
	   * 双击退出函数
	   */
	  private void exitBy2Click() {
	        final Timer tExit;  
	        // A first press arms isExit and shows a toast; the timer disarms it after 2000 ms, so
	        // only a second press inside that window exits.
	        if (isExit == false) {  
	            isExit = true; // 准备退出  
	            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
	            tExit = new Timer();  
	            tExit.schedule(new TimerTask() {  
	                @Override  
	                public void run() {  
	                    isExit = false; // 取消退出  
	                    tExit.cancel();
	                }  
	            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务  
	  
	        } else {  
				//将所有的Activity着为销毁
				if (Base.pMainActivity!=null){
					Base.pMainActivity.finish();
				}	                
				if (Base.pCommunityActivity!=null){
					Base.pCommunityActivity.finish();
				}	                
				if (Base.pFindGoodsActivity!=null){
					Base.pFindGoodsActivity.finish();
				}	                
				if (Base.pPersonalActivity!=null){
					Base.pPersonalActivity.finish();
				}	                
				if (Base.pFindShopActivity!=null){
					Base.pFindShopActivity.finish();
				}	                
				if (Base.pCartViewActivity!=null){
					Base.pCartViewActivity.finish();
				}
				//退出本Activity
		        LoginViewActivity pLoginViewActivity=Base.pLoginViewActivity;
		        //结束程序
		        finish();	                
	            System.exit(0);	                
	        }		
	}	    

}
