/*
 * Lists an order's DetailOrderDataModel rows, each carrying a goodsID, for an
 * OrderSettleViewActivity, and serves as that list's adapter. init takes the owner and the row
 * list. loadUI places a ListView in the given layout and attaches this adapter, and getView builds
 * an OrderDetailItemCellView for each row. Tapping a row records its goodsID in Base, clears
 * Base.pGoodsDetailData and jumps to the goods detail activity.
 */
package com.DrataBex.Order.UIModel;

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
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.OrderSettleViewActivity;

import java.util.ArrayList;

public class DetailOrderView extends BaseAdapter  {
	
    public OrderSettleViewActivity 	parent;
    
    public ListView 			 	detailOrderViewTable;
    
    ArrayList 							detailOrderList;
    
    public Context  	parentContext;
    
    public AbsoluteLayout	view;
     
    public int xPosition;
    
    public int yPosition;
    
    public int width;
    
    public int height;

	/**
	 * Must run before loadUI so the adapter has rows; getCount returns 0 while the list is null.
	 */
	public boolean init(OrderSettleViewActivity parent_input,ArrayList serviceData_input)
	{
		parent 			= parent_input;
		
    	detailOrderList 		= serviceData_input;
		
		return true;
	}

	public boolean loadUI(Context parentContext_input,
			AbsoluteLayout rowView,
			int xPosition_input,
			int yPosition_input,
			int width_input,
			int height_input)
	{
		this.xPosition 	= xPosition_input;
		this.yPosition 	= yPosition_input;
		this.width 		= width_input;
		this.height 		= height_input;
		
		this.view 	= rowView;
		
		this.parentContext 	= parentContext_input;
		
		// The ListView fills the frame passed in, in rowView's coordinates, and uses this object
		// as its adapter.
		detailOrderViewTable = new ListView(parentContext);
		
		Base.loadView(this.view, detailOrderViewTable,xPosition,yPosition,width,height);
		detailOrderViewTable.setAdapter(this);
		detailOrderViewTable.setBackgroundColor(Color.WHITE);
		
		detailOrderViewTable.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
            @Override 
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 

           	  DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(position);
           	  
           	  Base.goodsID	= pDetailOrderDataModel.goodsID;
           	  // Clearing Base.pGoodsDetailData drops any detail left from an earlier goods item
           	  // before the jump.
           	  Base.pGoodsDetailData = null;
           	  
           	  Base.pSysController.handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);
             } 
		});
		
		return true;
	}

	@Override
	public int getCount() {
		return detailOrderList == null ? 0 : detailOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return detailOrderList == null ? null : detailOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		 try{
			TableLayout blockLayout = null;
			AbsoluteLayout blockView = null;
			// Recycles rows as the coupon list does: the table's tag leads to the inner
			// AbsoluteLayout, which is emptied before reuse.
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
			    // The cast applies to appDensity before the multiply, so a density of 1.5 gives 1
			    // * 50 = 50 px and 2.75 gives 2 * 50 = 100 px.
			    blockViewParam.height 	= (int)Base.appDensity * 50;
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
				OrderDetailItemCellView pOrderDetailItemCellView = new OrderDetailItemCellView();
				  
				DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel)detailOrderList.get(position);
				
				pOrderDetailItemCellView.init(pDetailOrderDataModel);		    		
				      
				int width 		= this.width;
				      
				// The cell is loaded with this adapter's width and a fixed height of 50.
				int height 		= 50;
			    	
			    pOrderDetailItemCellView.loadUI(parentContext, blockView, width, height);
			}
						   
			return blockLayout;
			      
		}catch (Exception ex) 
		{ 
		    System.out.println("======================" + ex.toString());
		    // On any failure the message is printed and null is returned in place of the row.
		    return null;
		}
	}
}
