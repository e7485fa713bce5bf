/*
 * Shows the current order's id and total and pays it through the Alipay SDK. onCreate copies the
 * order id and total from Base.pSysController, then loadUI builds the panel from fixed pixel
 * coordinates. Releasing the pay button calls pay(), which runs the SDK on a worker thread and
 * posts the raw result string to handler on the main thread. handler reads the status with
 * getResultStatus and either opens the order list and finishes, or shows a notice and stays on
 * this screen.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.Base.CommUIElement.TopBarView;
import com.alipay.sdk.app.PayTask;

/**
 * 订单支付: pays the order just created (Base.pSysController.pCurrentOrderID, its total in
 * pCurrentOrderTotal) through the Alipay SDK. Only resultStatus 9000 counts as paid; otherwise the
 * order stays unpaid and shows under 待支付.
 */
public class AlipaymentViewActivity extends Activity {
	
	//top 
	public TopBarView _TopBarView; 
		 
	//对话显示
	public AlertDialog alertDialog;
	
	/**
	 * Root layout from the layout file; every view below is placed on it, or on pSubPanel, by
	 * Base.loadView with absolute x, y, width and height.
	 */
	public AbsoluteLayout view;	
	/**
	 * Guard that lets loadUI build the views only once.
	 */
	public boolean isUILoaded=false;
	
	/**
	 * Copied once in onCreate, so a later change to the controller's fields does not reach this
	 * screen.
	 */
	public String orderSeq;
	public float orderTotal;
		
	//表单控制
	public AbsoluteLayout pSubPanel;	
	public Button pPayButton;
	
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipayment_view);
		
		// The Base statics point at whichever screen is in front; every lifecycle callback below
		// sets them again, so they are correct again after returning from another screen.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_AlipaymentViewActivity;
		Base.currentActivity=this;
		
		view=(AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		// Read before loadUI, because the labels are filled from these fields.
		orderSeq=Base.pSysController.pCurrentOrderID;
		orderTotal=Base.pSysController.pCurrentOrderTotal;
		
		loadUI();
	 	
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_AlipaymentViewActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_AlipaymentViewActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_AlipaymentViewActivity;
		Base.currentActivity=this;
	}
		
	
	//UI上控件相对坐标，建一个AbsoluteLayout(绝对布局)
		
	public boolean loadUI()
	{
		if(isUILoaded==false)
		{
					
			//top
			int topBarCtrl_x=Base.appStartPosition_x,topBarCtrl_y=Base.appStartPosition_y,topBarCtrl_width=Base.appScreenWidth,topBarCtrl_height=50;
			// The top bar is set up in the order init, loadUI, loadData.
			_TopBarView=new TopBarView();
			_TopBarView.init(this,2,"订单支付");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();
			
			//显示到画布上
			int pSubPanelxPostion=10;
			// The panel keeps 10 px on each side and starts 20 px below the top bar, e.g. screen
			// width 480 gives width 460 at y = start y + 50 + 20.
			int pSubPanelWidth=Base.appScreenWidth-pSubPanelxPostion*2;
			int pSubPanelHeight=220;
			pSubPanel=new AbsoluteLayout(Base.currentActivityContext);	 
			pSubPanel.setBackgroundColor(Color.rgb(250, 250, 250));
			Base.loadView(view, pSubPanel, pSubPanelxPostion,topBarCtrl_y+topBarCtrl_height+pSubPanelxPostion*2,pSubPanelWidth,pSubPanelHeight);	
			
			// Each label keeps 10 px on each side inside the panel.
			int label_x=10,label_width=pSubPanelWidth-20,label_height=40;
			
			//订单号
			TextView pOrderSeqText=new TextView(Base.currentActivityContext);
			pOrderSeqText.setTextSize(16);
			pOrderSeqText.setTextColor(Color.BLACK);
			pOrderSeqText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			pOrderSeqText.setText("订单号:"+orderSeq);
			Base.loadView(pSubPanel, pOrderSeqText, label_x, 10, label_width, label_height);
			
			//分割线1
			ImageView dividerLine1=new ImageView(Base.currentActivityContext);		
			// Rows are 50 px apart: labels at y 10, 60 and 110, each 40 high, and each followed by
			// a 1 px line at 54, 104 and 154.
			Base.loadView(pSubPanel,dividerLine1,0,54,pSubPanelWidth,1);			
			dividerLine1.setBackgroundColor(Color.WHITE);
			dividerLine1.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			//订单金额
			TextView pOrderTotalText=new TextView(Base.currentActivityContext);
			pOrderTotalText.setTextSize(16);
			pOrderTotalText.setTextColor(Color.rgb(194, 3, 3));
			pOrderTotalText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			// %.2f gives two decimals, e.g. a total of 12.5 shows as ¥12.50.
			pOrderTotalText.setText("订单金额:"+new PrintfFormat("¥%.2f").sprintf(orderTotal));
			Base.loadView(pSubPanel, pOrderTotalText, label_x, 60, label_width, label_height);
			
			//分割线2
			ImageView dividerLine2=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,dividerLine2,0,104,pSubPanelWidth,1);			
			dividerLine2.setBackgroundColor(Color.WHITE);
			dividerLine2.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			//支付方式
			TextView pPayChannelText=new TextView(Base.currentActivityContext);
			pPayChannelText.setTextSize(16);
			pPayChannelText.setTextColor(Color.BLACK);
			pPayChannelText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			pPayChannelText.setText("支付方式:支付宝");
			Base.loadView(pSubPanel, pPayChannelText, label_x, 110, label_width, label_height);
			
			//分割线3
			ImageView dividerLine3=new ImageView(Base.currentActivityContext);		
			Base.loadView(pSubPanel,dividerLine3,0,154,pSubPanelWidth,1);			
			dividerLine3.setBackgroundColor(Color.WHITE);
			dividerLine3.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			
			//立即支付按钮
			pPayButton=new Button(Base.currentActivityContext);
			pPayButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pPayButton.setTextColor(Color.WHITE);
			pPayButton.setText("立即支付");
			pPayButton.setTextSize(18);
			// Centred in the panel: with width 460 the button sits at x = (460 - 200) / 2 = 130,
			// and y 170 + 36 = 206 fits inside the 220 px panel.
			Base.loadView(pSubPanel, pPayButton, (pSubPanelWidth-200)/2, 170, 200, 36);
			pPayButton.setPadding(0, 0, 0, 0);
			pPayButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// ACTION_DOWN only shows the pressed colour; the payment starts on ACTION_UP.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pPayButton.setBackgroundColor(Color.rgb(194, 3, 3));
					} 
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						pPayButton.setBackgroundColor(Color.rgb(102, 204, 51));
						pay();
					}
					// Returning false leaves the event to the button's own handling.
					return false;
				}
			});
			
			isUILoaded=true;
		}//if
						
		return true;
	}
	
	/**
	 * Nothing to reload; all content is set in loadUI.
	 */
	public boolean loadData()
	{
		return true;
	}
	
	/**
	 * The SDK call blocks, so it runs on a worker thread; its answer comes back through handler.
	 */
	public void pay()
	{
		// A query-style string of order number and two-decimal total, e.g. seq A1 and total 30
		// give out_trade_no=A1&total_fee=30.00; it is final so the worker thread can read it.
		final String orderInfo="out_trade_no="+orderSeq+"&total_fee="+new PrintfFormat("%.2f").sprintf(orderTotal);
		
		Thread thread = new Thread()
		{
			@Override public void run()
			{
				// The activity is passed as context to the SDK task; the whole answer comes back
				// as one string.
				PayTask pPayTask=new PayTask(AlipaymentViewActivity.this);
				String result=pPayTask.pay(orderInfo, true);
				
				// The result travels in msg.obj to the main-thread handler, where the UI may be
				// touched.
				Message msg = handler.obtainMessage();
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there.
	 */
	private Handler handler = new Handler()
	{
		@Override public void handleMessage(Message msg)
		{
			// A null or malformed result gives "" and so falls into the unpaid branch.
			String resultStatus=getResultStatus((String) msg.obj);
			if("9000".equals(resultStatus))
			{
				//支付成功
				Base.pSelectedOrderType="1";
				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
				// Finishing keeps the back key from leading to this paid order's pay screen.
				AlipaymentViewActivity.this.finish();
			}
			else
			{
				//未支付：订单留在待支付
				alertDialog = new AlertDialog.Builder(Base.currentActivity)
				.setTitle("提示")
				.setMessage("支付未完成，订单可在我的订单-待支付中查看")
				.setPositiveButton("确定", null)
				.create();
				// The dialog has no action, so the user stays here and can press pay again.
				alertDialog.show();
			}
		}
	};
	
	/**
	 * The SDK answers "resultStatus={9000};memo={...};result={...}"; returns the text inside the
	 * braces after resultStatus, or "" when there is none.
	 */
	public static String getResultStatus(String result)
	{
		// Trace: "resultStatus={6001};memo={}" splits on ';', the first part starts with
		// resultStatus=, its value {6001} loses its braces and 6001 is returned.
		if(result==null)
		{
			return "";
		}
		String[] parts=result.split(";");
		for(int i=0;i<parts.length;i++)
		{
			String part=parts[i].trim();
			if(part.startsWith("resultStatus="))
			{
				String value=part.substring("resultStatus=".length());
				// A value without both braces is returned as it stands.
				if(value.startsWith("{") && value.endsWith("}"))
				{
					value=value.substring(1, value.length()-1);
				}
				return value;
			}
		}
		// No resultStatus part found; "" never equals 9000.
		return "";
	}
	
	
	//－－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		// 返回时订单保持未支付
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// The controller decides where back leads; returning true stops the default back
			// action from also finishing the activity.
			Base.pSysController.handleReturn();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
