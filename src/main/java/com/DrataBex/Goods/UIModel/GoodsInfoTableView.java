/*
 * Adapts a list of goods cell data to a pull-to-refresh XListView and opens a goods detail form
 * when a row is tapped. init stores the parent, and loadUI builds the list and registers this
 * object as its adapter and listener; loadUI must run before onRefresh or onLoadMore, because it
 * creates the Handler they post to. Data comes in two ways: loadData swaps in a whole list, and
 * refresh or load-more fetch a page through getData two seconds later, under lock. getView wraps
 * each cell in a reusable table row and caches the built cell view on its data item.
 */
package com.DrataBex.Goods.UIModel;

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
import com.Message.Msg_QueryGoodsListResponse;
import com.DrataBex.Goods.DataModel.GoodsInfoCellViewData;

import java.util.ArrayList;

/**
 * Is both the adapter and the pull/load listener of the same XListView, so the list calls back
 * into this object for rows and for both gestures.
 */
public class GoodsInfoTableView extends BaseAdapter implements XListView.IXListViewListener{
	/**
	 * Holds GoodsInfoCellViewData items; null means no data, and getCount then reports 0.
	 */
	private   ArrayList  serviceDataList=null;
	/**
	 * Guards each replacement of serviceDataList and its following notify; getCount, getItem and
	 * getView read the list without taking it.
	 */
	public    Object               lock = new Object();  

	public FindGoodsMainView parent;
	public Context  parentContext;
	public AbsoluteLayout   parentView;

	public int xPosition; 
	public int yPosition;
	public int width;
	public int height;

	private  Handler                          mHandler;
	private  XListView                        view;
	private  BaseAdapter                      mAdapter;

	/**
	 * Clears any previous list; the stored parent is what getData later asks for pages.
	 */
	public   boolean init(FindGoodsMainView parent_input)
	{
		parent=parent_input;
		
		serviceDataList=null;
		return true;
	}

	/**
	 * The size and position are kept because getView lays out each cell at this width.
	 */
	public boolean loadUI(Context   parentContext_input,
			              AbsoluteLayout             parentView_input,
			              int                        xPosition_input,
			              int                        yPosition_input,
			              int                        width_input,
			              int                        height_input)
	{
		width=width_input;
		height=height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;

		parentView=parentView_input;
		parentContext=parentContext_input;
		mHandler=new Handler();
		view=new XListView(parentContext);
		Base.loadView(parentView,view,xPosition,yPosition,width,height);
	
		mAdapter=this;
		view.setPullLoadEnable(true);
		view.setAdapter(mAdapter);
		view.setXListViewListener(this);
		// Stops focusable children inside a cell from taking focus, so taps on a row reach the
		// item click listener.
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		view.setOnItemClickListener(
				  new AdapterView.OnItemClickListener()
				  {
					  public void  onItemClick(AdapterView<?> parent, View view, int position, long id)
					  {
						  // Row 0 is the pull-down header, so data index is position minus one:
						  // position 3 shows item 2.
						  if( position == 0 )//pull down list 
							  return;

						  // With 5 items, position 6 is the footer past the last item and is
						  // ignored.
						  if( position > serviceDataList.size() )
							  return;
						  GoodsInfoCellViewData pGoodsInfoCellViewData=(GoodsInfoCellViewData)serviceDataList.get(position-1);

					      // The chosen id and the nulled detail data go into shared Base state
					      // before the controller switches forms.
					      Base.goodsID=pGoodsInfoCellViewData.goodsID;
				    	  Base.pGoodsDetailData=null;
				    	  Base.pSysController.handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);

					  }
				  }
		);

		return true;
	}
	private  void                        initData() 
	{
	}
	/**
	 * Replaces the list rather than appending; passing null empties the view.
	 */
	public   boolean loadData(ArrayList  dataList)
	{
		synchronized( lock )
		{
			serviceDataList=dataList;
			mAdapter.notifyDataSetChanged();
		}

		return true;
	}
	public int    getCount() 
	{
		return serviceDataList==null?0:serviceDataList.size();
	}
	public Object getItem(int position)
	{
		return serviceDataList==null?null:serviceDataList.get(position);
	}
	public long   getItemId(int position) 
	{
		return position;
	}

	/**
	 * Both the fetch and the notify run two seconds later on mHandler, not during this call.
	 */
	public void onRefresh() 
	{
		mHandler.postDelayed(new Runnable() {
			public void run()
			{
				synchronized(  lock )
				{
					// Nulling the list first makes getData start at index 0.
					serviceDataList=null;
					System.gc();

					serviceDataList= getData(1);
					mAdapter.notifyDataSetChanged();
				}
				// Runs after the lock is released and resets the header and footer indicators.
				onLoad();
			}
		}, 2000);
	}

	public void onLoadMore() 
	{
		mHandler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				synchronized(  lock )
				{
					// The page is fetched before the append, so its start index comes from the
					// current size: 20 items and 10 per page ask for 21 to 31.
					ArrayList data=getData(2);
					if(  serviceDataList==null )
						serviceDataList=data;
					else
					if(  data!=null )
						serviceDataList.addAll(data);
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() 
	{
		view.stopRefresh();
		view.stopLoadMore();
		view.setRefreshTime("刚刚");
	}
	/**
	 * Type 1 calls the three-argument parent.getData with true, and any other value calls the
	 * two-argument form; a null response or a totalCount of 0 yields a new empty list.
	 */
	public ArrayList getData(int reqType)
	{
		int startIndex;
		int endIndex;

		if(  serviceDataList==null )
			startIndex=0;
		else
			startIndex=serviceDataList.size()+1;
		endIndex= startIndex + Base.pSysController.pSystemCfg.itemNumPerPage;

		Msg_QueryGoodsListResponse pMsg_QueryGoodsListResponse=null;
		
		if( reqType == 1 )//down
			pMsg_QueryGoodsListResponse= parent.getData(startIndex, endIndex,true);
		else
			pMsg_QueryGoodsListResponse= parent.getData(startIndex, endIndex);

		if(  pMsg_QueryGoodsListResponse==null )
			return  new ArrayList();
		else
		if( pMsg_QueryGoodsListResponse.totalCount==0 )
		{
			return   new ArrayList();
		}
		else	
		{
			return pMsg_QueryGoodsListResponse.pItemList;
		}
	}


	/**
	 * A recycled row keeps its inner AbsoluteLayout in its tag, so only new rows build the table,
	 * row and layout.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		TableLayout                      tab;
		AbsoluteLayout                   absoluteLayout;
		try
		{
			if( convertView==null )
			{
				tab = new TableLayout(Base.currentActivityContext);  
				tab.setStretchAllColumns(true);  
				TableRow tr=new TableRow(Base.currentActivityContext); 
				tab.addView(tr); 

				absoluteLayout= new AbsoluteLayout(Base.currentActivityContext);
				tr.addView(absoluteLayout); 

			    // These params exist because the layout was added to the row just above; reading
			    // them before addView would give none.
			    android.view.ViewGroup.LayoutParams layoutParams= absoluteLayout.getLayoutParams();
			    layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
			    // The cast applies after multiplying: density 1.5 gives 150 px and 2.0 gives 200 px.
			    layoutParams.height=(int)(Base.appDensity*100);
			    absoluteLayout.setLayoutParams(layoutParams);

				tab.setTag(absoluteLayout);
			}
			else
			{
				tab=(TableLayout)convertView;
				absoluteLayout=(AbsoluteLayout)tab.getTag();
				// Removes the previous cell's children before this position's cell is loaded into
				// the reused layout.
				absoluteLayout.removeAllViews();
			}
			GoodsInfoCellViewData pGoodsInfoCellViewData=(GoodsInfoCellViewData)serviceDataList.get(position);
			
			// A cached cell view is initialised again and reloaded into the current layout instead
			// of being built anew.
			if(  pGoodsInfoCellViewData.cellView != null )
			{
				GoodsInfoTableCellView pGoodsInfoTableCellView= (GoodsInfoTableCellView)pGoodsInfoCellViewData.cellView;
				pGoodsInfoTableCellView.init(this,pGoodsInfoCellViewData);
		        pGoodsInfoTableCellView.loadUI(parentContext,absoluteLayout,width,100);			
			}
			else
			{
				int clearIndex;

				// At position 25, the cached view of item 15, ten rows above, is dropped.
				clearIndex=position-10;
				if(  clearIndex>=0 )
				{
					 pGoodsInfoCellViewData=(GoodsInfoCellViewData)serviceDataList.get(clearIndex);
					 pGoodsInfoCellViewData.cellView=null;
				}
	            // Example with 30 items at position 5: 25 is more than 10, so item 15, ten rows
	            // below, loses its cached view.
	            clearIndex=serviceDataList.size()-position;
	            if( clearIndex>10 )
	            {
	            	pGoodsInfoCellViewData=(GoodsInfoCellViewData)serviceDataList.get(position+10 );
	            	pGoodsInfoCellViewData.cellView=null;
	            }
	            
	            // Reloads the current item, because the variable was reused for the rows that were
	            // cleared.
	            pGoodsInfoCellViewData=(GoodsInfoCellViewData)serviceDataList.get(position);
				GoodsInfoTableCellView pGoodsInfoTableCellView= new GoodsInfoTableCellView();
				pGoodsInfoTableCellView.init(this,pGoodsInfoCellViewData);
		        pGoodsInfoTableCellView.loadUI(parentContext,absoluteLayout,width,100);	
		        
		        pGoodsInfoCellViewData.cellView=pGoodsInfoTableCellView;
			}
			System.gc();
			return  tab;  
		}
		catch(Exception e)
		{
			// Any failure is printed and thrown on with its cause.
			System.out.println("=====================!!!!="+e.toString());
			throw new RuntimeException(e);
		}
	}
}
