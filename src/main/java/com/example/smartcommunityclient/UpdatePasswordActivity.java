/*
 * Shows a form for changing the signed-in member's password and submits it. onCreate points Base's
 * static fields at this activity and then calls loadUI. loadUI builds a top bar and a panel of
 * three password fields, divider images and a submit button, each placed by absolute position.
 * Releasing the button runs checks in a fixed order, and each failure shows a warning dialog that
 * a Timer closes after two seconds. When all checks pass, pMemberInfoData.updatePassword is
 * called; a true result stores the new password through pSysController and then jumps to the
 * personal screen.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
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
import com.Message.Msg_UpdatePasswordResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the form widgets in fields so the submit listener can still read them after loadUI has
 * returned.
 */
public class UpdatePasswordActivity extends Activity {
	
	//top 
	public TopBarView _TopBarView; 
		 
	//对话显示
	public AlertDialog alertDialog;
	
	public AbsoluteLayout view;	
	/**
	 * Set at the end of loadUI, so a second call returns without building the widgets again.
	 */
	public boolean isUILoaded=false;
		
	//表单控制
	public AbsoluteLayout pSubPanel;	
	/**
	 * Filled in by loadUI and null before it runs.
	 */
	ClearEditText pOldPassword;
	ClearEditText pNewPassword;
	ClearEditText pNewPassword2;
	Button pSubmitButton;
	
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart_view);
		
		// These shared fields are set before loadUI because loadUI creates every view from
		// Base.currentActivityContext, and the submit handler builds its dialogs on
		// Base.currentActivity.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_UpdatePasswordActivity;
		Base.currentActivity=this;
		
		// The root of activity_cart_view is an AbsoluteLayout, and every control below is placed
		// into it by coordinates.
		view=(AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		loadUI();
	 	
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// Reassigned each time the screen comes back to the foreground, so Base points at this
		// activity again after another screen has overwritten these shared fields.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_UpdatePasswordActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_UpdatePasswordActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_UpdatePasswordActivity;
		Base.currentActivity=this;
	}
		
	
	//UI上控件相对坐标，建一个AbsoluteLayout(绝对布局)
		
	public boolean loadUI()
	{
		if(isUILoaded==false)
		{
					
			//top
			int topBarCtrl_x=Base.appStartPosition_x,topBarCtrl_y=Base.appStartPosition_y,topBarCtrl_width=Base.appScreenWidth,topBarCtrl_height=50;
			_TopBarView=new TopBarView();
			_TopBarView.init(this,2,"找回密码");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();
		
			
							
			//显示到画布上
			int pSubPanelxPostion=10;
			// The panel keeps a 10-pixel margin on each side. With appScreenWidth 480 it is 460
			// wide at x 10, and it starts 20 pixels below the 50-high top bar.
			int pSubPanelWidth=Base.appScreenWidth-pSubPanelxPostion*2;
			int pSubPanelHeight=Base.appHeight-topBarCtrl_height-pSubPanelxPostion*2;
			pSubPanel=new AbsoluteLayout(Base.currentActivityContext);	 
			pSubPanel.setBackgroundColor(Color.rgb(250, 250, 250));
			Base.loadView(view, pSubPanel, pSubPanelxPostion,topBarCtrl_y+topBarCtrl_height+pSubPanelxPostion*2,pSubPanelWidth,pSubPanelHeight);	
						
			
			int image_width=40,image_height=40;	
			int image_x=10,image_y=20;				
			//原始密码 图标
			ImageView phoneIcon=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,phoneIcon,image_x,image_y,30,30);
			phoneIcon.setBackgroundColor(Color.WHITE);
			phoneIcon.setImageBitmap(Base.readBitMap(R.drawable.phone2));
			//原始密码输入 区域			
			int pOldPasswordInput_width=pSubPanelWidth-50-image_x;
			int pOldPasswordInput_height=image_height;
			int pOldPasswordInput_x=image_x+image_width;
			int pOldPasswordInput_y=image_y;
			pOldPassword=new ClearEditText(Base.currentActivityContext);
			pOldPassword.setHintTextColor(Color.LTGRAY);
			pOldPassword.setHint("原始密码");
			pOldPassword.setBackgroundColor(Color.rgb(250, 250, 250));
			pOldPassword.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel, pOldPassword, pOldPasswordInput_x,pOldPasswordInput_y,pOldPasswordInput_width,pOldPasswordInput_height);	
			pOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				
			//分割线1
			ImageView dividerLine1=new ImageView(Base.currentActivityContext);		
			// Divider y values 64, 114 and 164 sit just below the 40-high rows that start at y 20,
			// 70 and 120.
			Base.loadView(pSubPanel,dividerLine1,0,64,Base.appScreenWidth-20,1);			
			dividerLine1.setBackgroundColor(Color.WHITE);
			dividerLine1.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
							
			
			//新密码行
			image_y=image_height+30;
			//图标
			ImageView messageIcon=new ImageView(Base.currentActivityContext);		
			// image_y is now 70, the second row. The message icon and the new-password icon are
			// both placed at (10, 70) with the same 30 by 30 size.
			Base.loadView(pSubPanel,messageIcon,image_x,image_y,30,30);
			messageIcon.setBackgroundColor(Color.WHITE);
			messageIcon.setImageBitmap(Base.readBitMap(R.drawable.message));
			int pMessageInput_width=pSubPanelWidth-50-image_x;
			int pMessageInput_x=image_x+image_width;
			//图标
			ImageView newPasswordIcon=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,newPasswordIcon,image_x,image_y,30,30);			
			newPasswordIcon.setBackgroundColor(Color.WHITE);
			newPasswordIcon.setImageBitmap(Base.readBitMap(R.drawable.passwordnew));
			//新密码输入 区域			
			int pNewPasswordInput_width=pSubPanelWidth-50-image_x;
			int pNewPasswordInput_height=image_height;
			int pNewPasswordInput_x=image_x+image_width;
			int pNewPasswordInput_y=image_y;
			pNewPassword=new ClearEditText(Base.currentActivityContext);
			pNewPassword.setHintTextColor(Color.LTGRAY);
			pNewPassword.setHint("新密码");
			pNewPassword.setBackgroundColor(Color.rgb(250, 250, 250));
			pNewPassword.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel, pNewPassword, pNewPasswordInput_x,pNewPasswordInput_y,pNewPasswordInput_width,pNewPasswordInput_height);	
			pNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
									
			
			//分割线2
			ImageView dividerLine2=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,dividerLine2,0,114,Base.appScreenWidth-20,1);			
			dividerLine2.setBackgroundColor(Color.WHITE);
			dividerLine2.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			
			// Third row: 40 + 80 = 120.
			image_y=image_height+80;
			ImageView passwordIcon2=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,passwordIcon2,image_x,image_y,30,30);			
			passwordIcon2.setBackgroundColor(Color.WHITE);
			passwordIcon2.setImageBitmap(Base.readBitMap(R.drawable.password2));
			//再次输入新密码 区域			
			pNewPasswordInput_width=pSubPanelWidth-50-image_x;
			pNewPasswordInput_height=image_height;
			pNewPasswordInput_x=image_x+image_width;
			pNewPasswordInput_y=image_y;
			pNewPassword2=new ClearEditText(Base.currentActivityContext);
			pNewPassword2.setHintTextColor(Color.LTGRAY);
			pNewPassword2.setHint("再次输入新密码");
			pNewPassword2.setBackgroundColor(Color.rgb(250, 250, 250));
			pNewPassword2.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel, pNewPassword2, pNewPasswordInput_x,pNewPasswordInput_y,pNewPasswordInput_width,pNewPasswordInput_height);
			pNewPassword2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
																
			//分割线3
			ImageView dividerLine3=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,dividerLine3,0,164,Base.appScreenWidth-20,1);			
			dividerLine3.setBackgroundColor(Color.WHITE);
			dividerLine3.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
											
			

			//提交按钮
			int pRegiestReqButton_width=(image_width+pNewPasswordInput_width)/2-10, pRegiestReqButton_height=32,pRegiestReqButton_x=pRegiestReqButton_width+10+20;;			
			// Button width is (40 + input width) / 2 - 10, and x is that width plus 30. With a
			// 400-wide input this gives a button 210 wide at x 240. The y of 170 places it just
			// under the third divider at 164.
			int pRegiestReqButton_y=160;
			pRegiestReqButton_y=pRegiestReqButton_y+10;
			int pHandleFindPasswordReqButton_width=pRegiestReqButton_width;
			int pHandleFindPasswordReqButton_height=pRegiestReqButton_height;
			int pHandleFindPasswordReqButton_x=pRegiestReqButton_x;
			int pHandleFindPasswordReqButton_y=pRegiestReqButton_y;
			pSubmitButton=new Button(Base.currentActivityContext);
			pSubmitButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pSubmitButton.setTextColor(Color.WHITE);
			pSubmitButton.setText("提交");
			pSubmitButton.setTextSize(18);	
			Base.loadView(pSubPanel, pSubmitButton, pHandleFindPasswordReqButton_x,pHandleFindPasswordReqButton_y,pHandleFindPasswordReqButton_width,pHandleFindPasswordReqButton_height);
			pSubmitButton.setPadding(0, 0, 0, 0);
			// OnTouchListener here is this class's own member class, so this anonymous subclass
			// replaces its tag-based onTouch. Pressing turns the button red, and releasing
			// restores the green before the form is validated.
			pSubmitButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pSubmitButton.setBackgroundColor(Color.rgb(194, 3, 3));
					} 
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						pSubmitButton.setBackgroundColor(Color.rgb(102, 204, 51));
						
						// Checks run in this order: old password empty, confirmation empty, new
						// password empty, then mismatch. Only the first check that fails shows a
						// dialog, and emptiness is tested on trimmed text.
						if(pOldPassword.getText().toString().trim().equals(""))
						{							
							// Each warning is built on Base.currentActivity and stored in the
							// alertDialog field, which the timer task reads when it fires two
							// seconds later.
							alertDialog = new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("请输入原始密码")
							.create();
							alertDialog.show();
							final Timer t= new Timer();
							TimerTask task=new TimerTask(){
								    public void run()
								    {
								    	alertDialog.dismiss();
								    	// Cancelling the timer from inside its single task lets
								    	// its background thread end once the task finishes.
								    	t.cancel();
								    }		
							};
							t.schedule(task, 2000); 	
						}
						else if(pNewPassword2.getText().toString().trim().equals(""))
						{
							alertDialog = new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("请再次输入新密码")
							.create();
						alertDialog.show();
						final Timer t= new Timer();
						TimerTask task=new TimerTask(){
							    public void run()
							    {
							    	alertDialog.dismiss();
							    	t.cancel();
							    }		
						};
						t.schedule(task, 2000);
						}//if
						else if(pNewPassword.getText().toString().trim().equals(""))
						{							
							alertDialog = new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("请输入新密码")
							.create();
							alertDialog.show();
							final Timer t= new Timer();
							TimerTask task=new TimerTask(){
								    public void run()
								    {
								    	alertDialog.dismiss();
								    	t.cancel();
								    }		
							};
							t.schedule(task, 2000); 	
						}//if
						else if(pNewPassword2.getText().toString().equals(pNewPassword.getText().toString())==false)
						{
							// The mismatch test compares untrimmed text, so values that differ
							// only in surrounding spaces are reported as different. The update
							// call below, by contrast, sends trimmed values.
							alertDialog = new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("两次输入的密码不一致")
							.create();
							alertDialog.show();
							final Timer t= new Timer();
							TimerTask task=new TimerTask(){
								    public void run()
								    {
								    	alertDialog.dismiss();
								    	t.cancel();
								    }		
							};
							t.schedule(task, 2000);
						}//if
						else
						{
							Msg_UpdatePasswordResponse pMsg_UpdatePasswordResponse;
							// Sends the trimmed old password, and the trimmed confirmation as the
							// new password. A null response and a false result both lead to the
							// same failure message.
							pMsg_UpdatePasswordResponse=Base.pSysController.pMemberInfoData.updatePassword(pOldPassword.getText().toString().trim(), pNewPassword2.getText().toString().trim());
							if(pMsg_UpdatePasswordResponse==null)
							{
								alertDialog = new AlertDialog.Builder(Base.currentActivity)
								.setTitle("警告")
								.setMessage("修改密码失败")
								.create();
								alertDialog.show();
								final Timer t= new Timer();
								TimerTask task=new TimerTask(){
									    public void run()
									    {
									    	alertDialog.dismiss();
									    	t.cancel();
									    }		
								};
								t.schedule(task, 2000);
							}//if
							else if(pMsg_UpdatePasswordResponse.result==false)
							{
								alertDialog = new AlertDialog.Builder(Base.currentActivity)
								.setTitle("警告")
								.setMessage("修改密码失败")
								.create();
								alertDialog.show();
								final Timer t= new Timer();
								TimerTask task=new TimerTask(){
									    public void run()
									    {
									    	alertDialog.dismiss();
									    	t.cancel();
									    }		
								};
								t.schedule(task, 2000);
							}
							else
							{
								//更新用户密码
								Base.pSysController.userPasswordUpdated(pNewPassword2.getText().toString().trim());
								
								// The new password is handed to pSysController only after a true
								// result. The success notice stays up for two seconds.
								alertDialog = new AlertDialog.Builder(Base.currentActivity)
								.setTitle("通知")
								.setMessage("修改密码成功！")
								.create();
								alertDialog.show();
								final Timer t= new Timer();
								TimerTask task=new TimerTask(){
									    public void run()
									    {
									    	alertDialog.dismiss();
									    	t.cancel();
									    	// Navigation happens inside the timer task, after the
									    	// success notice has been dismissed.
									    	Base.pSysController.handleJumpToNormalForm(Base.ActivityID_PersonalActivity);
									    }		
								};
								t.schedule(task, 2000);
								// Only the success path consumes the release event. Every other
								// path returns false below, which leaves the Button's own touch
								// handling to run as well.
								return true;								
							}//else																
						}//else						
					}//else if
					return false;
				}
			});
			
			
			isUILoaded=true;
		}//if
						
		return true;
	}
	
	public boolean loadData()
	{
		return true;
	}

	public void orderDetailInfoChanged()
	{	
				
	}
	
	
	//－－－－－－－－－－－－－－－－本屏监听事件－－－－－－－－－－－－－－－
		//底部菜单响应
		 public class OnTouchListener implements View.OnTouchListener    //定义了一个实现View.onTouchListener接口的类
		 {
		     /**
		      * Maps a view's tag of 0 to 3 onto the main, find-goods, community and personal
		      * activity IDs through handleFormJumpToRoot, acting only on finger-down. Any other
		      * tag value does nothing. It returns true so the gesture stays with this listener.
		      */
		     public boolean onTouch(View v,  MotionEvent event)         //onTouch()方法用于检测用户触摸的动作   View v 代表 每个触摸的响应控件  View参数代表了你所触摸的控件  MotionEvent event事件
		     {
		         int id=Integer.parseInt(v.getTag()==null?"":v.getTag().toString());
		         
		         if(event.getAction() == MotionEvent.ACTION_DOWN)       //判断用户的触摸事件 MotionEvent.ACTION_DOWN手指已经触屏幕的那一刹那 也就是按下
		         {
					if (id == 0) {
						// 首页
						Base.pSysController
								.handleFormJumpToRoot(Base.ActivityID_MainActivity);

					}//if
					else if (id == 1) {
						// 找货源
						Base.pSysController.handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);
					}//else if					
					else if (id == 2) {
						// 社区
						Base.pSysController.handleFormJumpToRoot(Base.ActivityID_CommunityActivity);
					}//else if
					else if (id == 3) {
						// 个人
						Base.pSysController.handleFormJumpToRoot(Base.ActivityID_PersonalActivity);
					}//else if																					           
		         }//if
		         
		         return true;
		     }        
		 }	
		

	
	
	//－－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		// A first back press asks pSysController.handleReturn to navigate and is consumed.
		// Auto-repeated back events and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			Base.pSysController.handleReturn();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
