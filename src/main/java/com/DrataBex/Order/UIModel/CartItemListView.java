/*
 * Shows the shopping cart as a list whose rows are read live from
 * Base.pSysController.pCartInfo.detailOrderList, with this class serving as the ListView's own
 * adapter. init stores the owning CartViewActivity, and loadUI creates the list and an empty-cart
 * overlay inside the parent layout, so both must run before loadData or any getView call. Each row
 * builds a fresh CartItemListViewCell, which calls back into handleDoCheckUnCheck,
 * handleDeleteItemReq or orderDetailInfoChanged. Those ask the controller to change the cart,
 * redraw through loadData and tell the activity to update its totals. Tapping a row opens the
 * goods detail screen for that item.
 */
package com.DrataBex.Order.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.CartViewActivity;

public class CartItemListView extends BaseAdapter{
	
	public CartViewActivity	parent;
	public Context			parentContext;
	public ListView			pTableView;
	public AbsoluteLayout	parentView;
	public int				xPosition;
	public int				yPosition;
	public int				width;
	public int				height;
	public AbsoluteLayout	emptyShowView;
	
	public boolean			deleteFlag;
	
	public boolean init( CartViewActivity parent_input )
	{		
		parent = parent_input;
		deleteFlag = false;
		return true;
	}
	
	/**
	 * The list and the empty-cart overlay occupy the same rectangle (xP, yP, w, h) in parentView.
	 * The overlay is added second, so when visible it sits over the list.
	 */
	public boolean loadUI( Context parentContext_input , AbsoluteLayout parentView_input , int xP , int yP , int w , int h)
	{
		this.width = w;
		this.height = h;
		this.xPosition = xP;
		this.yPosition = yP;
		this.parentView = parentView_input;
		this.parentContext = parentContext_input;
		
		this.pTableView = new ListView( parentContext );
		Base.loadView( parentView , pTableView , xPosition , yPosition , w , h);
		pTableView.setAdapter(this);
		pTableView.setBackgroundColor(Color.WHITE);
		// Blocking focus on row children such as the cell buttons lets the ListView still receive
		// row clicks and fire the item click listener.
		pTableView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		
		pTableView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// 末尾的空白行没有对应的商品
				if ( position >= Base.pSysController.pCartInfo.detailOrderList.size() )
				{
					return;
				}
				// Stores the chosen goods ID in Base and clears Base.pGoodsDetailData before the
				// controller switches to the goods detail activity.
				DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)Base.pSysController.pCartInfo.detailOrderList.get(position);
				Base.goodsID = pDetailOrderDataModel.goodsID;
				Base.pGoodsDetailData = null;
				Base.pSysController.handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);
				System.out.println("position is " + position);
			}
		});
	
		this.emptyShowView = new AbsoluteLayout( parentContext );
		Base.loadView( parentView , emptyShowView , xPosition , yPosition , w , h);
		emptyShowView.setVisibility(View.INVISIBLE);
		
		TextView	_TextView = new TextView(parentContext);
		// Centres a 300-wide label horizontally 200 down; for example, w = 720 gives x = 210.
		Base.loadView( emptyShowView , _TextView , ( w - 300)/2 , 200 ,  300 , 40);
		_TextView.setText("亲！购物车空空如也");
		_TextView.setGravity( Gravity.CENTER );
		_TextView.setTextSize(24);

		return true;
	}
	
	/**
	 * Redraws every row from the current cart list and shows the overlay only when that list has
	 * no items. The list itself still reports one blank row in that case.
	 */
	public boolean loadData( )
	{
		deleteFlag = false;
		this.notifyDataSetChanged();
		if ( Base.pSysController.pCartInfo.detailOrderList.size() == 0 )
		{
			emptyShowView.setVisibility(View.VISIBLE);
		}
		else{
			emptyShowView.setVisibility(View.INVISIBLE);
		}

		
		return true;
	}
	
	public void orderDetailInfoChanged()
	{
		parent.orderDetailInfoChanged();
	}
	
	public void handleEditItem()
	{
		deleteFlag = false;
		this.notifyDataSetChanged();
	}
	
	public void handleEditItemFinished( )
	{
		deleteFlag = false;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Order matters here. The controller removes the item by goodsID first, so loadData rebuilds
	 * the rows and the overlay from the shortened list, and only then is the activity told to
	 * refresh its totals.
	 */
	public void handleDeleteItemReq( DetailOrderDataModel pDetailOrderDataModel )
	{
		Base.pSysController.removeCartItem(pDetailOrderDataModel.goodsID);
		this.loadData();
		this.parent.orderDetailInfoChanged();
	}
	
	/**
	 * Uses the same sequence as deletion: the controller flips the item's checked state, the rows
	 * are redrawn so the checkbox image changes, and then the activity recomputes.
	 */
	public void handleDoCheckUnCheck( DetailOrderDataModel pCellData )
	{
		Base.pSysController.handleDoCheckUnCheck(pCellData.goodsID);
		this.loadData();
		this.parent.orderDetailInfoChanged();
	}
	
	@Override
	public int getCount() 
	{
		// One extra row past the cart items is always reported and drawn empty. For example, three
		// items give a count of 4, and position 3 is the blank row that the click listener
		// ignores.
		return Base.pSysController.pCartInfo.detailOrderList.size()+1;
	}
	
	@Override
	public Object getItem(int position) {
		// Positions double as items and IDs; rows look up their data by position in the cart list
		// instead.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView( int position , View convertView , ViewGroup parent )
	{
		TableLayout	pTableLayout;
		AbsoluteLayout rowView;
		try{
			// A new row is a TableLayout holding one TableRow that contains a full-width
			// AbsoluteLayout of height Base.appDensity*100. The AbsoluteLayout is stored as the
			// tag so a recycled row can find it again.
			if ( convertView == null )
			{
				
				pTableLayout = new TableLayout(Base.currentActivityContext);
				pTableLayout.setStretchAllColumns(true);
				
				TableRow tempTableRow = new TableRow(Base.currentActivityContext);
				pTableLayout.addView(tempTableRow);
				
				rowView = new AbsoluteLayout(Base.currentActivityContext);
				tempTableRow.addView(rowView);		
				ViewGroup.LayoutParams vlp = rowView.getLayoutParams();
				vlp.width = ViewGroup.LayoutParams.MATCH_PARENT ;
				vlp.height = (int)(Base.appDensity*100);
				rowView.setLayoutParams(vlp);
				
				pTableLayout.setTag(rowView);
			}
			else
			{
				pTableLayout = (TableLayout)convertView;
				rowView = (AbsoluteLayout)pTableLayout.getTag();
				// Recycled rows are emptied so the previous cell's views and touch listeners do
				// not stay under the new cell.
				rowView.removeAllViews();
			}
			
			System.gc();
			// Only positions before the trailing blank row get a cell, laid out at the adapter's
			// width with a height of 100.
			if ( position != Base.pSysController.pCartInfo.detailOrderList.size() )
			{			
				CartItemListViewCell	pCartItemListViewCell = new CartItemListViewCell();
				DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)Base.pSysController.pCartInfo.detailOrderList.get(position);
				pCartItemListViewCell.init(this, pDetailOrderDataModel);
				pCartItemListViewCell.loadUI(parentContext, rowView, width, 100);
			}

			return pTableLayout;
		}
		catch( Exception e )
		{
			System.out.println( "======================" + e.toString()  );
		}
		
		return null;
	}

}
