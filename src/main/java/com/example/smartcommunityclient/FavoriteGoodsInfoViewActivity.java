/*
 * Shows the member's favourite goods in a table under a top bar, fetching the list from
 * Base.pSysController.pMemberInfoData when the member is online. Every lifecycle callback writes
 * this activity into Base's static current-activity fields, and loadUI relies on those fields for
 * its context. onCreate binds the FormDisplayPanel root and calls loadUI, which builds the top bar
 * and the table and then calls loadData once to fill the table.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.Message.Msg_GetMemberFavoriteGoodsCellDataListResponse;
import com.DrataBex.Member.UIModel.FavoriteGoodsInfoTableView;

public class FavoriteGoodsInfoViewActivity extends Activity {
	
	//引用控件
	public TopBarView _TopBarView = null;
	public FavoriteGoodsInfoTableView pFavoriteGoodsInfoTableView;
	public  AbsoluteLayout view;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 恢复状态
		setContentView(R.layout.activity_favorite_goods_info_view); // 布局
	
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteGoodsInfoViewActivity;
		Base.currentActivity = this;
		view = (AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		loadUI();
	}

	/**
	 * Re-registers this activity in Base on each start, because other screens overwrite the same
	 * static fields.
	 */
	protected void onStart() {
		super.onStart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteGoodsInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onRestart() {
		super.onRestart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteGoodsInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onResume() {
		super.onResume();

		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteGoodsInfoViewActivity;
		Base.currentActivity = this;
		
	}
	
	
	/**
	 * 加载用户控件
	 */
	public boolean loadUI() {
		if( isUILoaded == false )
		{
			int ctrl_x, ctrl_y, ctrl_width, ctrl_height;
			
			// 生成TopBar对象
			ctrl_x = Base.appStartPosition_x;
			ctrl_y = Base.appStartPosition_y;
			ctrl_width = Base.appScreenWidth;
			ctrl_height = 50;// 设置高度
			_TopBarView = new TopBarView();
			_TopBarView.init(this, 2, "我收藏的商品");
			_TopBarView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height);
					
			_TopBarView.loadData();				
			
			//生成收藏商品显示表格
			ctrl_x = Base.appStartPosition_x;
			// The table starts directly below the 50 px bar, and its height is the screen height
			// minus that bar, e.g. 800 - 50 = 750.
			ctrl_y += ctrl_height;// 布局位置
			ctrl_width = Base.appScreenWidth;
			ctrl_height = Base.appScreenHeight - ctrl_height;
			
			pFavoriteGoodsInfoTableView = new FavoriteGoodsInfoTableView();
			pFavoriteGoodsInfoTableView.init(this);		
			pFavoriteGoodsInfoTableView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height);
			
			// Called after the table exists, because loadData writes into it, and before
			// isUILoaded is set.
			loadData();
			
			isUILoaded = true;
		}
		
		return true;
	}
	
	//标识已经加载UI
	public boolean isUILoaded = false;
	
	/**
	 * 加载数据
	 */
	public boolean loadData() {
		
		//如果未登录那么就不从网上获取服务信息
		if( Base.pSysController.pMemberInfoData.isOnline == false ) {			
			// When offline no request is made and the table is given null.
			pFavoriteGoodsInfoTableView.loadData(null);
		}
		else {
			// Requests with arguments 0 and 19; each failure branch below passes null, so the
			// table gets either null or the response's pItemList.
			Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg_GetMemberFavoriteGoodsCellDataListResponse  =
					Base.pSysController.pMemberInfoData.getMemberFavoriteGoodsCellDataList(0, 19);
		
		    //Server没有connected
			if (pMsg_GetMemberFavoriteGoodsCellDataListResponse == null) {
				pFavoriteGoodsInfoTableView.loadData(null);
			}
			
			//Server Reponse IO Error
			else if( pMsg_GetMemberFavoriteGoodsCellDataListResponse.result == false ) {
				pFavoriteGoodsInfoTableView.loadData(null);
			}
			else
			{		
				//显示出来
				pFavoriteGoodsInfoTableView.loadData(pMsg_GetMemberFavoriteGoodsCellDataListResponse.pItemList);	
			}
		}		
		// Returns true whatever the fetch outcome, so callers cannot detect a failed load from it.
		return true;
	}
	
	
	/**
	 * 按键响应函数
	 */ 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK press goes to handleReturn and is consumed; held-key repeats and
		// other keys fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) // 拦截back键
		{
			Base.pSysController.handleReturn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
