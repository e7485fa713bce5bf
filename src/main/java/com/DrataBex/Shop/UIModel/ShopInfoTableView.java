/*
 * Adapts a list of ShopDetailData records to a pull-to-refresh XListView, fetching pages from the
 * parent view that owns it. init picks which kind of parent supplies the data and clears the list,
 * and loadUI creates the list view, its Handler and the item-click jump, so both must run before
 * any refresh or load-more. onRefresh and onLoadMore each post a task two seconds later that calls
 * getData, then replace or extend serviceDataList under lock and notify the list. getView builds
 * or reuses a row and caches a cell view on each record, dropping cached cells ten rows away.
 */
package com.DrataBex.Shop.UIModel;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Base.Base;
import com.Base.CommUIElement.XListView;
import com.Message.Msg_QueryShopListResponse;
import com.DrataBex.Shop.DataModel.ShopDetailData;

import java.util.ArrayList;

public class ShopInfoTableView extends BaseAdapter implements  XListView.IXListViewListener{
	private XListView view;//显示控件
	private ArrayList serviceDataList=null;//列表请求的结果值
	private BaseAdapter  mAdapter;  //view控件的数据适配
	private Handler mHandler; //实现延迟请求功能
	/**
	 * Taken by loadData and by the delayed refresh and load-more tasks around every change to
	 * serviceDataList; getCount and getView read the list without it.
	 */
	public Object lock=new Object();
	public boolean isParentSQ; //判断是社区的ShopDetailData数据还是小区的ShopDetailData数据，false为小区，true为社区
	public Context parentContext;
	public AbsoluteLayout parentView;
	public Object parent;
	public int parentClassTytpe;
	public int width,height,xPosition,yPosition;

	
	/**
	 * getData casts parent to FindSQShopMainView when isParentSQ is true and to FindShopMainView
	 * otherwise, so a parent of the other type fails with a ClassCastException there. Clearing the
	 * list makes the next page request start at 0.
	 */
	public boolean init(boolean isParentSQ,Object parent_input)
	{
		this.isParentSQ=isParentSQ;
		parent=parent_input;
		serviceDataList=null;
		return true;
	}
	
	//初始化、加载UI的调用
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
	{
		width=width_input;
		height=height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView=parentView_input;
		parentContext=parentContext_input;
		// The Handler binds to the looper of the thread calling loadUI, so the delayed refresh and
		// load-more tasks run on that thread.
		mHandler = new Handler();
		view=new XListView(parentContext);
		 Base.loadView(parentView,view, xPosition, yPosition, width, height);
		 mAdapter=this;
		view.setPullLoadEnable(true); //可以加载更多
		view.setAdapter(mAdapter);
		view.setXListViewListener(this);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				//position 0 为列表头
				if (position != 0 && position<=getCount())
				{
					// Row position 1 is list index 0 because of the header row, and the
					// position<=getCount() check keeps the index inside the list.
					ShopDetailData pShopDetailData=(ShopDetailData)serviceDataList.get(position - 1);
					// Only the shop ID is handed on, with the shared detail record cleared, before
					// the controller opens the shop detail screen.
					Base.pShopDetailData=null;
					Base.pShopID=pShopDetailData.shopID;
					
					Base.pSysController.handleJumpToNormalForm(Base.ActivityID_ShopDetailViewActivity);
				}
			
				
			}
		} );
	
		return true;
		
	}

	
	//初始化数据
	private void initData(){
	}
	
	//刷新数据
	public  boolean loadData(ArrayList dataList){
		// Replaces the whole list rather than appending, and notifies while still holding the lock
		// so a delayed task cannot swap the list in between.
		synchronized (this.lock) {
			serviceDataList=dataList;
			 mAdapter.notifyDataSetChanged();

		}
		return true;
	}
	
	 @Override  
	    public int getCount() {  
	        // An empty list and a never-loaded list both give 0 rows.
	        return serviceDataList==null?0:serviceDataList.size();  
	    }  

	    @Override  
	    public Object getItem(int position) {  
	        return serviceDataList==null?null:serviceDataList.get(position);  
	    }  

	    @Override  
	    public long getItemId(int position) {  
	        return position;  
	    }  

	    @Override  
	    public void onRefresh() 
		{
	    	
	    	
	    	 // Runs two seconds later on the Handler made in loadUI, so loadUI must have run first
	    	 // or mHandler is null.
	    	 mHandler.postDelayed(new Runnable() {
		         @Override
		         public void run() {
		             //获取最新数据
		        	 synchronized (ShopInfoTableView.this.lock)
		        	 {
			        	 ArrayList newData;
			        	 // Clearing the list first makes getData compute a start of 0, so a
			        	 // refresh always reloads from the first page.
			        	 serviceDataList=null;
			        	 System.gc();
		            	 newData=getData(1);
	            	 	serviceDataList=newData;
		            	//通知界面显示
	            	 	 mAdapter.notifyDataSetChanged();
		        	 }
		             //通知加载完成
		             onLoad();
		         }
		     }, 2000);//这里地2000自然是2秒的意思了
       
    }

	    @Override  
	    public void onLoadMore() {  
	        mHandler.postDelayed(new Runnable() {  
	            @Override  
	            public void run() {  
	                //获取最新数据  
	            	synchronized (ShopInfoTableView.this.lock)
	            	{
	            		ArrayList newData;
		                // getData reads the current list size to pick its start, so it must run
		                // before the new rows are merged.
		                newData=getData(2);
		                //获取原始数据  
		                if(serviceDataList==null)
		                {	

		                	// With no list yet the fetched page becomes the list itself; otherwise
		                	// its rows are appended and a null page adds nothing.
		                	serviceDataList=newData;
		                }
		                else
		                {	
		                	if(newData!=null) 	serviceDataList.addAll(newData);
		                }
		                //通知界面显示  
		                 mAdapter.notifyDataSetChanged();
	            	}
	                //通知加载完成  
	                onLoad();  
	            }  
	        }, 2000);  
	    }  
	      
	    /**
	     * Both indicators are stopped whichever action finished, and the refresh-time label gets a
	     * fixed text rather than a clock time.
	     */
	    private void onLoad(){  
	        view.stopRefresh();  
	        view.stopLoadMore();  
	        view.setRefreshTime("刚刚");  
	    }  
	    
	    /**
	     * 获取服务数据
	     * @param what 1为刷新，其他为加载更多
	     * @return 店铺列表，无数据时返回空列表
	     */
	    public  ArrayList getData(int what)
	    {
	    	Msg_QueryShopListResponse pMsg_QueryShopListResponse;
	    	int start,end;
	    	
	    	// With no list held the range starts at 0, otherwise past the current size; end is
	    	// always start plus the configured page size.
	    	if(serviceDataList==null) start=0;
	    	else start=serviceDataList.size()+1;
		  
	    	end=start+Base.pSysController.pSystemCfg.itemNumPerPage;
		    if(this.isParentSQ)
		    {
		    	FindSQShopMainView pFindSQShopMainView=(FindSQShopMainView)parent;
		    	pMsg_QueryShopListResponse=pFindSQShopMainView.getData(start, end);
		    
		    }
		    else
		    {
		    	FindShopMainView pFindShopMainView=(FindShopMainView)parent;
		    	
		    	// Only the FindShopMainView path sees what: 1 adds a true flag to the request,
		    	// while the community path ignores it.
		    	if(what==1) 	pMsg_QueryShopListResponse=pFindShopMainView.getData(start, end, true);
		    	else pMsg_QueryShopListResponse=pFindShopMainView.getData(start, end);
		    }
	    	// A missing response or one reporting zero total yields a new empty list; otherwise
	    	// the response's own pItemList is returned as is.
	    	if(pMsg_QueryShopListResponse==null) return new ArrayList();
	    	else	if(pMsg_QueryShopListResponse.totalCount==0) return new ArrayList();
	    	else return pMsg_QueryShopListResponse.pItemList;
	    }
	    
	    public View getView (int position, View convertView,ViewGroup parent) 
	    {	
	    	TableLayout tab;
			AbsoluteLayout contentView;
			
	    	try
	    	{
				
				// A new row is a TableLayout holding one TableRow whose AbsoluteLayout child is
				// stored as the table's tag, so a recycled row can find its content area again.
				if (convertView == null)
			     {
					
					tab=new TableLayout(Base.currentActivityContext);
					tab.setStretchAllColumns(true);
					TableRow row=new TableRow(Base.currentActivityContext);
					tab.addView(row);
				
					contentView=new AbsoluteLayout(Base.currentActivityContext);
					row.addView(contentView);
					// The AbsoluteLayout only gets LayoutParams once added to the row, so this
					// read must follow row.addView or it returns null.
					ViewGroup.LayoutParams  layoutParams=contentView.getLayoutParams();
					layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
					// The density is applied before truncating, so 1.5 gives 150 and 2.75 gives
					// 275.
					layoutParams.height=(int)(100*Base.appDensity);
					contentView.setLayoutParams(layoutParams);
					tab.setTag(contentView);
			     }
				 else 
				 {
					 tab=(TableLayout)convertView;
					 contentView=( AbsoluteLayout)tab.getTag();
					 // Clearing the recycled content area keeps the previous record's cell from
					 // showing under the new one.
					 contentView.removeAllViews();
				 }
	    	
	    	ShopInfoTableCellView pShopInfoTableCellView;
	    	ShopDetailData pShopDetailData;
	    	pShopInfoTableCellView=new ShopInfoTableCellView();
  	   	 	pShopDetailData=(ShopDetailData)serviceDataList.get(position);
  	   	 	// A record keeps the cell built for it in cellView; when present that cell is
  	   	 	// re-initialised and laid out into this row's content area instead of being rebuilt.
  	   	 	if(pShopDetailData.cellView!=null)
  	   	 	{	
  	   	 		pShopInfoTableCellView=(ShopInfoTableCellView)pShopDetailData.cellView;
  	   	 		pShopInfoTableCellView.init(this,pShopDetailData);
  	   	 		pShopInfoTableCellView.loadUI(parentContext, contentView, width, 100);
  	   	 	}
  	   	 	else
  	   	 	{
  	   	 		//释放远处条目缓存的单元格
  	   	 		if(position>=10)((ShopDetailData)serviceDataList.get(position-10)).cellView=null;
  	   	 		// Like the position-10 check above, this drops the cached cell ten rows ahead, so
  	   	 		// only records near the shown row keep cells: with 40 records, position 25 clears
  	   	 		// 15 and 35, while position 30 clears only 20 because 40 - 30 is not over 10.
  	   	 		if(serviceDataList.size()-position>10)((ShopDetailData)serviceDataList.get(position+10)).cellView=null;
  	   	 		pShopInfoTableCellView=new ShopInfoTableCellView();
  	   	 		pShopInfoTableCellView.init(this,pShopDetailData);
  	   	 		pShopInfoTableCellView.loadUI(parentContext, contentView, width, 100);
  	   	 		// Storing the new cell on the record lets a later getView for the same record
  	   	 		// reuse it.
  	   	 		pShopDetailData.cellView=pShopInfoTableCellView;
  	   	 	}
  	   	 	System.gc();
  	   	 	return tab;
		  }

	    	catch (Exception e)
	    	{
	    		// Any failure while building the row is printed and null is returned in place of a
	    		// view.
	    		System.out.println("======================"+e.toString());
			
	    	}
	    		
			
			return null;
	    }
	    

}
