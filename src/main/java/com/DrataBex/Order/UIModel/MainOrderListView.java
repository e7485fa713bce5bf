/*
 * Shows a filter strip of five order-status tabs above a pull-to-refresh, load-more list of
 * orders, and serves as that list's own adapter. init stores the filter and clears the list, then
 * loadUI builds the panel, tabs, marker bar and XListView and calls loadData. loadData clears the
 * rows, opens a progress dialog and calls onRefresh. onRefresh and onLoadMore post delayed tasks
 * that call getData and then replace or extend serviceDataList under lock. getView draws each
 * entry through a MainOrderCellView. A tab tap writes its type to both searchType and
 * Base.pSelectedOrderType, moves the marker and reloads. loadUI must run before loadData,
 * onRefresh or onLoadMore, because it creates mHandler and the list view.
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
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.CustomProgress;
import com.Base.CommUIElement.XListView;
import com.Base.CommUIElement.XListView.IXListViewListener;
import com.Message.Msg_QueryOrderDataListResponse;
import com.DrataBex.Order.DataModel.MainOrderDataModel;
import com.DrataBex.Order.DataModel.OrderDataMgr;
import com.example.smartcommunityclient.R;

import java.util.ArrayList;

/**
 * The instance is both the BaseAdapter and the pull and load-more listener of the list it creates,
 * so data changes and list callbacks all meet in this one object.
 */
public class MainOrderListView extends BaseAdapter implements IXListViewListener{
	/**
	 * Opened by loadData; the refresh task dismisses it and sets it to null, and the load-more
	 * task never touches it.
	 */
	CustomProgress dialog;
	
	/**
	 * Panel frame set by loadUI; width also sizes the list and every row, and height minus the
	 * 60-pixel tab strip is the list's height.
	 */
	public int width = 0;
	public int height = 0;
	public int xPosition = 0;
	public int yPosition = 0;
	public Context parentContext = null;
	public Object parent = null;
	public int   parentClassTytpe = 0;
	public AbsoluteLayout parentView = null;
	public AbsoluteLayout pMainPanel = null;
	
	/**
	 * Created in loadUI; onLoad and the adapter wiring need it, so no refresh or load-more may run
	 * before loadUI.
	 */
	private XListView view = null;
	/**
	 * Created in loadUI on the calling thread, so both posted fetch tasks run on that thread's
	 * looper after their 2000 ms delay.
	 */
	private Handler mHandler= null;
	/**
	 * Set to this object by loadUI; the posted tasks notify the list through it.
	 */
	private BaseAdapter mAdapter;
	
	/**
	 * Four-pixel red bar on the tab strip's bottom edge; setSelectedIndex moves it under the
	 * chosen tab.
	 */
	private AbsoluteLayout pSelectItemDisplay = null;
	/**
	 * Filter passed to getOrderDataList: "0" to "4" from the tabs, or whatever init received.
	 * setSelectedIndex calls equals on it, so it must be non-null when loadUI runs.
	 */
	public String searchType = null;//刷选类型
	
	/**
	 * Orders loaded so far, cast to MainOrderDataModel in getView. Null means nothing is loaded;
	 * getCount reports that as 0, and getData treats it as a request for the first page.
	 */
	private ArrayList serviceDataList = null;//服务列表		
	
	/**
	 * Held by both posted tasks while they replace or append to serviceDataList and notify the
	 * list.
	 */
	public Object lock = new Object();
	
	//初始化参数
	public boolean init(Object parent_input,String type) {
		parent = parent_input;
		// Clearing here makes the first fetch ask for page one; nothing is fetched until loadUI.
		serviceDataList = null;
		
		this.searchType = type;
		
		return true;
	}
	
	//加载ui
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input) {
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		parentView = parentView_input;
		parentContext = parentContext_input;
		
		//创建面板
		pMainPanel = new AbsoluteLayout(Base.currentActivityContext);
		// The main panel fills the given frame; the tab strip takes its top 60 pixels and the list
		// takes the rest.
		Base.loadView(parentView, pMainPanel, xPosition, yPosition, width, height);
		
		//创建orderType分类选择面板
		AbsoluteLayout orderTypeSelectPanel = new AbsoluteLayout(Base.currentActivityContext);
		orderTypeSelectPanel.setBackgroundColor(Color.WHITE);
		Base.loadView(pMainPanel, orderTypeSelectPanel, 0, 0, width, 60);
		
		//创建分类按钮
		//0
		{
			// Each tab is a fifth of the screen width, not of width. On a 720-wide screen this
			// column starts at 0 and is 144 wide, with a 30-high icon at the top and a 20-high
			// label at y 32.
			int elementX = Base.appScreenWidth * 0 / 5;
			int elementY = 0;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 30;
			
			//图标
			ImageView pImageView = new ImageView(Base.currentActivityContext);
			pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss3));
			
			Base.loadView(orderTypeSelectPanel, pImageView, elementX, elementY, elementWidth, elementHeight);
			
			//文字
			TextView _TextView = new TextView(Base.currentActivityContext);
			_TextView.setText("待支付");
			_TextView.setTextSize(14);
			_TextView.setGravity(Gravity.CENTER);
			_TextView.setTextColor(Color.GRAY);
			
			Base.loadView(orderTypeSelectPanel, _TextView, elementX, 32, elementWidth, 20);
			
			// The button covers the whole 60-high column and is added after the icon and label, so
			// a tap anywhere in the column reaches it.
			elementX = Base.appScreenWidth * 0 / 5;
			elementY = 0;
			elementWidth = Base.appScreenWidth / 5;
			elementHeight = 60;
			
			//创建按键
			Button pButtonForType = new Button(Base.currentActivityContext);
			pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
			
			Base.loadView(orderTypeSelectPanel, pButtonForType, elementX, elementY, elementWidth, elementHeight);
			
			pButtonForType.setPadding(0, 0, 0, 0);
			
			// Only ACTION_UP acts. It stores the tab's type, moves the marker and reloads from the
			// first page; returning false leaves the event to the button's own handling.
			pButtonForType.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        	}
		        	else if ( event.getAction() == MotionEvent.ACTION_UP ){
						Base.pSelectedOrderType = "0";
						searchType = Base.pSelectedOrderType;
						
						//设置选中
						setSelectedIndex(searchType);
						loadData();
		        	}
		        	
		        	return false;
				}} );
		}
		
		//1
		{
			// Same layout as the first tab, shifted one fifth to the right (x 144 on a 720-wide
			// screen); only the icon, the label and the type "1" differ.
			int elementX = Base.appScreenWidth * 1 / 5;
			int elementY = 0;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 30;
			
			//图标
			ImageView pImageView = new ImageView(Base.currentActivityContext);
			pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss1));
			
			Base.loadView(orderTypeSelectPanel, pImageView, elementX, elementY, elementWidth, elementHeight);
			
			//文字
			TextView _TextView = new TextView(Base.currentActivityContext);
			_TextView.setText("准备中");
			_TextView.setTextSize(14);
			_TextView.setGravity(Gravity.CENTER);
			_TextView.setTextColor(Color.GRAY);
			
			Base.loadView(orderTypeSelectPanel, _TextView, elementX, 32, elementWidth, 20);
			
			elementX = Base.appScreenWidth * 1 / 5;
			elementY = 0;
			elementWidth = Base.appScreenWidth / 5;
			elementHeight = 60;
			
			//创建按键
			Button pButtonForType = new Button(Base.currentActivityContext);
			pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
			
			Base.loadView(orderTypeSelectPanel, pButtonForType, elementX, elementY, elementWidth, elementHeight);
			
			pButtonForType.setPadding(0, 0, 0, 0);
			
			pButtonForType.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        	}
		        	else if ( event.getAction() == MotionEvent.ACTION_UP ){
						Base.pSelectedOrderType = "1";
						searchType = Base.pSelectedOrderType;
						
						//设置选中
						setSelectedIndex(searchType);
						loadData();
		        	}
		        	
		        	return false;
				}} );
		}
		
		//2
		{
			// Third column, type "2", at two fifths of the screen width.
			int elementX = Base.appScreenWidth * 2 / 5;
			int elementY = 0;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 30;
			
			//图标
			ImageView pImageView = new ImageView(Base.currentActivityContext);
			pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss2));
			
			Base.loadView(orderTypeSelectPanel, pImageView, elementX, elementY, elementWidth, elementHeight);
			
			//文字
			TextView _TextView = new TextView(Base.currentActivityContext);
			_TextView.setText("配送中");
			_TextView.setTextSize(14);
			_TextView.setGravity(Gravity.CENTER);
			_TextView.setTextColor(Color.GRAY);
			
			Base.loadView(orderTypeSelectPanel, _TextView, elementX, 32, elementWidth, 20);
			
			elementX = Base.appScreenWidth * 2 / 5;
			elementY = 0;
			elementWidth = Base.appScreenWidth / 5;
			elementHeight = 60;
			
			//创建按键
			Button pButtonForType = new Button(Base.currentActivityContext);
			pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
			
			Base.loadView(orderTypeSelectPanel, pButtonForType, elementX, elementY, elementWidth, elementHeight);
			
			pButtonForType.setPadding(0, 0, 0, 0);
			
			pButtonForType.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        	}
		        	else if ( event.getAction() == MotionEvent.ACTION_UP ){
						Base.pSelectedOrderType = "2";
						searchType = Base.pSelectedOrderType;
						
						//设置选中
						setSelectedIndex(searchType);
						loadData();
		        	}
		        	
		        	return false;
				}} );
		}
		
		//3
		{
			// Fourth column, type "3", at three fifths of the screen width.
			int elementX = Base.appScreenWidth * 3 / 5;
			int elementY = 0;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 30;
			
			//图标
			ImageView pImageView = new ImageView(Base.currentActivityContext);
			pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss4));
			
			Base.loadView(orderTypeSelectPanel, pImageView, elementX, elementY, elementWidth, elementHeight);
			
			//文字
			TextView _TextView = new TextView(Base.currentActivityContext);
			_TextView.setText("已成交");
			_TextView.setTextSize(14);
			_TextView.setGravity(Gravity.CENTER);
			_TextView.setTextColor(Color.GRAY);
			
			Base.loadView(orderTypeSelectPanel, _TextView, elementX, 32, elementWidth, 20);
			
			elementX = Base.appScreenWidth * 3 / 5;
			elementY = 0;
			elementWidth = Base.appScreenWidth / 5;
			elementHeight = 60;
			
			//创建按键
			Button pButtonForType = new Button(Base.currentActivityContext);
			pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
			
			Base.loadView(orderTypeSelectPanel, pButtonForType, elementX, elementY, elementWidth, elementHeight);
			
			pButtonForType.setPadding(0, 0, 0, 0);
			
			pButtonForType.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        	}
		        	else if ( event.getAction() == MotionEvent.ACTION_UP ){
						Base.pSelectedOrderType = "3";
						searchType = Base.pSelectedOrderType;
						
						//设置选中
						setSelectedIndex(searchType);
						loadData();
		        	}
		        	
		        	return false;
				}} );
		}
		
		//4
		{
			// Last column, type "4", starting at four fifths of the width, so on a 720-wide screen
			// it spans 576 to 720.
			int elementX = Base.appScreenWidth * 4 / 5;
			int elementY = 0;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 30;
			
			//图标
			ImageView pImageView = new ImageView(Base.currentActivityContext);
			pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss5));
			
			Base.loadView(orderTypeSelectPanel, pImageView, elementX, elementY, elementWidth, elementHeight);
			
			//文字
			TextView _TextView = new TextView(Base.currentActivityContext);
			_TextView.setText("全部");
			_TextView.setTextSize(14);
			_TextView.setGravity(Gravity.CENTER);
			_TextView.setTextColor(Color.GRAY);
			
			Base.loadView(orderTypeSelectPanel, _TextView, elementX, 32, elementWidth, 20);
			
			elementX = Base.appScreenWidth * 4 / 5;
			elementY = 0;
			elementWidth = Base.appScreenWidth / 5;
			elementHeight = 60;
			
			//创建按键
			Button pButtonForType = new Button(Base.currentActivityContext);
			pButtonForType.setBackgroundResource(R.drawable.glass_nomal);
			
			Base.loadView(orderTypeSelectPanel, pButtonForType, elementX, elementY, elementWidth, elementHeight);
			
			pButtonForType.setPadding(0, 0, 0, 0);
			
			pButtonForType.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        	}
		        	else if ( event.getAction() == MotionEvent.ACTION_UP ){
						Base.pSelectedOrderType = "4";
						searchType = Base.pSelectedOrderType;
						
						//设置选中
						setSelectedIndex(searchType);
						loadData();
		        	}
		        	
		        	return false;
				}} );
		}
		
		//创建选择标记
		{
			// y 56 plus a height of 4 places the bar on the bottom edge of the 60-high strip.
			int elementX = 0;
			int elementY = 56;
			int elementWidth = Base.appScreenWidth / 5;
			int elementHeight = 4;
			
			pSelectItemDisplay = new AbsoluteLayout(Base.currentActivityContext);
			Base.loadView(orderTypeSelectPanel, pSelectItemDisplay, elementX, elementY, elementWidth, elementHeight);
			pSelectItemDisplay.setBackgroundColor(Color.rgb(194, 3, 3));
			
			//设置选中
			this.setSelectedIndex(this.searchType);
		}
		
		//创建listview
		
		mHandler = new Handler();
		
        view = new XListView(parentContext);
		
		// The list sits under the 60-high strip; a height of 800 gives a 740-high list.
		Base.loadView(pMainPanel, view, 0, 60, width, height - 60);
		
		//设置适配器
		mAdapter = this;
		
		// Turns on the footer that fires onLoadMore; a pull-down fires onRefresh through the
		// listener set next.
		view.setPullLoadEnable(true);
		view.setAdapter(mAdapter);
		view.setXListViewListener(this);
		// Child views inside rows cannot take focus, so row taps go to the list itself.
		view.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            }
        });
		
	    //加载初始数数据
		loadData();
		
		return true;
	}
	
	private void initData() {
		
	}
	
	//加载数据
	public boolean loadData() {
		// Clearing the list first makes the next getData request the first page. The progress
		// dialog stays up until the refresh task closes it; one still up from an earlier tap is
		// closed here.
		this.serviceDataList = null;
		// Notifying now empties the visible list at once, instead of leaving rows of the old
		// filter up during the 2000 ms wait.
		this.notifyDataSetChanged();
		
		if (dialog != null)
			dialog.dismiss();
		dialog =CustomProgress.show(Base.currentActivityContext, "加载中...",  
				true, null);
		// The fetch itself happens in the task that onRefresh posts.
		this.onRefresh();
		
		return true;
	}
	
	@Override
	public int getCount() {
	    // A null list counts as empty, so the list draws no rows before the first fetch.
	    return (this.serviceDataList == null) ? 0 : this.serviceDataList.size();
	}

	@Override
	public Object getItem(int position) {
	    // When the list is set, position must lie within its size.
	    return (this.serviceDataList == null) ? null : serviceDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    // Row ids are positions, so they change when the list is replaced.
	    return position;
	}
	
	//刷新XListView
	@Override
	public void onRefresh() {
		// After 2000 ms, the task clears the list inside the lock so getData asks for records 0 to
		// itemNumPerPage, then installs the result. A pull-down reaches here without loadData, so
		// the dialog may be null.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 加载最新数据
				
				synchronized(lock) {
					serviceDataList = null;
					System.gc();
					ArrayList newItems = getData(1);
					
					serviceDataList = newItems;
					
					mAdapter.notifyDataSetChanged();
				}
				
				// Stops the header indicator only after the new rows are in place.
				onLoad();
				
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				
			}
		}, 2000);
		
	}
	
	
	//加载更多
	@Override
	public void onLoadMore() {
		// After 2000 ms, the task fetches the page after the rows already held. A null list takes
		// the result as its first page, and a null or empty result leaves the list unchanged.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 加载更多数据
				
				synchronized(lock) {
					
					
					ArrayList newItems = getData(2);
					
					if( serviceDataList == null ) {
						serviceDataList = newItems;
					} 
					else {
						if( newItems != null && newItems.size() > 0 )
							serviceDataList.addAll(newItems);
					}
					
					
					mAdapter.notifyDataSetChanged();
				}
				
				onLoad();
			}
		}, 2000);
		
	}
	
	/**
	 * Ends both the pull-down and load-more animations, whichever one is running, and labels the
	 * last refresh time.
	 */
	private void onLoad() {
		view.stopRefresh();
		view.stopLoadMore();
		view.setRefreshTime("刚刚");
	}
	
	/**
	 * Only "0" to "4" match. Each moves the bar to x = screen width × index / 5, so "2" on a 720
	 * screen gives 288, and stores the type. Any other value changes nothing, and itemName must
	 * not be null.
	 */
	public void setSelectedIndex(String itemName) {
		if( itemName.equals("0") ) {
			this.searchType = itemName;
			Base.resetViewFrame(pSelectItemDisplay, Base.appScreenWidth * 0 / 5, 56, Base.appScreenWidth / 5, 4);
		}
		else if( itemName.equals("1") ) {
			this.searchType = itemName;
			Base.resetViewFrame(pSelectItemDisplay, Base.appScreenWidth * 1 / 5, 56, Base.appScreenWidth / 5, 4);
		}
		else if( itemName.equals("2") ) {
			this.searchType = itemName;
			Base.resetViewFrame(pSelectItemDisplay, Base.appScreenWidth * 2 / 5, 56, Base.appScreenWidth / 5, 4);
		}
		else if( itemName.equals("3") ) {
			this.searchType = itemName;
			Base.resetViewFrame(pSelectItemDisplay, Base.appScreenWidth * 3 / 5, 56, Base.appScreenWidth / 5, 4);
		}
		else if( itemName.equals("4") ) {
			this.searchType = itemName;
			Base.resetViewFrame(pSelectItemDisplay, Base.appScreenWidth * 4 / 5, 56, Base.appScreenWidth / 5, 4);
		}
	}
	
	//获取数据
	public ArrayList getData(int i) {
		int localLastItemID = 0;
		int netRecordLastID = 0;
		
		// The request range comes from the list size. With no list it is 0 to itemNumPerPage;
		// otherwise it is size + 1 to size + 1 + itemNumPerPage. With itemNumPerPage 10 and 10
		// rows held, that gives 11 to 21.
		if( serviceDataList == null ) {
			localLastItemID = 0;
			netRecordLastID = localLastItemID + Base.pSysController.pSystemCfg.itemNumPerPage;
		}
		else {
			localLastItemID = serviceDataList.size() + 1;
			netRecordLastID = localLastItemID + Base.pSysController.pSystemCfg.itemNumPerPage;
		}
		
		//获取数据并显示
		OrderDataMgr pOrderDataMgr = new OrderDataMgr();
		
		// Asks for the member's orders in that range, filtered by the current searchType.
		Msg_QueryOrderDataListResponse pMsg_QueryOrderDataListResponse = pOrderDataMgr.getOrderDataList(
				Base.pSysController.pMemberInfoData.instID, 
				localLastItemID, 
				netRecordLastID, 
				this.searchType);
		
		// A missing response and a false result both give an empty list. Refresh then shows no
		// rows, and load-more adds nothing.
		if( pMsg_QueryOrderDataListResponse == null )
			return new ArrayList();
		
		if( !pMsg_QueryOrderDataListResponse.result )
			return new ArrayList();
		
		// On success, the response's item list is returned as it is.
		return pMsg_QueryOrderDataListResponse.pItemList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			TableLayout tableView = null;
			AbsoluteLayout pCellView = null;
			
			// A new row is a one-row TableLayout whose cell AbsoluteLayout is kept in the table's
			// tag, so a recycled row finds its cell directly.
			if( convertView == null ) {
				//如果没有数据，则创建一个新的cel
				
				//创建tableview
				tableView = new TableLayout(Base.currentActivityContext);
				tableView.setStretchAllColumns(true);
				
				//创建tablerow
				TableRow tableRow = new TableRow(Base.currentActivityContext);
				tableView.addView(tableRow);
				
				pCellView = new AbsoluteLayout(Base.currentActivityContext);
				
				tableRow.addView(pCellView);
				
				// Adding the cell to the row gives it layout params; they are set here to fill the
				// width with a starting height.
				ViewGroup.LayoutParams layoutParam = pCellView.getLayoutParams();
				layoutParam.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
				// For example, a density of 1.5 gives 150.
				layoutParam.height = (int) (Base.appDensity * 100);
				pCellView.setLayoutParams(layoutParam);
				
				tableView.setTag(pCellView);
			}
			else {
				tableView = (TableLayout) convertView;
				pCellView = (AbsoluteLayout) tableView.getTag();
				// A recycled cell is emptied first, so views of the order shown before are not
				// left under the new ones.
				pCellView.removeAllViews();
			}
			
			// Each call builds a new MainOrderCellView from this adapter and the order at
			// position, and it draws that order's content into the cell.
			MainOrderCellView pMainOrderCellView = new MainOrderCellView();
			MainOrderDataModel pMainOrderDataModel = (MainOrderDataModel) this.serviceDataList.get(position);
			pMainOrderCellView.init(this, pMainOrderDataModel);
			
			//加载ui
			pMainOrderCellView.loadUI(parentContext, pCellView, width, pMainOrderCellView.height);
			
			
			// Once loadUI has run, the cell is resized to the cell view's height times density,
			// replacing the starting height. A height of 120 at density 2 gives 240.
			ViewGroup.LayoutParams layoutParam = pCellView.getLayoutParams();
			layoutParam.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
			layoutParam.height = (int) (pMainOrderCellView.height * Base.appDensity);
			pCellView.setLayoutParams(layoutParam);
			
			return tableView;
		}
		catch(Exception e) {
			// Any error while building a row is printed and thrown on with its cause.
			System.out.println("======================" + e.toString());
			throw new RuntimeException(e);
		}
	}
	
}
