/*
 * Builds a form for editing the logged-in member's name on an absolutely positioned panel, and
 * submits it through Base.pSysController. Each lifecycle callback writes this activity into Base's
 * static current-activity fields, so shared code that reads Base.currentActivity or
 * Base.currentActivityContext works against this screen. onCreate looks up FormDisplayPanel and
 * then calls loadUI, which must run after view is set because every control is attached under it.
 * The submit button's touch listener checks the name, calls updateMemberInfo, and on success asks
 * the controller to navigate to the personal screen.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.Base.Base;
import com.Base.CommUIElement.ClearEditText;
import com.Base.CommUIElement.TopBarView;

import java.util.Timer;
import java.util.TimerTask;

public class EditMemberInfoViewActivity extends Activity {
	
	//引用控件
	public TopBarView _TopBarView = null;
	public ClearEditText pFullName;
	public ClearEditText pMobilePhone;
	public AbsoluteLayout pSubPanel ;
	
	/**
	 * Kept as a field because the touch listener recolours it on press and release.
	 */
	Button   pSubmitButton; 
	
	/**
	 * Holds the latest warning dialog so the delayed TimerTask can dismiss it; a second empty-name
	 * submit replaces the reference.
	 */
	public AlertDialog alertDialog ;
	public  AbsoluteLayout view;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 恢复状态
		setContentView(R.layout.activity_edit_member_info_view); // 布局
	
		// These must be set before loadUI, which creates every control with
		// Base.currentActivityContext.
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_EditMemberInfoViewActivity;
		Base.currentActivity = this;
		view = (AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);		
		
		loadUI();
	}

	protected void onStart() {
		super.onStart();
		// Re-registers this activity in Base when it becomes visible again, since another
		// activity's callbacks overwrite the same static fields.
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_EditMemberInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onRestart() {
		super.onRestart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_EditMemberInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onResume() {
		super.onResume();

		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_EditMemberInfoViewActivity;
		Base.currentActivity = this;
		
	}
	
	
	/**
	 * 加载用户控件
	 */
	public boolean loadUI() {
		// The guard makes repeated calls leave the existing controls in place and just return
		// true.
		if( this.isUILoaded == false )
		{
			int ctrl_x, ctrl_y, ctrl_width, ctrl_height;

			//加载头部Bar控件
			ctrl_x = Base.appStartPosition_x;
			ctrl_y = Base.appStartPosition_y;
			ctrl_width = Base.appScreenWidth;
			ctrl_height = 50;// 设置高度
			_TopBarView = new TopBarView();
			// The title text is the stored member name at the moment the UI is built.
			_TopBarView.init(this, 2, Base.pSysController.pMemberInfoData.name);
			_TopBarView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height);			
			_TopBarView.loadData();
		
			//加载下部分 Panel
			int pSubPanelxPostion = 10  ;
			int pSubPanelWidth  = Base.appScreenWidth  - 20 ;
			// The panel sits 20 px below the top bar with a 10 px margin on each side; for a
			// 480-wide screen it is 460 wide at x 10.
			int pSubPanelHeight = ( Base.appHeight - ctrl_height ) - 20;
			pSubPanel = new AbsoluteLayout( Base.currentActivityContext ) ;
			pSubPanel.setBackgroundColor(Color.rgb(250, 250 , 250)) ;
			Base.loadView(view, pSubPanel, pSubPanelxPostion , ctrl_y+ctrl_height+20 , pSubPanelWidth,pSubPanelHeight);
		
			//加载User图片
			int image_width = 40;
			int image_height = 40;
			int image_x = 10;
			int image_y = 20;
			
			ImageView userIcon = new ImageView(Base.currentActivityContext);			
			// The icon is drawn 30x30 at (10,20), while the layout below reserves image_width 40
			// for it.
			Base.loadView(pSubPanel,userIcon,image_x,image_y,30,30);
			userIcon.setBackgroundColor( Color.WHITE); 
			userIcon.setImageBitmap( Base.readBitMap(R.drawable.user1) ); 
			
			//用户姓名输入框
			ctrl_width   = pSubPanelWidth - 50 - image_x ;
			ctrl_height  = image_height ;
			ctrl_x       = image_x + image_width ;
			ctrl_y       = image_y ;
						
			pFullName = new ClearEditText( Base.currentActivityContext ); 				
			pFullName.setHintTextColor( Color.LTGRAY );				
			pFullName.setHint("用户姓名");
			pFullName.setText(Base.pSysController.pMemberInfoData.name);
			pFullName.setBackgroundColor( Color.rgb(250, 250 , 250) ) ;
			pFullName.setGravity( Gravity.LEFT );			
			Base.loadView(pSubPanel,pFullName,ctrl_x,ctrl_y,ctrl_width,ctrl_height);
			pFullName.setInputType( android.text.InputType.TYPE_CLASS_TEXT ) ;
			
			//用户姓名输入框下面的分割线GreenLine1<--1Pixel
			ImageView GreenLine1 = new ImageView(Base.currentActivityContext);			
			// One-pixel divider at panel y 64, just under the name field, which ends at 20 + 40 =
			// 60.
			Base.loadView(pSubPanel,GreenLine1,0,64, (Base.appScreenWidth  - 20) ,1);
			GreenLine1.setBackgroundColor( Color.WHITE ); 
			GreenLine1.setImageBitmap( Base.readBitMap(R.drawable.greenline1) ); ;
			
			//加载手机图片
			ctrl_y = image_height + 30;
			
			ImageView phoneIcon = new ImageView(Base.currentActivityContext);		
			phoneIcon.setBackgroundColor( Color.WHITE ); 
			phoneIcon.setImageBitmap( Base.readBitMap(R.drawable.phone2) ); 
			//手机号输入框
			ctrl_width   = pSubPanelWidth - 50 - image_x ;
			ctrl_x       = image_x + image_width ;
		
			pMobilePhone = new ClearEditText( Base.currentActivityContext ) ;
			pMobilePhone.setHintTextColor( Color.LTGRAY );				
			pMobilePhone.setHint("绑定手机号");
			// Filled from mobliePhone1; the submit handler sends that stored value rather than
			// this field's text.
			pMobilePhone.setText(Base.pSysController.pMemberInfoData.mobliePhone1);
			pMobilePhone.setBackgroundColor( Color.rgb(250, 250 , 250) ) ;
			pMobilePhone.setGravity( Gravity.LEFT ); 		
			pMobilePhone.setInputType( android.text.InputType.TYPE_CLASS_TEXT ) ;
			
			ImageView GreenLine2 = new ImageView(Base.currentActivityContext);			
			GreenLine2.setBackgroundColor( Color.WHITE ); 
			GreenLine2.setImageBitmap( Base.readBitMap(R.drawable.greenline1) ); ;
			//加载提交按钮
			ctrl_y      = image_height + 80;
			ctrl_width  = ctrl_width + image_width - 10 ;
			ctrl_height = 32 ;
			ctrl_x      = image_x ;
			pSubmitButton = new Button( Base.currentActivityContext );		
			pSubmitButton.setBackgroundColor( Color.rgb(102, 204 , 51) );
			pSubmitButton.setTextColor(Color.WHITE) ;
			pSubmitButton.setText("提交");
			pSubmitButton.setTextSize(18) ;
			
			Base.loadView(pSubPanel,pSubmitButton, ctrl_x, ctrl_y, ctrl_width, ctrl_height);
			pSubmitButton.setPadding( 0, 0, 0, 0);
			//添加对其的单击事件进行响应
			pSubmitButton.setOnTouchListener( new View.OnTouchListener(){
				
				public boolean onTouch(View v, MotionEvent event) {
					
					// Press feedback is red while held and the normal green again on release; the
					// submit logic runs only on ACTION_UP.
					if(event.getAction() == MotionEvent.ACTION_DOWN ) {					
						pSubmitButton.setBackgroundColor( Color.rgb(194, 3 , 3) );
					}
					else if(event.getAction() == MotionEvent.ACTION_UP) {
						pSubmitButton.setBackgroundColor( Color.rgb(102, 204 , 51) );
						
						//Full name can not be empty
						if( pFullName.getText().toString().trim().equals("") == true )
						{
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告" ).
									setMessage("用户姓名不得为空").create();
							alertDialog.show();
							//延迟关闭
							Timer timer = new Timer();
							timer.schedule(new TimerTask() {							 
						           @Override
						          public void run() {
									alertDialog.dismiss();
						            // 停止timer
									timer.cancel();  
						           }						           
						      } , 1000);
							
							// Returning false reports the touch as unhandled, and no update is
							// attempted.
							return false;
						} 
						
						//Update member info
						boolean result = Base.pSysController.updateMemberInfo(pFullName.getText().toString().trim(),Base.pSysController.pMemberInfoData.mobliePhone1) ;
						//Jump PersonalActivity after the submit
						if (result) Base.pSysController.handleJumpToNormalForm(Base.ActivityID_PersonalActivity);
						return result;
					    
					}						
				
					// Other actions such as ACTION_MOVE are consumed without doing anything.
					return true;
				}
				
			});
			
			this.isUILoaded = true;
		}
		
		return true;
	}
	
	//标识已经加载UI
	public boolean isUILoaded = false;
	
	/**
	 * 加载数据
	 */
	public boolean loadData()
	{
		return true;
	}
	
	
	/**
	 * 按键响应函数
	 */ 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK event is routed to the controller's handleReturn and consumed;
		// repeats from a held key and all other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) // 拦截back键
		{
			Base.pSysController.handleReturn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
