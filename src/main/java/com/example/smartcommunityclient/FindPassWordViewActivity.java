/*
 * Builds and runs a password-reset screen: a top bar and a panel holding a phone number field, a
 * button that requests an SMS code, a code field, two new-password fields and a submit button, all
 * placed at absolute pixel positions. Every lifecycle entry point writes this activity into the
 * shared Base fields, so views and dialogs built from Base.currentActivity and
 * Base.currentActivityContext land on this screen. onCreate finds the root layout and then calls
 * loadUI, which builds everything once. After that, the screen acts only through touch listeners,
 * which check input, show warning dialogs that close themselves and hand valid requests to
 * Base.pSysController. The back key is also routed to that controller.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.Base.Base;
import com.Base.CommUIElement.ClearEditText;
import com.Base.CommUIElement.TopBarView;

import java.util.Timer;
import java.util.TimerTask;

public class FindPassWordViewActivity extends Activity {
	
	/**
	 * Root absolute layout taken from the content view. loadUI attaches the top bar and the
	 * sub-panel to it, so it must be assigned before loadUI runs.
	 */
	public AbsoluteLayout view;
    /**
     * Holds only the most recently shown dialog, since each handler replaces it. Timers therefore
     * keep their own reference to the dialog they must close.
     */
    public  AlertDialog alertDialog;
    public      TopBarView  _TopBarView;
	
    /**
     * Inner panel that owns every icon, field, separator and button. The positions given to
     * Base.loadView below are relative to it.
     */
    public      AbsoluteLayout pSubPanel;          
    ClearEditText  pMobilePhone;       
    EditText  pNewPassword;
    EditText  pNewPassword2;
    EditText  pSMCode;
     
    
    Button    pGetSMCodeButton;
    Button    pSubmitButton;
      
    /**
     * Guards loadUI so a second call does not add a second set of views. It is set only after
     * every view and listener is in place.
     */
    public boolean  isUILoaded =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass_word_view);		
	    // loadUI reads Base.currentActivityContext to create views, and the handlers read
	    // Base.currentActivity to build dialogs, so these must be set before loadUI is called
	    // below.
	    Base.currentActivity=this;
	    Base.currentActivityContext = this;
	    Base.currentFirstLevelActivityID =Base.ActivityID_FindPassWordViewActivity;
	    Base.currentActivity=this;
	    		
        // The cast requires FormDisplayPanel in the layout to be an AbsoluteLayout, otherwise it
        // throws here.
        view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
        view.setBackgroundColor(Color.WHITE);
        
        loadUI();		
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
	    // Repeated in onStart, onRestart and onResume so the shared Base fields point back at this
	    // screen whenever it returns to the front after another activity changed them.
	    Base.currentActivity=this;
	    Base.currentActivityContext = this;	    
	    Base.currentFirstLevelActivityID =Base.ActivityID_FindPassWordViewActivity;
	    Base.currentActivity=this;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	    Base.currentActivity=this;
	    Base.currentActivityContext = this;	    
	    Base.currentFirstLevelActivityID =Base.ActivityID_FindPassWordViewActivity;		
	    Base.currentActivity=this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    Base.currentActivity=this;
	    Base.currentActivityContext = this;	    
	    Base.currentFirstLevelActivityID =Base.ActivityID_FindPassWordViewActivity;		
	    Base.currentActivity=this;
	}	
	
	// 加载UI元素的函数
		public boolean loadUI() 
		{	
			// Builds the views only on the first call; later calls skip straight to returning
			// true.
			if (!isUILoaded) {
				int topBarCtrl_x=Base.appStartPosition_x;
				int topBarCtrl_y=Base.appStartPosition_y;
				int topBarCtrl_width=Base.appScreenWidth;
				// The top bar spans the full screen width at the app start position and is 50 px
				// tall. The panel placement below depends on this height.
				int topBarCtrl_height=50;
				_TopBarView=new TopBarView();
		        _TopBarView.init(this, 2, "找回密码");
				_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width, topBarCtrl_height);
		        _TopBarView.loadData();

		        // The panel is inset 10 px on each side. With a 480 px screen it starts at x 10
		        // and is 460 px wide, and it begins 20 px below the bottom of the top bar.
		        int pSubPanelxPostion=0+10;	        
		        int pSubPanelWidth=Base.appScreenWidth-20;
		        int pSubPanelHeight=Base.appHeight-topBarCtrl_height-20;
		        
		        pSubPanel=new AbsoluteLayout(Base.currentActivityContext);
		        pSubPanel.setBackgroundColor((Color.rgb(250, 250, 250)));        
		        Base.loadView(view, pSubPanel, pSubPanelxPostion, topBarCtrl_y+topBarCtrl_height+20, pSubPanelWidth, pSubPanelHeight);	        
		  
		        // 加载绑定的手机号码输入框
		        int image_width=40;
		        // Each row reserves a 40 px square slot for its icon, but the icons are drawn at
		        // 30x30, which leaves a gap before the field.
		        int image_height=40;
		        int image_x=10;
		        // image_y is the running row cursor. Each block below advances it by the previous
		        // row's height plus a 10 px gap.
		        int image_y=20;
		        
		        
		        ImageView phoneIcon = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, phoneIcon, image_x, image_y, 30, 30);
		        phoneIcon.setBackgroundColor(Color.WHITE);
		        phoneIcon.setImageBitmap(Base.readBitMap(R.drawable.phone2));
	        
		        // Fields start after the 40 px icon slot and stop 10 px short of the panel edge.
		        // For a 460 px panel the width is 460-50-10 = 400 at x 50, ending at 450.
		        int pOldPasswordInput_width = pSubPanelWidth - 50 - image_x;
		        int pOldPasswordInput_height = image_height;
		        int pOldPasswordInput_x = image_x + image_width;
		        int pOldPasswordInput_y = image_y;

		        pMobilePhone=new ClearEditText(Base.currentActivityContext);
		        pMobilePhone.setHintTextColor(Color.LTGRAY);
		        pMobilePhone.setHint("绑定的手机号");
		        pMobilePhone.setBackgroundColor((Color.rgb(250, 250, 250)));
		        pMobilePhone.setGravity(Gravity.LEFT);        
		        Base.loadView(pSubPanel, pMobilePhone, pOldPasswordInput_x, pOldPasswordInput_y, pOldPasswordInput_width, pOldPasswordInput_height);	                 
				// The phone input type brings up a numeric dial-style keyboard for this field.
				pMobilePhone.setInputType(InputType.TYPE_CLASS_PHONE);
				
				ImageView phoneLine = new ImageView(Base.currentActivityContext);
		        // Separator y values are fixed rather than taken from image_y. Here 64 sits 4 px
		        // under the phone row, which spans 20 to 60, so these values must be updated by
		        // hand if row heights or gaps change.
		        Base.loadView(pSubPanel, phoneLine, 0, 64, Base.appScreenWidth - 20, 1);
		        phoneLine.setBackgroundColor(Color.WHITE);
		        phoneLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));	
				        
		        // 加载获取验证码按钮
		        
		        image_y = image_y + image_height + 10;
		        
		        // After the phone row the cursor is 20+40+10 = 70. The button covers the icon slot
		        // plus the field, 40+400 = 440 px from x 10 to 450.
		        int pSubmitButton_width = pOldPasswordInput_width + image_width;
		        int pSubmitButton_height = 32;
		        int pSubmitButton_x = image_x;
		        int pSubmitButton_y = image_y;
		            
		        pGetSMCodeButton=new Button(Base.currentActivityContext);
		        pGetSMCodeButton.setBackgroundColor((Color.rgb(102, 204, 51)));	
		        pGetSMCodeButton.setTextColor(Color.WHITE);         
		        pGetSMCodeButton.setTextSize(18);           
		        pGetSMCodeButton.setText("获取短信验证码");
		        Base.loadView(pSubPanel, pGetSMCodeButton, pSubmitButton_x, pSubmitButton_y, pSubmitButton_width, pSubmitButton_height);	 
		        pGetSMCodeButton.setPadding(0, 0, 0, 0);
		        pGetSMCodeButton.setOnTouchListener(
		    			new View.OnTouchListener() {					
		    				@Override
		    				public boolean onTouch(View v, MotionEvent event) {
		    					// DOWN only tints the button as pressed feedback. The action runs
		    					// on UP, after the colour is restored.
		    					if( event.getAction()==MotionEvent.ACTION_DOWN )
		    					{
		    						pGetSMCodeButton.setBackgroundColor((Color.rgb(194, 3, 3)));	 
		    					}	
		    					else if( event.getAction()==MotionEvent.ACTION_UP )
		    					{		    						
		    						// Whitespace-only input is trimmed to empty here and triggers
		    						// the warning instead of a request.
		    						pGetSMCodeButton.setBackgroundColor((Color.rgb(102, 204, 51)));	 
		    						
		    						//首先判断手机号是否为空
		    						if (pMobilePhone.getText().toString().trim().equals("")) {
		    							alertDialog = new AlertDialog.Builder(Base.currentActivity)
		                                        .setTitle("警告")
		                                        .setMessage("请输入手机号")
		                                        .create();                   
		    			                alertDialog.show(); 
		    			                // Each warning gets its own Timer, which closes only its own
		    			                // dialog. It is cancelled inside its own task after 2000 ms,
		    			                // so its thread ends after the single run.
		    			                final AlertDialog shown = alertDialog;
		    			                final Timer t = new Timer();		                
		    			                t.schedule(new TimerTask() 
		    			                { 		                	
		    			                    public void run() 
		    			                    { 
		    			                    	shown.dismiss();
		    			                    	t.cancel(); 
		    			                    } 
		    			                }, 2000);  
				
									} else {
										// Only the trimmed number is sent. This screen shows
										// nothing after the request, so any response must come
										// from the controller.
										Base.pSysController.askForSMCode(pMobilePhone.getText().toString().trim());
									}
		    					}
		    					// Returning false leaves the event to the Button's own handling.
		    					// Because that handling takes the DOWN, the matching UP still
		    					// reaches this listener.
		    					return false;
		    				}	    				
		    			}
		    		);
		        
		        // 加载短信验证码输入框        
		        image_y = image_y + pSubmitButton_height + 10;	
		        
		        ImageView smsIcon = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, smsIcon, image_x, image_y, 30, 30);
		        smsIcon.setBackgroundColor(Color.WHITE);
		        smsIcon.setImageBitmap(Base.readBitMap(R.drawable.message));
		        
		        int pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
		        int pNewPasswordInput_height = image_height;
		        int pNewPasswordInput_x = image_x + image_width;
		        int pNewPasswordInput_y = image_y;

		        pSMCode=new ClearEditText(Base.currentActivityContext);
		        pSMCode.setHintTextColor(Color.LTGRAY);
		        pSMCode.setHint("短信验证码");
		        pSMCode.setBackgroundColor((Color.rgb(250, 250, 250)));
		        pSMCode.setGravity(Gravity.LEFT);        
		        Base.loadView(pSubPanel, pSMCode, pNewPasswordInput_x, pNewPasswordInput_y, pNewPasswordInput_width, pNewPasswordInput_height);	                 
		        // Plain text input, so the code field accepts letters as well as digits.
		        pSMCode.setInputType(InputType.TYPE_CLASS_TEXT);	
		        
		        ImageView smsLine = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, smsLine, 0, 156, Base.appScreenWidth - 20, 1);
		        smsLine.setBackgroundColor(Color.WHITE);
		        smsLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));		
		        
		        // 加载新密码输入框
		        image_y = image_y + image_height + 10;	
		        
		        // The cursor is now 112+40+10 = 162, so the new-password row spans 162 to 202 and
		        // its separator sits at 206.
		        ImageView passwordIcon = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, passwordIcon, image_x, image_y, 30, 30);
		        passwordIcon.setBackgroundColor(Color.WHITE);
		        passwordIcon.setImageBitmap(Base.readBitMap(R.drawable.passwordnew));
		        
		        pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
		        pNewPasswordInput_height = image_height;
		        pNewPasswordInput_x = image_x + image_width;
		        pNewPasswordInput_y = image_y;

		        pNewPassword=new ClearEditText(Base.currentActivityContext);
		        pNewPassword.setHintTextColor(Color.LTGRAY);
		        pNewPassword.setHint("重置密码");
		        pNewPassword.setBackgroundColor((Color.rgb(250, 250, 250)));
		        pNewPassword.setGravity(Gravity.LEFT);        
		        Base.loadView(pSubPanel, pNewPassword, pNewPasswordInput_x, pNewPasswordInput_y, pNewPasswordInput_width, pNewPasswordInput_height);	                 
		        // The password variation masks the typed characters.
		        pNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		        
		        ImageView passwordLine = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, passwordLine, 0, 206, Base.appScreenWidth - 20, 1);
		        passwordLine.setBackgroundColor(Color.WHITE);
		        passwordLine.setImageBitmap(Base.readBitMap(R.drawable.greenline1));	
		        
		        // 加载再次输入新密码输入框
		        image_y = image_y + image_height + 10;	
		        
		        // The cursor is now 212, so the confirm row spans 212 to 252 and its separator
		        // sits at 256.
		        ImageView password2Icon = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, password2Icon, image_x, image_y, 30, 30);
		        password2Icon.setBackgroundColor(Color.WHITE);
		        password2Icon.setImageBitmap(Base.readBitMap(R.drawable.password2));
		        
		        pNewPasswordInput_width = pSubPanelWidth - 50 - image_x;
		        pNewPasswordInput_height = image_height;
		        pNewPasswordInput_x = image_x + image_width;
		        pNewPasswordInput_y = image_y;

		        pNewPassword2=new ClearEditText(Base.currentActivityContext);
		        pNewPassword2.setHintTextColor(Color.LTGRAY);
		        pNewPassword2.setHint("再次输入重置密码");
		        pNewPassword2.setBackgroundColor((Color.rgb(250, 250, 250)));
		        pNewPassword2.setGravity(Gravity.LEFT);        
		        Base.loadView(pSubPanel, pNewPassword2, pNewPasswordInput_x, pNewPasswordInput_y, pNewPasswordInput_width, pNewPasswordInput_height);	                 
		        pNewPassword2.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		        
		        ImageView password2Line = new ImageView(Base.currentActivityContext);
		        Base.loadView(pSubPanel, password2Line, 0, 256, Base.appScreenWidth - 20, 1);
		        password2Line.setBackgroundColor(Color.WHITE);
		        password2Line.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
		
			    //加载提交修改请求按钮
					     
				int pRegiestReqButton_width=(pNewPasswordInput_width + image_width)/2-10;	        
				int pRegiestReqButton_height=32;
				int pRegiestReqButton_x=0;
				// 262 places the button row 10 px below the bottom of the confirm row at 252.
				int pRegiestReqButton_y=252+10;
				
				int pHandleFindPasswordReqButton_width=pRegiestReqButton_width;
				int pHandleFindPasswordReqButton_height=pRegiestReqButton_height;
				// Submit takes the right slot at x = 0+210+10+20 = 240. With its 210 px width it
				// ends at 450, flush with the fields above.
				int pHandleFindPasswordReqButton_x=pRegiestReqButton_x+pRegiestReqButton_width+10+20;
				int pHandleFindPasswordReqButton_y=pRegiestReqButton_y;
				
				//提交按钮
				pSubmitButton=new Button(Base.currentActivityContext);
				pSubmitButton.setBackgroundColor((Color.rgb(102, 204, 51)));
				pSubmitButton.setTextColor(Color.WHITE);
				pSubmitButton.setText("提交");
				pSubmitButton.setTextSize(18);   
		        Base.loadView(pSubPanel, pSubmitButton, pHandleFindPasswordReqButton_x, pHandleFindPasswordReqButton_y, pHandleFindPasswordReqButton_width, pHandleFindPasswordReqButton_height);
		        pSubmitButton.setPadding(0, 0, 0, 0);
		        pSubmitButton.setOnTouchListener(
		        		new View.OnTouchListener() {			
		        			@Override
		        			public boolean onTouch(View v, MotionEvent event) {
		        				if( event.getAction()==MotionEvent.ACTION_DOWN )
		        				{
		        					pSubmitButton.setBackgroundColor((Color.rgb(194, 3, 3)));
		        				}	
		        				else if( event.getAction()==MotionEvent.ACTION_UP )
		        				{
		        					pSubmitButton.setBackgroundColor((Color.rgb(102, 204, 51)));
		        					// Checks run in order: SMS code, confirm password, new
		        					// password, match, then the controller call. The first failing
		        					// check shows its warning and stops the chain.
		        					if (pSMCode.getText().toString().trim().equals("")) {
		        						alertDialog = new AlertDialog.Builder(Base.currentActivity)
					                                    .setTitle("警告")
					                                    .setMessage("请输入验证码")
					                                    .create();                   
					        			alertDialog.show(); 
					        			// The dialog is captured and closed by its own timer, in
					        			// the same way as the phone warning.
					        			final AlertDialog shown = alertDialog;
					        			final Timer t = new Timer();		                
					        			t.schedule(new TimerTask()
					        			{ 		                	
					        				public void run() 
					        				{ 
					        					shown.dismiss();
					        					t.cancel(); 
					        				} 
					        			}, 2000); 
									} else if(pNewPassword2.getText().toString().trim().equals("")){
										// The confirm field is checked before the new-password
										// field, so when both are empty only this message appears.
										alertDialog = new AlertDialog.Builder(Base.currentActivity)
			                                    .setTitle("警告")
			                                    .setMessage("请再次输入新密码")
			                                    .create();                   
		    			               	 	alertDialog.show(); 
		    			               	 	final AlertDialog shown = alertDialog;
		    			               	 	final Timer t = new Timer();		                
		    			               	 	t.schedule(new TimerTask() 
		    			               	 	{ 		                	
		    			               	 		public void run() 
		    			               	 		{ 
		    			               	 			shown.dismiss();
		    			               	 			t.cancel(); 
		    			               	 		} 
		    			               	 	}, 2000); 
		        					} else if(pNewPassword.getText().toString().trim().equals("")){
			        					// Reached only when the confirm field is filled but the
			        					// new password is blank.
			        					alertDialog = new AlertDialog.Builder(Base.currentActivity)
			                                    .setTitle("警告")
			                                    .setMessage("请输入新密码")
			                                    .create();                   
		    			               	 	alertDialog.show(); 
		    			               	 	final AlertDialog shown = alertDialog;
		    			               	 	final Timer t = new Timer();		                
		    			               	 	t.schedule(new TimerTask() 
		    			               	 	{ 		                	
		    			               	 		public void run() 
		    			               	 		{ 
		    			               	 			shown.dismiss();
		    			               	 			t.cancel(); 
		    			               	 		} 
		    			               	 	}, 2000); 
		        					} else if (!pNewPassword2.getText().toString().equals(pNewPassword.getText().toString())) {
		        						// The comparison uses the untrimmed text, so "abc " and
		        						// "abc" pass the emptiness checks above but fail here.
		        						alertDialog = new AlertDialog.Builder(Base.currentActivity)
			                                    .setTitle("警告")
			                                    .setMessage("两次输入的密码不一致")
			                                    .create();                   
		    			               	 	alertDialog.show(); 
		    			               	 	final AlertDialog shown = alertDialog;
		    			               	 	final Timer t = new Timer();		                
		    			               	 	t.schedule(new TimerTask() 
		    			               	 	{ 		                	
		    			               	 		public void run() 
		    			               	 		{ 
		    			               	 			shown.dismiss();
		    			               	 			t.cancel(); 
		    			               	 		} 
		    			               	 	}, 2000); 
									} else if (Base.pSysController.handleResetPasswordReq(pSMCode.getText().toString().trim(), pNewPassword2.getText().toString().trim())) {
										alertDialog = new AlertDialog.Builder(Base.currentActivity)
			                                    .setTitle("通知")
			                                    .setMessage("密码重置成功！")
			                                    .create();                   
				               	 		alertDialog.show(); 
				               	 		final AlertDialog shown = alertDialog;
				               	 		final Timer t = new Timer();		                
				               	 		t.schedule(new TimerTask() 
				               	 		{ 		                	
				               	 			public void run() 
				               	 			{ 
				               	 				// This runs on the Timer's own thread 2000 ms after
				               	 				// success. It closes the notice and then asks the
				               	 				// controller to switch to the login screen.
				               	 				shown.dismiss();
				               	 				t.cancel(); 
				               	 				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
				               	 			} 
				               	 		}, 2000); 
										// Only the successful submit consumes the UP event. Every
										// other path returns false.
										return true;
									}
		        				}	        			
		        				return false;
		        			}	
		        				
		        		}
		        	);
				// Set last so that the guard only blocks rebuilding once the whole form, including
				// both listeners, exists.
				isUILoaded = true;
			}			
			// Returns true whether the views were built on this call or earlier.
			return true;
		}
		
	    /**
	     * Does no work and always reports success, since the form holds no data to load.
	     */
	    public boolean loadData()
		{   
	    	
	    	return true;
		}		
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the first BACK press is handled here. Auto-repeats, where the repeat count is
	        // above 0, and every other key go to the default handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK
	                && event.getRepeatCount() == 0) {
	            // The controller decides where BACK leads. Returning true keeps the default
	            // handling from also acting on this press.
	            Base.pSysController.handleReturn();
	            return true;
	        } else {
	            return super.onKeyDown(keyCode, event);
	        }
	    }
}
