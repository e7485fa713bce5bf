/*
 * Builds a member-registration form in code inside an absolute layout: a top bar, then four text
 * inputs (name, mobile phone, password, repeated password), each with an icon and a divider line,
 * a green submit button and an agreement label. Each lifecycle entry point writes this activity
 * into Base's shared static fields, so other code that reads Base.currentActivity or
 * Base.currentActivityContext reaches this screen. loadUI must run after those fields point here,
 * because every view it creates uses Base.currentActivityContext. Releasing the submit button
 * checks the fields in order and passes only a fully valid form to
 * Base.pSysController.handleRegisterMemberReq. The back key is routed to
 * Base.pSysController.handleReturn.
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

import java.util.Timer;
import java.util.TimerTask;

public class RegiestMemberReqViewActivity extends Activity{
	/**
	 * Guards loadUI so the views are built at most once per instance; it turns true only after
	 * every view has been added.
	 */
	public boolean isUILoaded = false;
	public TopBarView _TopBarView;
	/**
	 * Root panel from the layout; the top bar and the form panel are placed into it by absolute
	 * coordinates.
	 */
	public AbsoluteLayout view;

	public ClearEditText pFullName;
	public ClearEditText pMemberName;
	public ClearEditText pMobilePhone;
	public ClearEditText pPassword;
	public ClearEditText pPasswordSec;
	
	/**
	 * Light gray panel holding every form view; all coordinates inside loadUI below the top bar
	 * are relative to it.
	 */
	public AbsoluteLayout pSubPanel;
	/**
	 * pSubmitButton carries the agreement text next to the check icon and only changes color when
	 * touched; pRegiestButton is the one that validates and submits.
	 */
	Button pSubmitButton;
	Button pRegiestButton;
	
	/**
	 * Holds the latest warning dialog; each timer task reads this field when it fires, not the
	 * dialog that existed when it was scheduled.
	 */
	public AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regiest_member_req_view);
		// This must happen before loadUI, which builds every view from
		// Base.currentActivityContext.
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_RegiestMemberReqViewActivity;
		Base.currentActivity = this;

		// The layout must declare FormDisplayPanel as an AbsoluteLayout, or this cast throws
		// ClassCastException.
		view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		loadUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-registering here makes Base refer to this screen again after another activity has
		// been in front.
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_RegiestMemberReqViewActivity;
		Base.currentActivity = this;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_RegiestMemberReqViewActivity;
		Base.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_RegiestMemberReqViewActivity;
		Base.currentActivity = this;
	}

	/**
	 * Returns true in every case; a second call finds isUILoaded set and adds nothing, so views
	 * are never duplicated.
	 */
	public boolean loadUI() {
		if (isUILoaded == false) {
			int topBarCtrl_x = Base.appStartPosition_x;
			int topBarCtrl_y = Base.appStartPosition_y;
			int topBarCtrl_width = Base.appScreenWidth;
			// The 50-pixel bar height is reused to push the form panel down and to shorten its
			// height.
			int topBarCtrl_height = 50;

			_TopBarView = new TopBarView();
			_TopBarView.init(this,2,"会员注册");
			_TopBarView.loadUI(Base.currentActivityContext,view,topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();

			int pSubPanelxPostion = 10;
			// The panel is inset 10 pixels on each side; for a 480-pixel screen it is 460 wide,
			// starting at x 10.
			int pSubPanelWidth = Base.appScreenWidth-10-10;
			int pSubPanelHeight = Base.appHeight - topBarCtrl_height-10-10;
			pSubPanel = new AbsoluteLayout(Base.currentActivityContext);
			pSubPanel.setBackgroundColor(Color.rgb(250, 250, 250));
			// The panel starts 20 pixels below the bar, at top bar y plus 70.
			Base.loadView(view, pSubPanel,pSubPanelxPostion,topBarCtrl_y + topBarCtrl_height+20, pSubPanelWidth,pSubPanelHeight);
			int image_width = 40;
			int image_height = 40;
			int image_x = 10;
			int image_y = 20;
			ImageView userIcon = new ImageView(Base.currentActivityContext);
			// Icons are drawn 30 by 30, while image_width and image_height (40) only set the input
			// spacing: inputs start at x 10 + 40 = 50 and are 40 tall.
			Base.loadView(pSubPanel, userIcon, image_x, image_y, 30, 30);
			userIcon.setBackgroundColor(Color.WHITE);
			userIcon.setImageBitmap(Base.readBitMap(R.drawable.user1));
			// Despite the old-password names these values place the name input; its width is the
			// panel width minus 60, e.g. 460 gives 400.
			int pOldPasswordInput_width = pSubPanelWidth - 50 - image_x;
			int pOldPasswordInput_height = image_height;
			int pOldPasswordInput_x = image_x+image_width;
			int pOldPasswordInput_y = image_y;
			pMemberName = new ClearEditText(Base.currentActivityContext);
			pMemberName.setHintTextColor(Color.LTGRAY);
			pMemberName.setHint("用户姓名");
			pMemberName.setBackgroundColor(Color.rgb(250, 250, 250));
			pMemberName.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel,pMemberName,pOldPasswordInput_x,pOldPasswordInput_y,pOldPasswordInput_width,pOldPasswordInput_height);
			pMemberName.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			ImageView memberLine = new ImageView(Base.currentActivityContext);
			// Divider lines sit at y 64, 114, 164 and 214, each 44 below its row's top, so they
			// fall 4 pixels under the 40-pixel input; their width equals the panel width.
			Base.loadView(pSubPanel, memberLine, 0, 64, Base.appScreenWidth-20, 1);
			memberLine.setBackgroundColor(Color.WHITE);
			memberLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));

			// Rows start at y 20, 70, 120 and 170: here 40 + 10 + 20 = 70, then 40 + 80 = 120 and
			// 40 + 130 = 170, a fixed step of 50.
			image_y = image_height + 10+20;
			ImageView phoneIcon = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, phoneIcon, image_x, image_y, 30, 30);
			phoneIcon.setBackgroundColor(Color.WHITE);
			phoneIcon.setImageBitmap(Base.readBitMap(R.drawable.phone2));
			int pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
			int pNewPasswordInput_height = image_height;
			int pNewPasswordInput_x = image_x+image_width;
			int pNewPasswordInput_y = image_y;
			pMobilePhone = new ClearEditText(Base.currentActivityContext);
			pMobilePhone.setHintTextColor(Color.LTGRAY);
			pMobilePhone.setHint("手机号");
			pMobilePhone.setBackgroundColor(Color.rgb(250, 250, 250));
			pMobilePhone.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel,pMobilePhone,pNewPasswordInput_x,pNewPasswordInput_y,pNewPasswordInput_width,pNewPasswordInput_height);
			pMobilePhone.setInputType(InputType.TYPE_CLASS_PHONE);
			ImageView phoneLine = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, phoneLine, 0, 64+50, Base.appScreenWidth-20, 1);
			phoneLine.setBackgroundColor(Color.WHITE);
			phoneLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));

			
			image_y = image_height + 80;
			ImageView passwordIcon = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, passwordIcon, image_x, image_y, 30, 30);
			passwordIcon.setBackgroundColor(Color.WHITE);
			passwordIcon.setImageBitmap(Base.readBitMap(R.drawable.passwordnew));
			pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
			pNewPasswordInput_height = image_height;
			pNewPasswordInput_x = image_x+image_width;
			pNewPasswordInput_y = image_y;
			pPassword = new ClearEditText(Base.currentActivityContext);
			pPassword.setHintTextColor(Color.LTGRAY);
			pPassword.setHint("密码");
			pPassword.setBackgroundColor(Color.rgb(250, 250, 250));
			pPassword.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel,pPassword,pNewPasswordInput_x,pNewPasswordInput_y,pNewPasswordInput_width,pNewPasswordInput_height);
			// The password variation makes the field show dots instead of the typed characters.
			pPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			ImageView passwordLine = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, passwordLine, 0, 64+100, Base.appScreenWidth-20, 1);
			passwordLine.setBackgroundColor(Color.WHITE);
			passwordLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));

			
			image_y = image_height + 130;
			ImageView passwordSecIcon = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, passwordSecIcon, image_x, image_y, 30, 30);
			passwordSecIcon.setBackgroundColor(Color.WHITE);
			passwordSecIcon.setImageBitmap(Base.readBitMap(R.drawable.password2));
			pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
			pNewPasswordInput_height = image_height;
			pNewPasswordInput_x = image_x+image_width;
			pNewPasswordInput_y = image_y;
			pPasswordSec = new ClearEditText(Base.currentActivityContext);
			pPasswordSec.setHintTextColor(Color.LTGRAY);
			pPasswordSec.setHint("再次输入密码");
			pPasswordSec.setBackgroundColor(Color.rgb(250, 250, 250));
			pPasswordSec.setGravity(Gravity.LEFT);
			Base.loadView(pSubPanel,pPasswordSec,pNewPasswordInput_x,pNewPasswordInput_y,pNewPasswordInput_width,pNewPasswordInput_height);
			pPasswordSec.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			ImageView passwordSecLine = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, passwordSecLine, 0, 64+150, Base.appScreenWidth-20, 1);
			passwordSecLine.setBackgroundColor(Color.WHITE);
			passwordSecLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));

			
			int regiest_y = image_height + 180;
			// With a 400-pixel input, width is (40 + 400) / 2 - 10 = 210 and x is 210 + 30 = 240;
			// after the extra 60 offset the button spans x 300 to 450 inside a 460-wide panel.
			int pRegiestReqButton_width = (image_width+pNewPasswordInput_width)/2-10;
			int pRegiestReqButton_height = 32;
			// Fixed y 220 puts the button row just under the last divider at 214.
			int pRegiestReqButton_y = 210+10;
			int pHandleFindPasswordReqButton_width = pRegiestReqButton_width;
			int pHandleFindPasswordReqButton_height = pRegiestReqButton_height;
			int pHandleFindPasswordReqButton_x = pRegiestReqButton_width+10+20;
			int pHandleFindPasswordReqButton_y = pRegiestReqButton_y;
			pRegiestButton = new Button(Base.currentActivityContext);
			pRegiestButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pRegiestButton.setTextColor(Color.WHITE);
			pRegiestButton.setText("提交");
			pRegiestButton.setTextSize(18);
			Base.loadView(pSubPanel,pRegiestButton,pHandleFindPasswordReqButton_x+60,pHandleFindPasswordReqButton_y,pHandleFindPasswordReqButton_width-60,pHandleFindPasswordReqButton_height);
			pRegiestButton.setPadding(0, 0, 0, 0);
			// Press turns the button red; release restores green and runs the checks.
			pRegiestButton.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						pRegiestButton.setBackgroundColor(Color.rgb(194, 3, 3));
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						pRegiestButton.setBackgroundColor(Color.rgb(102, 204, 51));
						// The checks run in order (name, phone, password, repeat, match); only the
						// first failure is shown and the rest are skipped.
						if(pMemberName.getText().toString().trim().equals("") ){
							// The dialog is owned by whatever Base.currentActivity holds, which
							// the lifecycle methods keep set to this screen.
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("用户姓名不得为空").create();
							alertDialog.show();      
							// the warning closes itself after one second
					        final Timer t = new Timer();    
					        t.schedule(new TimerTask() {
								@Override
								public void run() {
									alertDialog.dismiss();    
			                        // Cancelling after the single run ends the timer's background
			                        // thread.
			                        t.cancel();
								}
					        	
					        }, 1000);
					        // A failed check returns false, so the release is not consumed.
					        return false;
						}else if(pMobilePhone.getText().toString().trim().equals("")){
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("绑定手机不得为空").create();
							alertDialog.show();      
					        final Timer t = new Timer();    
					        t.schedule(new TimerTask() {
								@Override
								public void run() {
									alertDialog.dismiss();    
			                        t.cancel();
								}
					        	
					        }, 1000);
					        return false;
						}else if(pPassword.getText().toString().trim().equals("")){
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("密码不得为空").create();
							alertDialog.show();      
					        final Timer t = new Timer();    
					        t.schedule(new TimerTask() {
								@Override
								public void run() {
									alertDialog.dismiss();    
			                        t.cancel();
								}
					        	
					        }, 1000);
					        return false;
						}else if(pPasswordSec.getText().toString().trim().equals("")){
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("请再次输入密码").create();
							alertDialog.show();      
					        final Timer t = new Timer();    
					        t.schedule(new TimerTask() {
								@Override
								public void run() {
									alertDialog.dismiss();    
			                        t.cancel();
								}
					        	
					        }, 1000);
					        return false;
						}else if(!pPasswordSec.getText().toString().trim().equals(pPassword.getText().toString().trim())){
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("警告").setMessage("两次输入的密码需一致").create();
							alertDialog.show();      
					        final Timer t = new Timer();    
					        t.schedule(new TimerTask() {
								@Override
								public void run() {
									alertDialog.dismiss();    
			                        t.cancel();
								}
					        	
					        }, 1000);
					        return false;
						}else{
							// The phone number is passed twice, as first and fourth argument; the
							// repeated password is sent, which equals the first one after the
							// check; the controller's result becomes this listener's return value.
							return Base.pSysController.handleRegisterMemberReq(pMobilePhone.getText().toString().trim(),pPasswordSec.getText().toString().trim(),
									pMemberName.getText().toString().trim(),pMobilePhone.getText().toString().trim(),"1");
						}
					}
					// Consuming the press (and any other action) keeps the gesture coming to this
					// listener, so the release that triggers the checks is delivered.
					return true;
				}
			});
			
			
			// The image variables are reused for a 24-by-24 check icon at x 10, y 226, level with
			// the submit button.
			image_width = 24;
			image_height = 24;
			image_x = 10;
			image_y = pHandleFindPasswordReqButton_y+6;
			ImageView pConfirm = new ImageView(Base.currentActivityContext);
			Base.loadView(pSubPanel, pConfirm, image_x, image_y, image_width, image_height);
			pConfirm.setBackgroundColor(Color.WHITE);
			pConfirm.setImageBitmap(Base.readBitMap(R.drawable.checked));
			int pConfirm_width = 120;
			int pConfirm_height = 20;
			int pConfirm_x = 10+image_width+10;
			// The label starts 2 pixels lower than the icon, at y 228, and right of it at x 44.
			int pConfirm_y = pHandleFindPasswordReqButton_y+8;
			pSubmitButton = new Button(Base.currentActivityContext);
			pSubmitButton.setTextColor(Color.LTGRAY);
			pSubmitButton.setBackgroundColor(Color.WHITE);
			pSubmitButton.setTextSize(14);
			pSubmitButton.setText("同意用户注册协议");
			Base.loadView(pSubPanel,pSubmitButton,pConfirm_x,pConfirm_y,pConfirm_width,pConfirm_height);
			pSubmitButton.setPadding(0, 0, 0, 0);
			// Returning false lets the Button's own touch handling run too; no registration logic
			// is attached to this label.
			pSubmitButton.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						pSubmitButton.setBackgroundColor(Color.rgb(194, 3, 3));
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						pSubmitButton.setBackgroundColor(Color.WHITE);
					}
					return false;
				}
			});
			
			isUILoaded = true;
		}
		return true;
	}

	/**
	 * Does no work and always returns true; the form starts empty.
	 */
	public boolean loadData() {
		return true;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyProcessed = false;
		// Only the first back press is handled (repeat count 0) and consumed, so the default
		// finish does not run; repeats and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Base.pSysController.handleReturn();
			isKeyProcessed = true;
		} else {
			isKeyProcessed = super.onKeyDown(keyCode, event);
		}
		return isKeyProcessed;
	}
	
	
}
