/*
 * Adapts a list of member address history entries to a ListView and handles taps, adds, edits and
 * deletes. After init, loadUI creates the ListView in the parent layout and binds this adapter.
 * loadServiceData then asks the member info data for the list and calls notifyDataSetChanged. The
 * list is left null, and so empty, when the member is offline, no response comes back or the
 * response reports failure. Each row is drawn by a MemberAddressHistoryCellView that is given this
 * adapter. Depending on Base.openMemberAddressHistoryViewActivityMethod, a tap either writes the
 * entry's address into a cart and returns, or opens MemberAddressHistoryDetailView over the top
 * view.
 */
package com.DrataBex.Member.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Base.Base;
import com.Message.Msg_GetMemberAddressHistoryListResponse;
import com.DrataBex.Member.DataModel.MemberAddressHistoryData;
import com.DrataBex.Order.UIModel.OrderBasicInfoView;

import java.util.ArrayList;

public class MemberAddressHistoryTableView extends BaseAdapter{
	
	public int parentClassTytpe;
	public Object parent;
	public boolean isParentSQ;
	/**
	 * Points at this adapter once init runs; inside the anonymous click listener below, this means
	 * the listener, so this field is how the adapter gets passed to the detail view.
	 */
	public MemberAddressHistoryTableView _MemberAddressHistoryTableView;
	OrderBasicInfoView pOrderBasicInfoView;
	private BaseAdapter adapter;
	
	public int opType; 
	
	
	/**
	 * Sets the list to null so getCount reports zero rows until loadServiceData or loadData
	 * supplies data; call this before loadUI, because the click listener passes the self reference
	 * set here to the detail view.
	 */
	public boolean init(Object parent_input,OrderBasicInfoView pOrderBasicInfoView)
	{
		this.pOrderBasicInfoView = pOrderBasicInfoView;
		parent = parent_input;
		serviceDataList = null;
		_MemberAddressHistoryTableView = this;
		return true;
	}
	
	
	//View
	public ListView view;
	//parent view
	public AbsoluteLayout parentView;
	//parent context
	public Context parentContext;
	//x
	public int xPosition;
	//y
	public int yPosition;
	//width
	public int width;
	//height
	public int height;
	
	
	/**
	 * Keeps the position and size, then creates the ListView, places it in the parent layout and
	 * binds this adapter; the stored width is reused for every cell in getView.
	 */
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
	{
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		parentView = parentView_input;
		parentContext = parentContext_input;
		//生成ListView  
		view = new ListView(parentContext);
		//加载自己
		Base.loadView(parentView,view,xPosition,yPosition,width,height);
		view.setAdapter(this);
		view.setBackgroundColor(Color.WHITE);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MemberAddressHistoryData _MemberAddressHistoryData = (MemberAddressHistoryData)serviceDataList.get(position);
				//如果是以选择地址的方式打开，那么不打开MemberAddressHistoryDetailView页面，
				//直接更新地址数据并关闭当前页面
				if(Base.openMemberAddressHistoryViewActivityMethod == 1)
				{
					//根据bi_flag选择对应的购物车信息
					if(Base.bi_flag == false)
					{
						//更新相应的地址数据
						Base.pSysController.pCartInfo.updateDispatchAddressInfo(_MemberAddressHistoryData.communityID, _MemberAddressHistoryData.detailAddress, _MemberAddressHistoryData.receiver, _MemberAddressHistoryData.linkphone);
					}
					else
					{
						//更新相应的地址数据
						Base.pSysController.pCartInfo_bi.updateDispatchAddressInfo(_MemberAddressHistoryData.communityID, _MemberAddressHistoryData.detailAddress, _MemberAddressHistoryData.receiver, _MemberAddressHistoryData.linkphone);
					}
					// The cart is updated first so the order view reads the new address when it
					// reloads, and only then does handleReturn leave this page.
					Base.pOrderBasicInfoView.loadData();

					Base.pSysController.handleReturn();
				}
				else
				{
					//正常打开会员地址详情
					//初始化显示坐标参数
					int editor_x = Base.appStartPosition_x;
					int editor_y = Base.appStartPosition_y;
					int editor_width = Base.appScreenWidth;
					int editor_height = Base.appScreenHeight;
					
					MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = new MemberAddressHistoryDetailView();
					// Mode 2 is passed together with the tapped entry, the same call
					// handleEditItemReq makes, whereas handleAdd passes mode 1 and no entry.
					pMemberAddressHistoryDetailView.init(_MemberAddressHistoryTableView,_MemberAddressHistoryData, 2);
					pMemberAddressHistoryDetailView.loadUI(Base.currentActivityContext, Base.pSysController.getTopView(), editor_x, editor_y, editor_width, editor_height);
				}
			}
		});
		return true;
	}
	
	//处理地址编辑按钮的操作
	public void handleEditItemReq(MemberAddressHistoryData pCellData)
	{
		//打开会员地址详情页面
		//初始化显示坐标参数
		int editor_x = Base.appStartPosition_x;
		int editor_y = Base.appStartPosition_y;
		int editor_width = Base.appScreenWidth;
		int editor_height = Base.appScreenHeight;
		
		MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = new MemberAddressHistoryDetailView();
		pMemberAddressHistoryDetailView.init(_MemberAddressHistoryTableView,pCellData, 2);
		pMemberAddressHistoryDetailView.loadUI(Base.currentActivityContext, Base.pSysController.getTopView(), editor_x, editor_y, editor_width, editor_height);
	}

	//-------------------------------------------------------------------------------------------------------------
	//服务数据列表
	private ArrayList serviceDataList = null;
	
	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards, as
	 * loadServiceData does, for the ListView to redraw.
	 */
	public boolean loadData(ArrayList dataList)
	{
		serviceDataList = dataList;
		return true;
	}

	@Override
	public int getCount() 
	{
		// A null list, which init and each failed load leave behind, counts as zero rows, so the
		// ListView asks getView for no positions.
		return serviceDataList == null ? 0 : serviceDataList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return serviceDataList == null ? null : serviceDataList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		try
		{
			TableLayout layout = null;
			AbsoluteLayout contentView = null;
			// A new row is a TableLayout with one TableRow holding an AbsoluteLayout; the
			// AbsoluteLayout is stored as the layout's tag so a recycled row can find it again.
			if(convertView == null)
			{
				layout = new TableLayout(Base.currentActivityContext);
				layout.setStretchAllColumns(true);
				TableRow row = new TableRow(Base.currentActivityContext);
				layout.addView(row);
				//UI的内容视图
				contentView = new AbsoluteLayout(Base.currentActivityContext);
				row.addView(contentView);
				//布局参数
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				// The params read above exist only because contentView was already added to the
				// row, which gives it default params; reading them before that addView would yield
				// null.
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				// The row is 80 density units high, e.g. 120 pixels at a density of 1.5.
				layoutParams.height = (int)(Base.appDensity * 80);
				contentView.setLayoutParams(layoutParams);
				//标识
				layout.setTag(contentView);
			}
			else
			{
				layout = (TableLayout)convertView;
				// A recycled row still holds the cell views of the entry it showed before, so its
				// content view is emptied before the new cell is added.
				contentView = (AbsoluteLayout)layout.getTag();
				//清空复用的内容视图
				contentView.removeAllViews();
			}
			
			//添加具体功能模块的view
			//通过position获取服务数据
			MemberAddressHistoryCellView pMemberAddressHistoryCellView = new MemberAddressHistoryCellView();
			MemberAddressHistoryData pMemberAddressHistoryData = (MemberAddressHistoryData)serviceDataList.get(position);
			pMemberAddressHistoryCellView.init(this,pMemberAddressHistoryData);
			
			int width_2 = width;
			// The cell gets the list width and a fixed height of 100, while the row height set
			// above scales with density, e.g. 80 at density 1.0 and 160 at density 2.0.
			int height_2 = 100;
						
			pMemberAddressHistoryCellView.loadUI(parentContext, contentView, width_2, height_2);
			
			//返回可点击的视图
			return layout;
			
		}catch(Exception e)
		{
			// Any failure while building the row is printed, and null is returned in place of a
			// view.
			System.out.println("======================" + e.toString());
			return null;
		}
	}
	
	//加载服务数据
	public void loadServiceData()
	{
		//如果没有登陆，那么列表为空数据
		if(Base.pSysController.pMemberInfoData.isOnline == false)
		{
			//加载数据
			this.loadData(null);
			this.notifyDataSetChanged();
		}
		else
		{
			//获取会员地址历史信息
			Msg_GetMemberAddressHistoryListResponse pMsg_GetMemberAddressHistoryListResponse = Base.pSysController.pMemberInfoData.getMemberAddressHistoryList();
			// A null response and a response whose result is false are both handled like the
			// offline case: the list is cleared and the ListView redrawn empty.
			if(pMsg_GetMemberAddressHistoryListResponse == null)
			{
				//加载数据
				this.loadData(null);
				this.notifyDataSetChanged();
			}
			else
			{
				//如果请求不成功
				if(pMsg_GetMemberAddressHistoryListResponse.result == false)
				{
					//加载数据
					this.loadData(null);
					this.notifyDataSetChanged();
				}
				else
				{
					//加载数据
					this.loadData(pMsg_GetMemberAddressHistoryListResponse.pItemList);
					// The adapter keeps a reference to the response's item list, and both getView
					// and the click listener cast each of its entries to MemberAddressHistoryData.
					this.notifyDataSetChanged();
				}
			}
		}
	}
	
	//删除项目
	public void handleDeleteItemReq(MemberAddressHistoryData pMemberAddressHistoryData)
	{
		//首先删除对应的记录
		Base.pSysController.pMemberInfoData.DeleteMemberAddress(pMemberAddressHistoryData.memberAddressHistoryID);
		//重新加载数据及刷新数据
		this.loadServiceData();
	}
	
	//如果添加按钮被点击
	//处理要求添加地址信息
	public void handleAdd()
	{
		//打开会员地址详情页面
		//初始化显示坐标参数
		int editor_x = Base.appStartPosition_x;
		int editor_y = Base.appStartPosition_y;
		int editor_width = Base.appScreenWidth;
		int editor_height = Base.appScreenHeight;
		
		MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = new MemberAddressHistoryDetailView();
		// Mode 1 with a null entry, unlike the mode 2 and existing entry used for taps and edits.
		pMemberAddressHistoryDetailView.init(this,null, 1);
		pMemberAddressHistoryDetailView.loadUI(Base.currentActivityContext, Base.pSysController.getTopView(), editor_x, editor_y, editor_width, editor_height);
	}
	//-------------------------------------------------------------------------------------------------------------
}
