/*
 * Confirms an order before it is created, for either the buy-now cart or the shopping cart.
 * getCartInfo picks the cart from Base.bi_flag each time it is called, so callers set the flags
 * before opening this screen and they must hold until submit. loadUI builds the basic info view, a
 * list of only the checked lines and a submit bar with the total. handleSubmit creates the order
 * through the controller and, on success, opens the Alipay screen for pay type "2" or the order
 * list otherwise, then finishes.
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
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Order.DataModel.MainOrderDataModel;
import com.DrataBex.Order.UIModel.DetailOrderView;
import com.DrataBex.Order.UIModel.OrderBasicInfoView;

/**
 * 确认订单: address, delivery time, payment, remark, the checked lines and the total. Base.bi_flag
 * says whether it works on the buy-now cart (pCartInfo_bi) or on the shopping cart (pCartInfo).
 */
public class OrderSettleViewActivity extends Activity {
	
	//top 
	public TopBarView _TopBarView; 
		 
	//对话显示
	public AlertDialog alertDialog;
	
	/**
	 * Root layout from the layout file; all views are placed on it with absolute coordinates.
	 */
	public AbsoluteLayout view;	
	/**
	 * Guard that lets loadUI build the views only once.
	 */
	public boolean isUILoaded=false;
	
	public OrderBasicInfoView pOrderBasicInfoView;
	public DetailOrderView pDetailOrderView;
	
	//底部提交栏
	public AbsoluteLayout pSubmitPanel;
	public TextView pTotalText;
	public Button pSubmitButton;
	
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_settle_view);
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		// The Base statics point at the screen in front; every lifecycle callback sets them again.
		Base.currentFirstLevelActivityID=Base.ActivityID_OrderSettleViewActivity;
		Base.currentActivity=this;
		
		view=(AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		loadUI();
	 	
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_OrderSettleViewActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_OrderSettleViewActivity;
		Base.currentActivity=this;
		
		// 从地址列表返回时刷新地址等信息
		if(pOrderBasicInfoView!=null)
		{
			pOrderBasicInfoView.loadData();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_OrderSettleViewActivity;
		Base.currentActivity=this;
	}
	
	/**
	 * The cart this screen settles.
	 */
	public MainOrderDataModel getCartInfo()
	{
		// The flag is read on every call, not stored, so loadUI and handleSubmit see the same cart
		// only while it stays unchanged.
		if(Base.bi_flag)
		{
			return Base.pSysController.pCartInfo_bi;
		}
		return Base.pSysController.pCartInfo;
	}
		
	
	//UI上控件相对坐标，建一个AbsoluteLayout(绝对布局)
		
	public boolean loadUI()
	{
		if(isUILoaded==false)
		{
			// One cart is read here and used for every view built below.
			MainOrderDataModel pCartInfo=getCartInfo();
			
			//top
			int topBarCtrl_x=Base.appStartPosition_x,topBarCtrl_y=Base.appStartPosition_y,topBarCtrl_width=Base.appScreenWidth,topBarCtrl_height=50;
			_TopBarView=new TopBarView();
			_TopBarView.init(this,2,"确认订单");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();
			
			//到店消费的团购只能在线支付
			if(Base.bi_flag && Base.couponType_flag)
			{
				// Only when both flags are true; it sets the pay type to "2", which handleSubmit
				// treats as online payment.
				pCartInfo.updatePayType("2", "1");
			}
			
			//地址、时间、支付方式、备注，每行40
			int basicInfo_x=Base.appStartPosition_x;
			int basicInfo_y=topBarCtrl_y+topBarCtrl_height;
			int basicInfo_width=Base.appScreenWidth;
			int basicInfo_height=160;
			pOrderBasicInfoView=new OrderBasicInfoView();
			pOrderBasicInfoView.init(this, Base.bi_flag);
			pOrderBasicInfoView.loadUI(Base.currentActivityContext, view, basicInfo_x, basicInfo_y, basicInfo_width, basicInfo_height);
			// Published in Base so code outside this class can reach the view.
			Base.pOrderBasicInfoView=pOrderBasicInfoView;
			
			//提交栏
			int pSubmitPanel_x=0;
			int pSubmitPanel_y=Base.appScreenHeight-Base.appStartPosition_y-50;
			int pSubmitPanel_width=Base.appScreenWidth;
			int pSubmitPanel_height=50;
			
			//商品明细
			int detailView_x=Base.appStartPosition_x;
			// The list starts 10 px below the basic info and runs down to the submit bar, e.g. top
			// 0, screen 800: y = 50 + 160 + 10 = 220, height = 750 - 220 = 530.
			int detailView_y=basicInfo_y+basicInfo_height+10;
			int detailView_width=Base.appScreenWidth;
			int detailView_height=pSubmitPanel_y-detailView_y;
			pDetailOrderView=new DetailOrderView();
			// Only the checked lines are passed, so unchecked cart lines are not shown here.
			pDetailOrderView.init(this, pCartInfo.getpCheckedDetailOrderList());
			pDetailOrderView.loadUI(Base.currentActivityContext, view, detailView_x, detailView_y, detailView_width, detailView_height);
			
			pSubmitPanel=new AbsoluteLayout(Base.currentActivityContext);
			pSubmitPanel.setBackgroundColor(Color.rgb(250, 250, 250));
			Base.loadView(view, pSubmitPanel, pSubmitPanel_x, pSubmitPanel_y, pSubmitPanel_width, pSubmitPanel_height);
			
			//合计
			pTotalText=new TextView(Base.currentActivityContext);
			pTotalText.setTextSize(18);
			pTotalText.setTextColor(Color.rgb(194, 3, 3));
			pTotalText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			// Set once from the chosen cart's salestotal; this class does not refresh it later.
			pTotalText.setText(new PrintfFormat("合计:¥%.2f").sprintf(pCartInfo.salestotal));
			Base.loadView(pSubmitPanel, pTotalText, 10, 0, pSubmitPanel_width-130, pSubmitPanel_height);
			
			//提交按钮
			pSubmitButton=new Button(Base.currentActivityContext);
			pSubmitButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pSubmitButton.setTextColor(Color.WHITE);
			pSubmitButton.setText("提交订单");
			pSubmitButton.setTextSize(18);
			Base.loadView(pSubmitPanel, pSubmitButton, pSubmitPanel_width-110, 5, 100, 40);
			pSubmitButton.setPadding(0, 0, 0, 0);
			pSubmitButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// ACTION_DOWN only shows the pressed colour; the order is sent on ACTION_UP.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pSubmitButton.setBackgroundColor(Color.rgb(194, 3, 3));
					} 
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						pSubmitButton.setBackgroundColor(Color.rgb(102, 204, 51));
						handleSubmit();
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
	 * Nothing to reload here; onRestart refreshes the basic info view directly.
	 */
	public boolean loadData()
	{
		return true;
	}
	
	public void handleSubmit()
	{
		// 提交前先取支付方式和金额：createOrder_bi 会换掉 pCartInfo_bi
		MainOrderDataModel pCartInfo=getCartInfo();
		String payType=pCartInfo.payType;
		float orderTotal=pCartInfo.salestotal;
		
		// 失败时 SysController 自己弹出提示
		boolean isCreated;
		// The same flag that chose the cart picks which create call runs.
		if(Base.bi_flag)
		{
			isCreated=Base.pSysController.createOrder_bi();
		}
		else
		{
			isCreated=Base.pSysController.createOrder();
		}
		
		// On failure nothing changes here, so the user stays on this screen and can submit again.
		if(isCreated)
		{
			// Written only after success and before the jump, because AlipaymentViewActivity reads
			// it in onCreate.
			Base.pSysController.pCurrentOrderTotal=orderTotal;
			// Only "2" goes to online payment; any other value opens the order list with type "1".
			if(payType.equals("2"))
			{
				//在线支付
				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_AlipaymentViewActivity);
			}
			else
			{
				Base.pSelectedOrderType="1";
				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
			}
			// 订单已生成，返回时不再回到本页
			this.finish();
		}
	}
	
	
	//－－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			Base.pSysController.handleReturn();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
