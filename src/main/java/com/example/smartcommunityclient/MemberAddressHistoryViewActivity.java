/*
 * Shows the member's delivery-address history under a top bar: loadUI builds a
 * MemberAddressHistoryTableView once and fills it through loadData. loadData gives the table null
 * when the member is offline, when the controller returns no response or when the response reports
 * failure, and otherwise the response's item list. The top bar's add action goes to the table view
 * and the back key to the controller, and loadServiceData reloads the same data.
 */
package com.example.smartcommunityclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.Message.Msg_GetMemberAddressHistoryListResponse;
import com.DrataBex.Member.UIModel.MemberAddressHistoryDetailView;
import com.DrataBex.Member.UIModel.MemberAddressHistoryTableView;
import com.DrataBex.Order.UIModel.OrderBasicInfoView;

public class MemberAddressHistoryViewActivity extends Activity {

	public TopBarView _TopBarView;
	public AbsoluteLayout view;
	public boolean isUILoaded=false,clickToModify=false;

	public OrderBasicInfoView pOrderBasicInfoView;
	

	MemberAddressHistoryTableView pMemberAddressHistoryTableView;
	


	MemberAddressHistoryDetailView pMemberAddressHistoryDetailView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_address_history_view);

		Base.currentActivity=this;
		// Set before loadUI, because the top bar and table are created with
		// Base.currentActivityContext.
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MemberAddressHistoryViewActivity;		
		
		Base.currentActivity=this;

		
		view = (AbsoluteLayout)this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);		
		
		this.loadUI();	
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MemberAddressHistoryViewActivity;		
		
		Base.currentActivity=this;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MemberAddressHistoryViewActivity;

		Base.currentActivity=this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_MemberAddressHistoryViewActivity;

		Base.currentActivity=this;
	}		
	
	@SuppressLint("InflateParams")
	public boolean loadUI() {
		
		if (!isUILoaded) {

			int topBarCtrl_x,topBarCtrl_y,topBarCtrl_width,topBarCtrl_height;
			//TopBar页面的初始化
			topBarCtrl_x=Base.appStartPosition_x;
			topBarCtrl_y=Base.appStartPosition_y;
			topBarCtrl_width=Base.appScreenWidth;
			topBarCtrl_height=50;
			
			_TopBarView=new TopBarView();
			_TopBarView.init(this, 7, "配送地址管理");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
			_TopBarView.loadData();			

			//加载会员地址历史记录界面
			int tableView_x, tableView_y, tableView_width, tableView_height;
		
			tableView_x=Base.appStartPosition_x;
			tableView_y=topBarCtrl_y+topBarCtrl_height;
			tableView_width=Base.appScreenWidth;
			// The table fills the screen under the 50-tall top bar: 800 - 50 = 750 on an 800-high
			// screen.
			tableView_height=Base.appScreenHeight-topBarCtrl_height;			
					
			pMemberAddressHistoryTableView=new MemberAddressHistoryTableView();
			pMemberAddressHistoryTableView.init(this,pOrderBasicInfoView);
			pMemberAddressHistoryTableView.loadUI(Base.currentActivityContext, view, tableView_x, tableView_y, tableView_width, tableView_height);
					
			//装载数据
			this.loadData();	

			isUILoaded=true;
			
		}

		

		return true;
	}
	
	/**
	 * 装载数据
	 */
	public boolean loadData() {
		
		// Offline members get an empty table and no request is made.
		if (!Base.pSysController.pMemberInfoData.isOnline){
			//会员未登录
			pMemberAddressHistoryTableView.loadData(null);

		}else{
			//会员已登录，拉取地址数据
			Msg_GetMemberAddressHistoryListResponse pMsg_GetMemberAddressHistoryListResponse=Base.pSysController.pMemberInfoData.getMemberAddressHistoryList();
			// All three failure paths give the table null, so it has a single empty state to show.
			if (pMsg_GetMemberAddressHistoryListResponse==null){
				pMemberAddressHistoryTableView.loadData(null);
			}else{
				if (!pMsg_GetMemberAddressHistoryListResponse.result){
					pMemberAddressHistoryTableView.loadData(null);
				}else{
					//装载到界面
					pMemberAddressHistoryTableView.loadData(pMsg_GetMemberAddressHistoryListResponse.pItemList);				
				}
			}
		}			
		
		return true;
	}	

	/**
	 * Calls loadData, which needs loadUI to have created the table first.
	 */
	public void loadServiceData(){
		this.loadData();
	}
	
	/**
	 * TopBar 回退触发
	 */
	public void handleReturn(){
	}
	
	/**
	 * TopBar 添加触发
	 */
	public void handleAdd(){
		// The top bar's add action goes straight to the table view.
		pMemberAddressHistoryTableView.handleAdd();
	}
	
  @Override  
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean isSuper = true;  
      // Only the first back event (repeat count 0) reaches the controller and is reported as
      // handled; held repeats and other keys go to super.
      if (keyCode == KeyEvent.KEYCODE_BACK  
              && event.getRepeatCount() == 0) {  
            Base.pSysController.handleReturn();
            isSuper = true; 
        }else {  
            isSuper = super.onKeyDown(keyCode, event);  
        } 	
        
        return isSuper;          
    }     
	
}
