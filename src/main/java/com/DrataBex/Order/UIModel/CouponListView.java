/*
 * Shows the member's coupons as a pull-to-refresh list under a four-tab filter strip, and acts as
 * that list's own adapter. init stores the parent and the starting filter code. loadUI then builds
 * the tab strip and the list and starts the first load. Each tab, like loadData, sets searchType,
 * moves the red underline, empties the list and schedules a refresh. The refresh and load-more
 * runnables call getData, which asks CouponDataMgr for a window of rows, and then replace or
 * extend serviceDataList under lock. getView turns each CouponDataModel into a CouponListCellView
 * row, and tapping a row whose state is "2" opens a web view for that coupon.
 */
package com.DrataBex.Order.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Base.CommUIElement.XListView;
import com.Message.Msg_QueryCouponDataListResponse;
import com.DrataBex.Order.DataModel.CouponDataMgr;
import com.DrataBex.Order.DataModel.CouponDataModel;
import com.example.smartcommunityclient.R;

import java.util.ArrayList;

public class CouponListView extends BaseAdapter implements XListView.IXListViewListener {
	@Override
	public int getCount() {
		// Returns 0 while serviceDataList is null. That is the state between loadData clearing the
		// list and the refresh runnable filling it, so the list shows empty meanwhile.
		return serviceDataList == null ? 0 : serviceDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceDataList == null ? null : serviceDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public Object parent;
	
    public Context  	parentContext;
    
    public int			parentClassTytpe;
    
    public AbsoluteLayout	parentView;
    
    public AbsoluteLayout	pMainPanel;
    
    private XListView view;
    
    private AbsoluteLayout pSelectItemDisplay;
    /*listview适配器*/
    private BaseAdapter mAdapter;
    /*刷新加载handler*/
    private Handler mHandler;
    public int xPosition;
    
    public int yPosition;
    
    public int width;
    
    public int height;
    
    /**
     * Filter code, "0" to "3" from the tabs, sent with every getData query and used by
     * setSelectedIndex to place the underline. It must be non-null by the time loadUI runs, since
     * setSelectedIndex calls equals on it.
     */
    public String searchType = null;
    
	/**
	 * Null means nothing is loaded. Otherwise it holds CouponDataModel items, which getView and
	 * the click handler cast back. A refresh replaces it, load-more appends to it, and its size
	 * sets where the next fetch starts.
	 */
	private ArrayList serviceDataList = null;
	
	/**
	 * Taken by both the refresh and the load-more runnables while they read and replace
	 * serviceDataList.
	 */
	public Object lock = new Object();
	
	/**
	 * Shared between loadData and the refresh runnable; null once the refresh runnable has closed
	 * it.
	 */
	CustomProgress  dialog;
	
	/**
	 * Only records state; nothing is built or fetched until loadUI. Resetting serviceDataList to
	 * null makes the next fetch start at index 0.
	 */
	public boolean init(Object parent_input,String searchType_input)
	{
		parent = parent_input;
		
    	serviceDataList = null;
    	
    	searchType = searchType_input;
    	
    	return true;
	}
	
	/**
	 * Must run after init. It creates mHandler and the XListView that onRefresh, onLoadMore and
	 * onLoad use, so calling those earlier throws. Children are placed in absolute coordinates: a
	 * 60-tall tab strip on top with the list below it. The method ends by starting the first load.
	 */
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,
			int 	xPosition_input,int 	yPosition_input,
			int 	width_input,int 	height_input)
	{
		this.width 			= width_input;
		
		this.height 		= height_input;
		
		this.xPosition 		= xPosition_input;
		
		this.yPosition 		= yPosition_input;
		
		this.parentView 	= parentView_input;
		
		this.parentContext 	= parentContext_input;
		
		//1.load pMainPanel
		pMainPanel = new AbsoluteLayout(Base.currentActivityContext);
		// pMainPanel fills the frame the caller gives inside parentView; everything else is
		// positioned relative to it.
		Base.loadView(parentView, pMainPanel, xPosition,yPosition, width, height);
		
		{
			{
				int iX = 0;
				int iY = 0;
				int iWidth = width;
				int iHeight = 60;
				
				AbsoluteLayout orderTypeSelectPanel = new AbsoluteLayout(Base.currentActivityContext);
				orderTypeSelectPanel.setBackgroundColor(Color.WHITE);
				Base.loadView(pMainPanel, orderTypeSelectPanel, iX,iY, iWidth, iHeight);
				
				{
					// Each tab is a quarter of the screen width. On a 1080-wide screen tab 0 spans
					// x 0 to 270, tab 1 spans 270 to 540, and so on. The icon takes the top 30
					// units and the label sits below it at y 32, 20 tall.
					int xPosition = Base.appScreenWidth * 0 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 30;
					
					ImageView  pImageView = new ImageView (Base.currentActivityContext);
					pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket1));
					Base.loadView(orderTypeSelectPanel, pImageView, xPosition,yPosition, iWidth2, iHeight2);

					{
						TextView  _TextView = new TextView (Base.currentActivityContext);
						_TextView.setText("未使用");
						_TextView.setTextSize(14.0F);
						_TextView.setGravity(Gravity.CENTER);
						_TextView.setTextColor(Color.GRAY);
						Base.loadView(orderTypeSelectPanel, _TextView, xPosition,yPosition + 32, iWidth2, 20);								
					}
				}
				
				{
					// The button covers the whole 60-tall cell. Because it is added after the icon
					// and label, it is drawn over them and receives the touches.
					int xPosition = Base.appScreenWidth * 0 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 60;
					
					Button pButtonForType = new Button(Base.currentActivityContext);
					pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
					Base.loadView(orderTypeSelectPanel, pButtonForType, xPosition,yPosition, iWidth2,iHeight2);
					pButtonForType.setPadding(0, 0, 0, 0);
					// Acts only on ACTION_UP. Returning false in every case leaves the event
					// unconsumed, so the button still runs its own touch handling.
					// Base.pSelectedCouponType mirrors the choice for code outside this class;
					// then the underline moves and the list reloads with the new filter.
					pButtonForType.setOnTouchListener(new View.OnTouchListener() 
					{
	                    public boolean onTouch(View v, MotionEvent event) 
	                    {						               	
							if (event.getAction() != MotionEvent.ACTION_DOWN) 
		                    {
								if (event.getAction() == MotionEvent.ACTION_UP) 
			                    {		
									Base.pSelectedCouponType = "0";
									
									searchType = "0";
									
									setSelectedIndex(searchType);
									
									loadData();
		                        	return false;
			                    }
		                    }
	                        return false;
	                    }
	                });
				}
				
				{
					int xPosition = Base.appScreenWidth * 1 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 30;
					
					ImageView  pImageView = new ImageView (Base.currentActivityContext);
					pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket2));
					Base.loadView(orderTypeSelectPanel, pImageView, xPosition,yPosition, iWidth2, iHeight2);
					
					{
						TextView  _TextView = new TextView (Base.currentActivityContext);
						_TextView.setText("已使用");
						_TextView.setTextSize(14.0F);
						_TextView.setGravity(Gravity.CENTER);
						_TextView.setTextColor(Color.GRAY);
						Base.loadView(orderTypeSelectPanel, _TextView, xPosition,yPosition + 32, iWidth2, 20);								
					}
				}
				
				{
					int xPosition = Base.appScreenWidth * 1 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 60;
					
					Button pButtonForType = new Button(Base.currentActivityContext);
					pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
					Base.loadView(orderTypeSelectPanel, pButtonForType, xPosition,yPosition, iWidth2,iHeight2);
					pButtonForType.setPadding(0, 0, 0, 0);
					// Same handling as tab 0, with code "1".
					pButtonForType.setOnTouchListener(new View.OnTouchListener()
					{
	                    public boolean onTouch(View v, MotionEvent event) 
	                    {						               	
							if (event.getAction() != MotionEvent.ACTION_DOWN) 
		                    {
								if (event.getAction() == MotionEvent.ACTION_UP) 
			                    {	
									Base.pSelectedCouponType = "1";
									
									searchType = "1";
									
									setSelectedIndex(searchType);
									
									loadData();
		                        	return false;
			                    }
		                    }
	                        return false;
	                    }
	                });
				}
				
				{
					int xPosition = Base.appScreenWidth * 2 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 30;
					
					ImageView  pImageView = new ImageView (Base.currentActivityContext);
					pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket3));
					Base.loadView(orderTypeSelectPanel, pImageView, xPosition,yPosition, iWidth2, iHeight2);

					{
						TextView  _TextView = new TextView (Base.currentActivityContext);
						_TextView.setText("已取消");
						_TextView.setTextSize(14.0F);
						_TextView.setGravity(Gravity.CENTER);
						_TextView.setTextColor(Color.GRAY);
						Base.loadView(orderTypeSelectPanel, _TextView, xPosition,yPosition + 32, iWidth2, 20);								
					}
				}
				
				{
					int xPosition = Base.appScreenWidth * 2 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 60;
					
					Button pButtonForType = new Button(Base.currentActivityContext);
					pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
					Base.loadView(orderTypeSelectPanel, pButtonForType, xPosition,yPosition, iWidth2,iHeight2);
					pButtonForType.setPadding(0, 0, 0, 0);
					// Same handling as tab 0, with code "2".
					pButtonForType.setOnTouchListener(new View.OnTouchListener()
					{
	                    public boolean onTouch(View v, MotionEvent event)
	                    {
							if (event.getAction() != MotionEvent.ACTION_DOWN)
		                    {
								if (event.getAction() == MotionEvent.ACTION_UP)
			                    {
									Base.pSelectedCouponType = "2";
									
									searchType = "2";
									
									setSelectedIndex(searchType);
									
									loadData();
		                        	return false;
			                    }
		                    }
	                        return false;
	                    }
	                });
				}
				
				{
					int xPosition = Base.appScreenWidth * 3 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 30;
					
					ImageView  pImageView = new ImageView (Base.currentActivityContext);
					pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket4));
					Base.loadView(orderTypeSelectPanel, pImageView, xPosition,yPosition, iWidth2, iHeight2);

					{
						TextView  _TextView = new TextView (Base.currentActivityContext);
						_TextView.setText("全部");
						_TextView.setTextSize(14.0F);
						_TextView.setGravity(Gravity.CENTER);
						_TextView.setTextColor(Color.GRAY);
						Base.loadView(orderTypeSelectPanel, _TextView, xPosition,yPosition + 32, iWidth2, 20);								
					}
				}
				
				{
					int xPosition = Base.appScreenWidth * 3 / 4;
					int yPosition = 0;
					int iWidth2 = Base.appScreenWidth / 4;
					int iHeight2 = 60;
					
					Button pButtonForType = new Button(Base.currentActivityContext);
					pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
					Base.loadView(orderTypeSelectPanel, pButtonForType, xPosition,yPosition, iWidth2,iHeight2);
					pButtonForType.setPadding(0, 0, 0, 0);
					// Same handling as tab 0, with code "3".
					pButtonForType.setOnTouchListener(new View.OnTouchListener()
					{
	                    public boolean onTouch(View v, MotionEvent event)
	                    {
							if (event.getAction() != MotionEvent.ACTION_DOWN)
		                    {
								if (event.getAction() == MotionEvent.ACTION_UP)
			                    {
									Base.pSelectedCouponType = "3";
									
									searchType = "3";
									
									setSelectedIndex(searchType);
									
									loadData();
		                        	return false;
			                    }
		                    }
	                        return false;
	                    }
	                });
				}
				
				{
					{
						int xPosition = 0;
						// At y 56 with height 4, the bar sits on the bottom edge of the 60-tall
						// strip and is one tab wide.
						int yPosition = 56;
						int iWidth2 = Base.appScreenWidth / 4;
						int iHeight2 = 4;
						
						pSelectItemDisplay = new AbsoluteLayout(Base.currentActivityContext);
						Base.loadView(orderTypeSelectPanel, pSelectItemDisplay, xPosition,yPosition, iWidth2, iHeight2);
						pSelectItemDisplay.setBackgroundColor(Color.rgb(194, 3, 3));
					}
					
					// Places the bar under the tab matching the starting searchType; a code
					// outside "0" to "4" leaves it at x 0.
					setSelectedIndex(searchType);
				}
			}
			
			{
				// Runnables posted here run on the looper of the thread that calls loadUI, because
				// the no-argument Handler constructor binds to it.
				mHandler = new Handler();
				
				{
					view = new XListView(parentContext);
					
					// The list starts at y 60, directly under the tab strip, and takes the
					// remaining height minus 60.
					Base.loadView(pMainPanel, view, 0,60, width, height - 60);
					
					// This object is both the adapter and the pull listener, so
					// notifyDataSetChanged calls and the XListView callbacks all land on it.
					mAdapter = this;
					view.setPullLoadEnable(true);
					view.setAdapter(mAdapter);
					view.setXListViewListener(this);
					// Blocking descendant focus stops focusable children inside rows from taking
					// the click, so onItemClick fires for whole rows.
					view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					
					view.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			             @Override 
			             public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 

			            	// position - 1 skips the list header
			            	CouponDataModel pCouponDataModel =(CouponDataModel)serviceDataList.get(position - 1);
							// Only coupons whose state is "2" open a page; a tap on any other row
							// is ignored. The page address is built from the member's mobliePhone1
							// and the coupon's groupCode and stored in Base.webURL before the jump
							// to the web view activity.
							if ( pCouponDataModel.state.equals("2")  )
							{
								Base.webURL = "http://coupon.example/ewm/showCodeAndroid.jsp?mobliePhone1=" + Base.pSysController.pMemberInfoData.mobliePhone1 + "&group_code=" + pCouponDataModel.groupCode;
							}
							else
								return;
							
							Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
			             }
					});
				}
				
			}
		}
		
		// First load for the initial filter; it shows the progress dialog and schedules a refresh.
		loadData();
		
		return true;
	}
	
    private void initData() 
    {

	}
	
    /**
     * Clears the list first, so the following refresh fetches from index 0, then shows a progress
     * dialog that the refresh runnable dismisses; a dialog still up from an earlier tap is closed.
     */
    public boolean loadData()
    {
    	// Calling notifyDataSetChanged right after nulling makes getCount return 0, so the old
    	// rows disappear at once instead of staying until the delayed fetch ends.
    	serviceDataList = null;
    	notifyDataSetChanged();
    	
    	if ( dialog != null )
    		dialog.dismiss();
    	dialog = CustomProgress.show(Base.currentActivityContext, "加载中...", true, null);
    	
    	// Calls onRefresh directly instead of waiting for the pull gesture, so one runnable serves
    	// both paths.
    	this.onRefresh();
    	
    	return true;
    }
    
    /**
     * 刷新数据
     */
	
    public void onRefresh() 
    {   
    	// The work runs 2000 ms later on mHandler's thread, and getData's query call runs inline
    	// on that thread.
    	mHandler.postDelayed(new Runnable() 
    	{

			public void run() 
			{

				// The load-more runnable takes the same lock, so it never sees serviceDataList
				// halfway through being cleared and replaced.
				synchronized(lock)
				{
					// 清空原始数据
					serviceDataList = null;
					// 清空一下内存
					System.gc();
					// 返回数据
					ArrayList temp = getData(1);

					// Because the list was nulled just above, getData fetched from index 0. A
					// refresh therefore always reloads the first window and replaces the list.
					serviceDataList = temp;
					// 通知界面显示
					mAdapter.notifyDataSetChanged();

				}
				// 停止动画 恢复箭头
				onLoad();
				
				// 关闭进度框
				if ( dialog !=null)
				{
					// Nulling the field after dismissing stops a later loadData from dismissing
					// the same dialog again.
					dialog.dismiss();
					dialog = null;
				}
			}
		}, 2000);
    }

	/*上拉加载*/
    public void onLoadMore() 
    {
    	// Runs 2000 ms after the pull-up gesture. getData starts after the rows already held, so
    	// its result goes on the end of the list.
    	mHandler.postDelayed(new Runnable() 
    	{
			
			public void run() 
			{

				synchronized(lock)
				{
					ArrayList temp = getData(2);
					
					// 原始数据为空时
					if (serviceDataList == null) 
					{
						serviceDataList = temp;
					}
					else 
					{
						// 原始数据不为空时
						if (temp != null) 
						{
							// A null page is skipped. The empty list that getData returns on
							// failure appends nothing.
							serviceDataList.addAll(temp);
						} 
					}
					// 通知界面显示
					mAdapter.notifyDataSetChanged();
				}
				// 停止动画 恢复箭头
				onLoad();
			}
		}, 2000);
    }  
    
    /*恢复箭头*/
    private void onLoad() 
    {
    	// Both runnables call this, so it stops the refresh and load-more indicators together and
    	// updates the refresh-time text.
    	view.stopRefresh();
		view.stopLoadMore();
		// 刷新时间设置
		view.setRefreshTime("刚刚");
    }
    
    /**
     * Moves the underline under tab itemName and records it as searchType. Tab n sits at
     * appScreenWidth * n / 4, so on a 1080-wide screen "2" puts the bar at x 540 and "4" gives x
     * 1080, the right edge. Any other code changes nothing, and a null itemName throws because
     * equals is called on it.
     */
    public void setSelectedIndex(String itemName)
    {		
		if(itemName.equals("0"))
    	{
    		searchType = itemName;
    		
    		int iX 		= Base.appScreenWidth * 0 / 4;
    		int iY 		= 56;
    		int iWidth 	= Base.appScreenWidth / 4;
    		int iHeight = 4;
    		
    		Base.resetViewFrame(pSelectItemDisplay, iX, iY, iWidth, iHeight );
    	}
		else if(itemName.equals("1"))
    	{
    		searchType = itemName;
    		
    		int iX 		= Base.appScreenWidth * 1 / 4;
    		int iY 		= 56;
    		int iWidth 	= Base.appScreenWidth / 4;
    		int iHeight = 4;
    		
    		Base.resetViewFrame(pSelectItemDisplay, iX, iY, iWidth, iHeight );
    	}
		else if(itemName.equals("2"))
    	{
    		searchType = itemName;
    		
    		int iX 		= Base.appScreenWidth * 2 / 4;
    		int iY 		= 56;
    		int iWidth 	= Base.appScreenWidth / 4;
    		int iHeight = 4;
    		
    		Base.resetViewFrame(pSelectItemDisplay, iX, iY, iWidth, iHeight );
    	}
		else if(itemName.equals("3"))
    	{
    		searchType = itemName;
    		
    		int iX 		= Base.appScreenWidth * 3 / 4;
    		int iY 		= 56;
    		int iWidth 	= Base.appScreenWidth / 4;
    		int iHeight = 4;
    		
    		Base.resetViewFrame(pSelectItemDisplay, iX, iY, iWidth, iHeight );
    	}
		else if(itemName.equals("4"))
    	{
    		searchType = itemName;
    		
    		int iX 		= Base.appScreenWidth * 4 / 4;
    		int iY 		= 56;
    		int iWidth 	= Base.appScreenWidth / 4;
    		int iHeight = 4;
    		
    		Base.resetViewFrame(pSelectItemDisplay, iX, iY, iWidth, iHeight );
    	}
	}
	
	/**
	 * The window starts at 0 when nothing is loaded and otherwise at the current size plus one,
	 * and spans itemNumPerPage. With 10 per page, an empty list asks for 0 to 10 and a 10-row list
	 * asks for 11 to 21. A null response or result false gives an empty list; otherwise the
	 * response's pItemList is returned.
	 */
	public  ArrayList getData(int what)	//if what == 1   loadData before   else if what == 2 loadData after
	{
		int fetchStart = 0;
		if(serviceDataList == null)
			fetchStart = 0;
		else
		{
			fetchStart = serviceDataList.size() + 1;
		}
		
		{
			int fetchEnd 	= fetchStart + Base.pSysController.pSystemCfg.itemNumPerPage;				
			
	    	// A new CouponDataMgr is created on each call. The query carries the member's instID,
	    	// the window bounds and the current searchType.
	    	CouponDataMgr pCouponDataMgr = new CouponDataMgr();
	    	
	    	Msg_QueryCouponDataListResponse pMsg_QueryCouponDataListResponse = 
	    			pCouponDataMgr.getCouponDataList(Base.pSysController.pMemberInfoData.instID, fetchStart,fetchEnd, searchType);
	    	if ( pMsg_QueryCouponDataListResponse == null )
	    	{
	    		return new ArrayList();
	    	}
	    	else
	    	{
				if ( pMsg_QueryCouponDataListResponse.result == false )
				{
					return new ArrayList();
				}
				else
				{
					return pMsg_QueryCouponDataListResponse.pItemList;
				}
	    	}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		 // Each row is a TableLayout holding one stretched TableRow with an AbsoluteLayout, which
		 // is later reached through the table's tag. A recycled row is emptied with removeAllViews
		 // so the new cell does not stack on the old one's children.
		 try{
			 TableLayout blockLayout = null;
			    AbsoluteLayout blockView = null;
			    if (convertView == null) 
			    {				        	
			    	blockLayout = new TableLayout(Base.currentActivityContext);
			    	
			    	blockLayout.setStretchAllColumns(true);

			        TableRow tr = new TableRow(Base.currentActivityContext);
			        blockLayout.addView(tr);
			        blockView = new AbsoluteLayout(Base.currentActivityContext);			        	
			        tr.addView(blockView);
			        ViewGroup.LayoutParams blockViewParam = blockView.getLayoutParams();
			        blockViewParam.width 	= ViewGroup.LayoutParams.MATCH_PARENT;					        
			        // A density of 1.5 gives a row of 150 px.
			        blockViewParam.height 	= (int)(Base.appDensity * 100);
			        blockView.setLayoutParams(blockViewParam);								        			        			        			        
			        blockLayout.setTag(blockView);
			    } 
			    else 
			    {
			        blockLayout = (TableLayout) convertView;
			        blockView = (AbsoluteLayout) blockLayout.getTag();
			        blockView.removeAllViews();	
			    }
			    
			    {
			    	// A fresh CouponListCellView is built on every call and draws straight into
			    	// blockView. The cell is given this adapter's width and a height of 100, while
			    	// the row itself is appDensity * 100 px tall.
			    	CouponListCellView pCouponListCellView = new CouponListCellView();
	
			    	{
			    		CouponDataModel pCouponDataModel = (CouponDataModel)serviceDataList.get(position);
			    		
			    		pCouponListCellView.init(this,pCouponDataModel);		    		
			    	}
				      
				    int width 		= this.width;
				      
				    int height 		= 100;
			    	
			    	pCouponListCellView.loadUI(parentContext, blockView, width, height);
			    }
						   
				return blockLayout;
			      
		    }catch (Exception ex) 
		    { 
		    // Any failure while building the row is printed and thrown on with its cause.
		    System.out.println("======================" + ex.toString());
		    throw new RuntimeException(ex);
		    }
	}
}
