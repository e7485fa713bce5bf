/*
 * Shows the member's favourite shops in a table under a top bar, filling it from
 * Base.pSysController.pMemberInfoData when the member is online. Each lifecycle callback records
 * this activity in Base's static current-activity fields, which loadUI uses as the context for new
 * controls. onCreate binds the FormDisplayPanel root and calls loadUI; that builds the bar and the
 * table and then calls loadData once, guarded by isUILoaded.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.Message.Msg_GetMemberFavoriteShopCellDataListResponse;
import com.DrataBex.Member.UIModel.FavoriteShopInfoTableView;

public class FavoriteShopInfoViewActivity extends Activity {
	
	//引用控件
	public TopBarView _TopBarView = null;
	public FavoriteShopInfoTableView pFavoriteShopInfoTableView;
	
	public  AbsoluteLayout view;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 恢复状态
		setContentView(R.layout.activity_favorite_shop_info_view); //布局
	
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteShopInfoViewActivity;
		Base.currentActivity = this;
		view = (AbsoluteLayout) this.findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		
		loadUI();
	}

	/**
	 * Points Base back at this activity whenever it starts, since other screens write the same
	 * static fields.
	 */
	protected void onStart() {
		super.onStart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteShopInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onRestart() {
		super.onRestart();
		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteShopInfoViewActivity;
		Base.currentActivity = this;
	}

	protected void onResume() {
		super.onResume();

		Base.currentActivity = this;
		Base.currentActivityContext = this;
		Base.currentFirstLevelActivityID = Base.ActivityID_FavoriteShopInfoViewActivity;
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
			_TopBarView.init(this, 2, "我收藏的商店");		
			_TopBarView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height );
					
			_TopBarView.loadData();				
			
			//生成商家显示表格
			ctrl_x = Base.appStartPosition_x;
			// The table is placed right under the 50 px top bar and takes the rest of the screen
			// height, e.g. 800 - 50 = 750 px.
			ctrl_y = ctrl_y + ctrl_height;//布局位置
			ctrl_width = Base.appScreenWidth;
			ctrl_height = Base.appScreenHeight - ctrl_height;
			
			pFavoriteShopInfoTableView = new FavoriteShopInfoTableView();
			pFavoriteShopInfoTableView.init(this);		
			pFavoriteShopInfoTableView.loadUI(Base.currentActivityContext, view, ctrl_x, ctrl_y, ctrl_width, ctrl_height);
			
			// Runs only after the table is created, since loadData fills it, and before the flag
			// is set.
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
	public boolean loadData()
	{
		//如果未登录那么就不从网上获取服务信息
		if( Base.pSysController.pMemberInfoData.isOnline == false ) {
			// Offline members trigger no request, and the table receives null.
			pFavoriteShopInfoTableView.loadData(null);
		}
		else {
		
			// Requests with arguments 0 and 19; the two failure branches both pass null, so the
			// table receives either null or pItemList.
			Msg_GetMemberFavoriteShopCellDataListResponse pMsg_GetMemberFavoriteShopCellDataListResponse  =  
					Base.pSysController.pMemberInfoData.getMemberFavoriteShopsCellDataList(0,19);
			//链接服务器失败
			if( pMsg_GetMemberFavoriteShopCellDataListResponse == null ) {
				pFavoriteShopInfoTableView.loadData(null);
			}
			//Server Reponse IO Error
			else if( pMsg_GetMemberFavoriteShopCellDataListResponse.result == false ) {
				pFavoriteShopInfoTableView.loadData(null);
			}
			else
			{		
				//显示出来
				pFavoriteShopInfoTableView.loadData( pMsg_GetMemberFavoriteShopCellDataListResponse.pItemList );
			}
		}
		
		// Always true regardless of whether the fetch succeeded.
		return true;
	}
		
	
	/**
	 * 按键响应函数
	 */ 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated BACK press is handed to handleReturn and consumed; everything
		// else goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) // 拦截back键
		{
			Base.pSysController.handleReturn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
