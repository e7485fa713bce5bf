/*
 * Shows a list of favorite shops from a list of ShopDetailData items, placed at a fixed position
 * inside an AbsoluteLayout. init clears the data, loadUI creates the ListView and registers this
 * object as its adapter and click handler, and loadData swaps in the list and refreshes the rows.
 * Each row is drawn in getView by a FavoriteShopInfoCellView, which uses parentContext and width,
 * so loadUI must run before rows are drawn. A tap stores the chosen shop in Base.pShopDetailData
 * and asks the system controller to open the shop detail screen.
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
import com.DrataBex.Shop.DataModel.ShopDetailData;

import java.util.ArrayList;

public class FavoriteShopInfoTableView extends BaseAdapter 
{
	public ListView view;
	public Object parent;
	public int parentClassTytpe;
	
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public AbsoluteLayout parentView;
	public boolean isParentSQ;
	public Context parentContext;
	
	/**
	 * Holds the rows shown; while it is null, getCount reports zero rows and getItem returns null.
	 */
	private ArrayList serviceDataList = null;
	private BaseAdapter adapter;

	
	public boolean init(Object parent_input)
	{
		parent = parent_input;
	   	serviceDataList = null;
		return true;
	}
	
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input, int xPosition_input, int yPosition_input, int width_input, int height_input)
	{
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		
		parentView = parentView_input;
		parentContext = parentContext_input;
		
		view = new ListView(parentContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		
		view.setAdapter(this);
		view.setBackgroundColor(Color.WHITE);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The click position indexes serviceDataList directly, so the list must match what
				// was last drawn. The shop is stored in shared Base state before the jump so the
				// detail screen can read it.
				ShopDetailData pShopDetailData = (ShopDetailData)(serviceDataList.get(position));
				Base.pShopDetailData = pShopDetailData;
				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_ShopDetailViewActivity);
			}
		});
		
		return true;
	}	
	
	public boolean loadData(ArrayList dataList)
	{
		serviceDataList = dataList;
		// Without this notification the ListView would keep showing the previous rows.
		this.notifyDataSetChanged();
		return true;
	}
	
	@Override
	public int getCount() 
	{
		return (serviceDataList == null)? 0: serviceDataList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return	(serviceDataList == null)? null: serviceDataList.get(position);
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
			TableLayout pLayout = null;
			AbsoluteLayout pView = null;		
			
			// A fresh row is a TableLayout wrapping one TableRow, whose only cell is an
			// AbsoluteLayout. The inner layout is kept as the tag so that a recycled row can reach
			// it directly.
			if (convertView == null) 
			{
				pLayout = new TableLayout(Base.currentActivityContext);
				pLayout.setStretchAllColumns(true);
				TableRow pTableRow = new TableRow(Base.currentActivityContext);
				pLayout.addView(pTableRow);
				
				pView = new AbsoluteLayout(Base.currentActivityContext);
				pTableRow.addView(pView);
				
				// These are the layout params the TableRow assigned when the view was added, so
				// they are not null here.
				ViewGroup.LayoutParams pLayoutParams = pView.getLayoutParams();
				pLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
				// 100 density units: a density of 1.5 gives 150 px and 2.0 gives 200.
				pLayoutParams.height = (int)(100*Base.appDensity);
				pView.setLayoutParams(pLayoutParams);
				
				pLayout.setTag(pView);
			}
			else //回收
			{
				pLayout = (TableLayout)convertView;
				pView = (AbsoluteLayout)pLayout.getTag();
				// The old cell contents are cleared because a new cell view draws into the same
				// layout.
				pView.removeAllViews();
			}
			
			FavoriteShopInfoCellView pFavoriteShopInfoCellView = new FavoriteShopInfoCellView();
			ShopDetailData pShopDetailData = (ShopDetailData)serviceDataList.get(position);
			pFavoriteShopInfoCellView.init(this, pShopDetailData);
			pFavoriteShopInfoCellView.loadUI(parentContext, pView, width, 100);
			
			return pLayout;
		}
		catch(Exception e)
		{
			System.out.println("======================"+e.toString());
			// The error is printed, then rethrown unchecked, so it still reaches the caller.
			throw new RuntimeException(e);
		}
	}
}
