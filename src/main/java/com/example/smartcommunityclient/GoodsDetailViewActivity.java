/*
 * Shows the details of the goods item whose id is in Base.goodsID, below a titled top bar. The
 * data is queried in loadUI before any view is built, and nothing is shown if the query fails.
 * Like the other screens, each lifecycle callback records this activity in the static Base fields.
 * The back key is handed to the system controller.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.Goods.DataModel.GoodsDetailData;
import com.DrataBex.Goods.UIModel.GoodsDetailView;

public class GoodsDetailViewActivity extends Activity 
{	    
	    public TopBarView _TopBarView;
	    	      
	    /**
	     * Set only after a successful query and build, so a failed loadUI leaves it false and a
	     * later call tries again.
	     */
	    public boolean isUILoaded = false;
		
		public AbsoluteLayout view;
		
		GoodsDetailView pGoodsDetailView;

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState); 
	        setContentView(R.layout.activity_goods_detail_view);
	        
	        Base.currentActivity = this;
			Base.currentActivityContext = this;

			Base.currentFirstLevelActivityID = Base.ActivityID_GoodsDetailViewActivity;
			     
			Base.currentActivity = this;
			
			view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
			view.setBackgroundColor(Color.WHITE);
			     
			loadUI();
		}
		
		@Override
		protected void onStart() 
		{
			super.onStart();	
			
	        Base.currentActivity = this;
			Base.currentActivityContext = this;

			Base.currentFirstLevelActivityID = Base.ActivityID_GoodsDetailViewActivity;
			     
			Base.currentActivity = this;
		}
		
		@Override
		protected void onRestart() 
		{
			super.onRestart();	
			
	        Base.currentActivity = this;
			Base.currentActivityContext = this;

			Base.currentFirstLevelActivityID = Base.ActivityID_GoodsDetailViewActivity;
			     
			Base.currentActivity = this;
		}
		
		@Override
		protected void onResume() 
		{
			super.onResume();
			     
	        Base.currentActivity = this;
			Base.currentActivityContext = this;

			Base.currentFirstLevelActivityID = Base.ActivityID_GoodsDetailViewActivity;
			     
			Base.currentActivity = this;
		}
		
		
		public boolean loadUI()
		{   
			if (isUILoaded == false)
	        {
			int topBarCtrl_x = Base.appStartPosition_x;
			int topBarCtrl_y = Base.appStartPosition_y;		
			int topBarCtrl_width = Base.appScreenWidth;
			int topBarCtrl_height = 50;
			
			// The query runs before any view is created. On failure loadUI returns false with
			// nothing added to the layout.
			GoodsDetailData pGoodsDetailData = new GoodsDetailData();
			if (pGoodsDetailData.query_service(Base.goodsID) == false)
			{
				return false;
			}
		
			_TopBarView = new TopBarView();	
			_TopBarView.init(this, 10,"商品明细");
			_TopBarView.loadUI(Base.currentActivityContext, view, topBarCtrl_x, topBarCtrl_y, topBarCtrl_width, topBarCtrl_height);
			_TopBarView.loadData();
			
			int goodsDetailInfo_x = 0;
			int goodsDetailInfo_y = Base.appStartPosition_y + topBarCtrl_height;
			int goodsDetailInfo_width = Base.appScreenWidth;
			// The detail area starts below the top bar; with height 1280 it is 1280 - 50 = 1230
			// tall.
			int goodsDetailInfo_height = Base.appScreenHeight - topBarCtrl_height + 0;
			
			pGoodsDetailView = new GoodsDetailView();
			
			pGoodsDetailView.init(this);
			pGoodsDetailView.loadUI(Base.currentActivityContext, view, goodsDetailInfo_x, goodsDetailInfo_y, goodsDetailInfo_width, goodsDetailInfo_height);
			// The queried record and its spec group are both passed in; the view itself performs
			// no query.
			pGoodsDetailView.loadData(pGoodsDetailData, pGoodsDetailData.getGoodsSpecGroup());
		
			isUILoaded = true;
	        }
			
			return true;
		}

		/**
		 * Does no work and always reports success; the content is loaded once in loadUI.
		 */
		public boolean loadData() 
		{		
			return true;
		}
		
		
	    
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			
			// Only the first back event goes to the controller and is consumed; repeats from a
			// held key fall through to the default handling.
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
			{ 
				///返回按钮点击
				Base.pSysController.handleReturn();
				return true; 
		   
			} 
			///其他的直接交给系统处理 
			return super.onKeyDown(keyCode, event);
		}
}
