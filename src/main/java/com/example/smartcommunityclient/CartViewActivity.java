/*
 * Shows the cart held in Base.pSysController.pCartInfo, with its checked total and a settle
 * button. onCreate registers the screen in Base.pCartViewActivity and builds the top bar, foot
 * bar, item list and settle bar once. loadData reloads the list and then refreshes the total and
 * checked count through orderDetailInfoChanged, which reads the cart model and does no summing
 * itself. handleSettle checks login, then checked lines, before opening the settle screen for this
 * cart.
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
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Order.UIModel.CartItemListView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 购物车: the lines of Base.pSysController.pCartInfo, the checked total and the settle button.
 */
public class CartViewActivity extends Activity {
	
	//top 
	public TopBarView _TopBarView; 
	/**
	 * The bottom menu; the settle bar sits directly above it.
	 */
	public FootBarView _FootBarView;
		 
	//对话显示
	public AlertDialog alertDialog;
	
	public AbsoluteLayout view;	
	public boolean isUILoaded=false;
	
	/**
	 * Item list view; it must exist before loadData runs.
	 */
	public CartItemListView pCartItemListView;
	
	//底部结算栏
	public AbsoluteLayout pSettlePanel;
	public TextView pTotalText;
	public Button pSettleButton;
	
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart_view);
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_CartViewActivity;
		Base.currentActivity=this;
		// Stored in Base so code outside this class can reach this screen.
		Base.pCartViewActivity=this;
		
		view=(AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		loadUI();
	 	
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_CartViewActivity;
		Base.currentActivity=this;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_CartViewActivity;
		Base.currentActivity=this;
		
		// 购物车可能在商品明细或确认订单页面被改过
		loadData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_CartViewActivity;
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
			_TopBarView.init(this,8,"购物车");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height);
			_TopBarView.loadData();
			
			//foot
			int footBarCtrl_x=Base.appStartPosition_x;
			// The foot bar is 50 px high at the bottom, e.g. screen height 800 with start y 0
			// gives y 750.
			int footBarCtrl_y=Base.appScreenHeight-Base.appStartPosition_y-50;
			int footBarCtrl_width=Base.appScreenWidth;
			int footBarCtrl_height=50;
			_FootBarView = new FootBarView();
			_FootBarView.init(this);
			_FootBarView.loadUI(this, view, footBarCtrl_x, footBarCtrl_y, footBarCtrl_width, footBarCtrl_height);
			_FootBarView.loadData();
			
			//结算栏，在底部菜单上面
			int pSettlePanel_x=0;
			// The settle bar is 50 px above the foot bar, at 700 in the same example.
			int pSettlePanel_y=footBarCtrl_y-50;
			int pSettlePanel_width=Base.appScreenWidth;
			int pSettlePanel_height=50;
			
			//购物车列表
			int tableView_x=Base.appStartPosition_x;
			int tableView_y=topBarCtrl_y+topBarCtrl_height;
			int tableView_width=Base.appScreenWidth;
			// The list fills the gap between top bar and settle bar: 700 - 50 = 650 px in the
			// example.
			int tableView_height=pSettlePanel_y-tableView_y;
			pCartItemListView=new CartItemListView();
			pCartItemListView.init(this);
			pCartItemListView.loadUI(Base.currentActivityContext, view, tableView_x, tableView_y, tableView_width, tableView_height);
			
			pSettlePanel=new AbsoluteLayout(Base.currentActivityContext);
			pSettlePanel.setBackgroundColor(Color.rgb(250, 250, 250));
			Base.loadView(view, pSettlePanel, pSettlePanel_x, pSettlePanel_y, pSettlePanel_width, pSettlePanel_height);
			
			//合计
			pTotalText=new TextView(Base.currentActivityContext);
			pTotalText.setTextSize(18);
			pTotalText.setTextColor(Color.rgb(194, 3, 3));
			pTotalText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			// The total text leaves 130 px on the right for the 100 px button at width - 110 and
			// its margins.
			Base.loadView(pSettlePanel, pTotalText, 10, 0, pSettlePanel_width-130, pSettlePanel_height);
			
			//结算按钮
			pSettleButton=new Button(Base.currentActivityContext);
			pSettleButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pSettleButton.setTextColor(Color.WHITE);
			pSettleButton.setTextSize(18);
			Base.loadView(pSettlePanel, pSettleButton, pSettlePanel_width-110, 5, 100, 40);
			pSettleButton.setPadding(0, 0, 0, 0);
			pSettleButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// ACTION_DOWN only shows the pressed colour; the settle runs on ACTION_UP.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pSettleButton.setBackgroundColor(Color.rgb(194, 3, 3));
					} 
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						pSettleButton.setBackgroundColor(Color.rgb(102, 204, 51));
						handleSettle();
					}
					// Returning false leaves the event to the button's own handling.
					return false;
				}
			});
			
			// Called only after pTotalText and pSettleButton exist, because orderDetailInfoChanged
			// writes to both.
			loadData();
			
			// Marks foot bar entry 3 as the selected one.
			_FootBarView.setSelectedIndex(3);
			isUILoaded=true;
		}//if
						
		return true;
	}
	
	/**
	 * TopBarView style 8 calls this after clearing the cart.
	 */
	public boolean loadData()
	{
		// The list is reloaded first, then the total and count are refreshed from the same cart
		// model.
		pCartItemListView.loadData();
		orderDetailInfoChanged();
		return true;
	}

	/**
	 * CartItemListView calls this after a quantity change, a check toggle or a delete.
	 */
	public void orderDetailInfoChanged()
	{	
		// Shows the model's salestotal with two decimals, e.g. 25 shows as 合计:¥25.00.
		pTotalText.setText(new PrintfFormat("合计:¥%.2f").sprintf(Base.pSysController.pCartInfo.salestotal));
		// The button shows the checked line count, e.g. 结算(2).
		pSettleButton.setText("结算("+Base.pSysController.pCartInfo.getpCheckedDetailOrderNUm()+")");
	}
	
	public void handleSettle()
	{
		// Checked in order: not logged in opens the login screen, no checked line shows a short
		// notice, otherwise the settle screen opens.
		if(!Base.pSysController.pMemberInfoData.isOnline)
		{
			Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
		}
		else if(Base.pSysController.pCartInfo.getpCheckedDetailOrderNUm()==0)
		{
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("提示")
			.setMessage("请选择要结算的商品")
			.create();
			alertDialog.show();
			// The timer closes the notice after 1000 ms, then cancels itself so its thread ends.
			final Timer t= new Timer();
			TimerTask task=new TimerTask(){
				    public void run()
				    {
				    	alertDialog.dismiss();
				    	t.cancel();
				    }		
			};
			t.schedule(task, 1000); 	
		}
		else
		{
			// 购物车结算：确认订单页面使用 pCartInfo
			Base.bi_flag=false;
			Base.couponType_flag=false;
			Base.pSysController.handleJumpToNormalForm(Base.ActivityID_OrderSettleViewActivity);
		}
	}
	
	
	//－－－－－－－－－－－－－－－－－应用控制事件－－－－－－－－－－－－－－－－

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 如果返回true，这个消息事件将不会继续传播，其余情况与onKeyDown相同

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// The controller decides where back leads; returning true stops the default back
			// action.
			Base.pSysController.handleReturn();

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
