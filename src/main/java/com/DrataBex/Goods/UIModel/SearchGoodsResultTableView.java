/*
 * Backs a pull-to-refresh, load-more list of goods search results and opens a goods detail screen
 * when a row is tapped. After init stores the owning activity, loadUI builds the AutoListView and
 * registers this object as its adapter and its refresh and load listeners. onRefresh and onLoad
 * start a worker thread that fetches a page range through the activity and posts it to the
 * handler, which replaces or extends serviceDataList and redraws the list. serviceDataList is
 * shared: getData reads it on the worker thread, while the handler, loadData(ArrayList) and the
 * adapter methods use it on the handler's thread.
 */
package com.DrataBex.Goods.UIModel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Base.Base;
import com.Base.CommUIElement.AutoListView;
import com.Message.Msg_QueryGoodsListResponse;
import com.DrataBex.Goods.DataModel.GoodsInfoCellViewData;
import com.example.smartcommunityclient.SearchGoodsResultActivity;

import java.util.ArrayList;

public class SearchGoodsResultTableView  extends BaseAdapter implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener{
	public AutoListView view;
	public int width;
	public int height;
	public int xPosition;
	public int yPosition;
	public AbsoluteLayout parentView;
	public Context parentContext;
	public SearchGoodsResultActivity parent;

	
	/**
	 * Rows shown by the adapter, each cast to GoodsInfoCellViewData; null until the first reply or
	 * an explicit loadData(ArrayList).
	 */
	private ArrayList serviceDataList=null;
	
	/**
	 * Call before loadUI, since getData fetches through parent.
	 */
	public boolean init(SearchGoodsResultActivity parent)
	  {
		  this.parent=parent;

		  serviceDataList=null;
		  return true;
	  }
	

	   /**
	    * Stores the geometry and context, then places the list at the given absolute position
	    * within parentView.
	    */
	   public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input, int height_input)
		{
		  this.width=width_input;
		  this.height=height_input;    
		  this.xPosition=xPosition_input;
		  this.yPosition=yPosition_input;
		  this.parentView=parentView_input;
		  this.parentContext=parentContext_input;
		
	  	 view= new AutoListView(parentContext);

	     Base.loadView(parentView, view, xPosition, yPosition, width, height);
	     
	     
	       // Must be set before any reply reaches the handler or loadData(ArrayList), which both
	       // notify through adapter.
	       adapter=this;

		   view.setAdapter(adapter);
	   
		   view.setOnRefreshListener(this);
		   view.setOnLoadListener(this);

		   // Keeps focusable children inside a row from taking focus, so taps reach the item click
		   // listener.
		   view.setDescendantFocusability(TableLayout.FOCUS_BLOCK_DESCENDANTS);

		   view.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		    	   public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		    	   {   
		    		   // The clicked position is one more than the data index, so position 1 opens
		    		   // element 0.
		    		   GoodsInfoCellViewData pGoodsInfoCellViewData= (GoodsInfoCellViewData)serviceDataList.get(position-1);
		    		   
		    		   System.out.println("position is "+position); 

		    		   Base.goodsID=pGoodsInfoCellViewData.goodsID;

		    		   Base.pGoodsDetailData=null;
		    		   Base.pSysController.handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);
		    		   
		    	   }   
		    	  });
		   
		   return true;
		}   

	   
	  
		
		  private void initData() {
		    	
		        loadData(0);
		    }
		    
		    /**
		     * A Handler built with no looper argument uses the looper of the thread creating this
		     * object, so list changes run on that thread rather than the worker.
		     */
		    private Handler handler = new Handler()
		    {
		        public void handleMessage(Message msg) 
		        {
		        	// The list is created here when no load has set it yet.
		        	if (serviceDataList==null)
		        	{
		        	    serviceDataList = new ArrayList();
		        	}
		           
		            ArrayList result = (ArrayList) msg.obj;           
		            switch (msg.what) {     
		               
		            // Refresh reply: the new page replaces every row.
		            case  0:
		                view.onRefreshComplete();
		                serviceDataList.clear();
		                serviceDataList.addAll(result);
		                
		                break;
		                
		            // Load-more reply: the new page is appended after the current rows.
		            case  1:
		            	view.onLoadComplete();
		                serviceDataList.addAll(result);
		                break;
		            default :
		            	
		            	break;
		            }     
		           // Reports the size of this page only, not the total row count.
		           view.setResultSize(result.size());
		           adapter.notifyDataSetChanged();
		        }
		    };
		    
		    /**
		     * what selects the reply mode: 0 refreshes, 1 appends; the fetch waits 700 ms first
		     * and still runs if that sleep is interrupted.
		     */
		    private void loadData(final int what) 
		    {
		       new Thread(new Runnable() 
		       {
		            public void run() 
		            {
		            	try 
		            	{
		            		Thread.sleep(700);
		            	} 
		            	catch (InterruptedException e) 
		            	{
		            		e.printStackTrace();
		            	}
		            	Message msg = handler.obtainMessage();
		            	msg.what=what;
		            	msg.obj = getData(what);
		            	handler.sendMessage(msg);
		            }
		       }).start();
		    }

		    /**
		     * Shows the caller's list as is, with no copy; null shows an empty list with result
		     * size 0.
		     */
		    public boolean loadData(ArrayList dataList)
		    {
		    	this.serviceDataList=dataList;
		    	if (dataList==null)
		    	{
		    	    view.setResultSize(0);
		    	}
		    	else
		    	{
		    		   view.setResultSize(dataList.size());
		    	}
		        adapter.notifyDataSetChanged();
		        return true;
		    }
		    
		    public void onRefresh() {
		    	loadData(0);
		    }

		    /**
		     * 加载更多回调函数
		     * 
		     */
		    public void onLoad() {
		        loadData(1);
		    }
		    

		  

		    
			/**
			 * Runs on the worker thread and computes the range to request from the current row
			 * count.
			 */
			public ArrayList getData(int what) 
	        {
			int currentStartPosition;
			
	         	// A refresh (what 0) starts again at 0; the rows stay shown until its reply.
	         	if (serviceDataList==null || what==0)
	         	{
	         		currentStartPosition=0;
	         	}
	         	else
	         	{
	         		// With 20 rows and itemNumPerPage 10, this gives start 21 and end 31.
	         		currentStartPosition=serviceDataList.size()+1;
	         	}
			    int endStartPosition=currentStartPosition+Base.pSysController.pSystemCfg.itemNumPerPage;
	      
			    Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=parent.getData(currentStartPosition,endStartPosition);
	      
			    // A missing response or a total count of zero both give an empty page rather than
			    // null.
			    if (pMsg_QueryGoodsListResponse==null)
			    {
			    	return new ArrayList();
			    }
			    if (pMsg_QueryGoodsListResponse.totalCount==0)
			    {
			    	return new ArrayList();	
			    }
			    
			    return pMsg_QueryGoodsListResponse.pItemList;
				
			

		    }

	/**
	 * Set to this in loadUI; null before then.
	 */
	private BaseAdapter adapter;
	
    
	public int getCount() {
		if (serviceDataList==null){return 0;}
		return  serviceDataList.size();
	}

	
	public Object getItem(int position) {
		  if (serviceDataList==null){return null;}
		return serviceDataList.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Builds or reuses a TableLayout, one TableRow and an AbsoluteLayout container, then fills the
	 * container with the row's cell view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
	  try
	  {
	    AbsoluteLayout contentView;
	    TableLayout tab;
	    
	    if (convertView==null)
	    {
	    	tab=new TableLayout(Base.currentActivityContext);
	    	tab.setStretchAllColumns(true);	        

	        TableRow row=new TableRow(Base.currentActivityContext);
	        tab.addView(row);
	     
	            
	        contentView=new AbsoluteLayout(Base.currentActivityContext); 
	           
	        row.addView(contentView);	            
	        
	        // Read after the row's addView, which gives the container layout params, so this is
	        // not null.
	        ViewGroup.LayoutParams screenLayoutParams =  contentView.getLayoutParams();     
	        screenLayoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
	        // The cast applies after multiplying, so a density of 2.75 gives 275.
	        screenLayoutParams.height=(int)(Base.appDensity*100);     
	        contentView.setLayoutParams(screenLayoutParams);
	        
	        // The tag keeps the container so a recycled view can find it without searching.
	        tab.setTag(contentView);
	    }
	    else
	    {
	    	tab=(TableLayout)convertView;
	    	contentView=(AbsoluteLayout)tab.getTag();
	    	// A recycled container still holds the previous row's views, so they are removed
	    	// first.
	    	contentView.removeAllViews();

	    }
	    
	    GoodsInfoCellViewData pGoodsInfoCellViewData= (GoodsInfoCellViewData)serviceDataList.get(position);
 

	    // A cell view cached on the data item is re-initialised and drawn into the current
	    // container instead of being rebuilt.
	    if (pGoodsInfoCellViewData.cellView!=null)
	    {
	       	GoodsInfoTableCellView pGoodsInfoTableCellView= (GoodsInfoTableCellView)pGoodsInfoCellViewData.cellView;
	       	
	       	pGoodsInfoTableCellView.init(this,pGoodsInfoCellViewData);
	       	pGoodsInfoTableCellView.loadUI(parentContext,contentView,width,100);	       		       	
	    }
	    else
	    {
       	
	    	    //超出了初始化范围，把前面的都释放了。
	        	if (position>=10)
	        	{
	        		((GoodsInfoCellViewData)serviceDataList.get(position-10)).cellView=null;
	        	}
	        	// Only cell views within ten positions stay cached: building row 25 of 40 drops
	        	// the ones at rows 15 and 35.
	        	if (serviceDataList.size()-position>10)
	        	{
	        		((GoodsInfoCellViewData)serviceDataList.get(position+10)).cellView=null;
	        	}
	       	
	       	GoodsInfoTableCellView pGoodsInfoTableCellView= new GoodsInfoTableCellView();
	       	pGoodsInfoTableCellView.init(this,pGoodsInfoCellViewData);
	       	pGoodsInfoTableCellView.loadUI(parentContext,contentView,width,100);
	       
	       	// Cached on the item so a later getView for this position reuses it.
	       	pGoodsInfoCellViewData.cellView=pGoodsInfoTableCellView;

	    }
	    
	    System.gc();//优化，
		return tab;
	  }
	  catch(Exception e)
	  {
		  // On any exception, this logs it and rethrows it with its cause.
		  System.out.println("=====================!!!!="+e.toString());
		  throw new RuntimeException(e);
	  }
	}
	
	
	
	
}
