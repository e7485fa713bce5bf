/*
 * Shows the goods whose names match the global search text in Base.searchContent_goods. onCreate
 * registers this screen in Base's static current-activity fields, then calls loadUI once. loadUI
 * places a 50-unit top bar and the result table below it, then calls loadData. loadData shows a
 * progress dialog and runs getData on a worker thread. The response goes through the handler back
 * to the main thread, where the table is filled and the dialog is dismissed.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.TopBarView;
import com.Message.Msg_QueryGoodsListResponse;
import com.Message.QueryRequestDataModel;
import com.DrataBex.Goods.DataModel.GoodsInfoDataMgr;
import com.DrataBex.Goods.DataModel.QueryGoodsInfoTableCellViewDataCondition;
import com.DrataBex.Goods.UIModel.SearchGoodsResultTableView;

public class SearchGoodsResultActivity extends Activity
{
	/*----------------------------------------------本地变量----------------------------------------------*/
    public AbsoluteLayout view;  
    public boolean isUILoaded=false;
    /**
     * Self reference for the anonymous Thread in loadData, where a plain "this" would mean the
     * thread.
     */
    public SearchGoodsResultActivity _SearchGoodsResultActivity;

	/*----------------------------------------------页面显示UI控件----------------------------------------------*/
	public SearchGoodsResultTableView _SearchGoodsResultTableView;
	public TopBarView _TopBarView;
    public FootBarView _FootBarView;
    public CustomProgress dialog;

	/*----------------------------------------------数据模型----------------------------------------------*/
	GoodsInfoDataMgr pGoodsInfoDataMgr=new GoodsInfoDataMgr();
    
	@Override protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_goods);
        
        //初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchGoodsResultActivity;
		Base.currentActivity=this;
		//初始化UI变量
		view = (AbsoluteLayout)findViewById(R.id.FormDisplayPanel);  
        view.setBackgroundColor(Color.WHITE);
        _SearchGoodsResultActivity=this;
        //加载界面内容
        this.loadUI();    
	}
    
    @Override protected void onStart() 
    {
		// onStart, onRestart and onResume repeat the registration because other screens overwrite
		// the same static fields; this points them back here whenever this screen returns to the
		// front.
		super.onStart();
		//初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_SearchGoodsResultActivity;
	    Base.currentActivity=this;
    }
    
    @Override protected void onRestart() 
    {
    	super.onRestart();
	    //初始化环境变量
	    Base.currentActivity=this;
	    Base.currentActivityContext=this;
	    Base.currentFirstLevelActivityID=Base.ActivityID_SearchGoodsResultActivity;
	    Base.currentActivity=this;
    }
    
    @Override protected void onResume() 
    {
    	super.onResume();
		//初始化环境变量
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchGoodsResultActivity;
		Base.currentActivity=this;
	}

	public boolean loadUI()
	{
		// Guard so the views are built once; a later call returns true without adding duplicates.
		if(isUILoaded==false)
		{			
			//加载UI-TopBarView
	        {
	        	int ctrl_x=Base.appStartPosition_x;
	        	int ctrl_y=Base.appStartPosition_y;
	        	int ctrl_width=Base.appScreenWidth;
	        	int ctrl_height=50;
	    		
	    		_TopBarView = new TopBarView();
	    		_TopBarView.init(this, 11, null);
	    		_TopBarView.loadUI(this, view, ctrl_x,ctrl_y, ctrl_width, ctrl_height);
	    		_TopBarView.loadData();
	        }
	        
	        //加载UI-_SearchGoodsResultTableView
	        {
	        	int ctrl_x=0;
	        	// The table starts directly under the 50-unit top bar and takes the rest of the
	        	// height, e.g. appScreenHeight 616 gives a table 566 high at y 50.
	        	int ctrl_y=Base.appStartPosition_y+50;
	        	int ctrl_width=Base.appScreenWidth;
	        	int ctrl_height=Base.appScreenHeight-50;
	    		
	    		_SearchGoodsResultTableView = new SearchGoodsResultTableView();
	    		_SearchGoodsResultTableView.init(this);
	    		_SearchGoodsResultTableView.loadUI(this, view, ctrl_x,ctrl_y, ctrl_width, ctrl_height);
	    		
	    
	    		// Called only after the table exists, because the handler writes the query result
	    		// into _SearchGoodsResultTableView.
	    		this.loadData();
	        }
			isUILoaded=true;
		}
		return true;
	}
	public boolean loadData()
    {   
    	
    	// Kept in a field so the handler can dismiss it when the result arrives.
    	dialog = CustomProgress.show(Base.currentActivityContext, "加载中...", true,null);
		
        Thread thread = new Thread()
        {
            @Override public void run()
            {
            	// The query runs here, off the main thread, asking for the range 0 to 19.
            	Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=_SearchGoodsResultActivity.getData(0,19);
    			
                // The handler was created during field initialisation on the main thread, so this
                // message is handled on that thread, where views may be changed.
                Message msg = handler.obtainMessage();
                msg.obj =pMsg_QueryGoodsListResponse;
                handler.sendMessage(msg);
            }
        };
        thread.start();
		
		return true;
	}
	
	
	private Handler handler = new Handler()
    {
        @Override public void handleMessage(Message msg)
        {
        	Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=(Msg_QueryGoodsListResponse) msg.obj;
			// A null response and a response with result false both clear the table through
			// loadData(null); only a successful response passes its pItemList.
			if(pMsg_QueryGoodsListResponse==null)
			{
				_SearchGoodsResultTableView.loadData(null);
			}
			else if(pMsg_QueryGoodsListResponse.result==false)
			{
				_SearchGoodsResultTableView.loadData(null);
			}
			else
			{
				_SearchGoodsResultTableView.loadData(pMsg_QueryGoodsListResponse.pItemList);
			}
			
            // Set to null after dismissing so a later message does not dismiss the same dialog
            // again.
            if (dialog != null)
            {
                dialog.dismiss();
                dialog = null;
            }
        }
    };
    
    /**
     * Builds a query that filters by goods name only (shop and group left null) and sorts on
     * "mallPrice" with orderType 2. The manager's response is returned as is, null or failed
     * included, and the handler decides what the table shows.
     */
    public Msg_QueryGoodsListResponse getData(int StartIndex,int EndIndex)
	{
		
		QueryRequestDataModel _QueryRequestDataModel=new QueryRequestDataModel();
		
		QueryGoodsInfoTableCellViewDataCondition pQueryGoodsInfoTableCellViewDataCondition=new QueryGoodsInfoTableCellViewDataCondition();
		pQueryGoodsInfoTableCellViewDataCondition.pGoodsName=Base.searchContent_goods;
		pQueryGoodsInfoTableCellViewDataCondition.pShopID=null;
		pQueryGoodsInfoTableCellViewDataCondition.pGoodsGroupID=null;
		_QueryRequestDataModel.pQueryCondition=pQueryGoodsInfoTableCellViewDataCondition;
		_QueryRequestDataModel.pOrderItemID="mallPrice";
		_QueryRequestDataModel.orderType=2;

		Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=pGoodsInfoDataMgr.getGoodsInfoTableCellViewDataList(_QueryRequestDataModel,StartIndex, EndIndex);
		if(pMsg_QueryGoodsListResponse==null)
		{
			return null;
		}
		if(pMsg_QueryGoodsListResponse.result==false)
		{

		}
		return pMsg_QueryGoodsListResponse;
	}
}
