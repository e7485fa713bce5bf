/*
 * Adapts a list of ShopCatalogueData entries to a white ListView, with one text row per entry
 * showing its fullName. It also holds the selected shop group ID that FindShopMainView reads when
 * it builds a shop query. init sets the owning view and empties the list, loadUI creates the
 * ListView and attaches this adapter, and loadData swaps in a new list.
 */
package com.DrataBex.Shop.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Shop.DataModel.ShopCatalogueData;

import java.util.ArrayList;

//商店目录列表，一行为一个目录项
public class ShopCatalogueTableView extends BaseAdapter {
	public Context 				parentContext;
	public AbsoluteLayout 		parentView;
	public int width;
	public int height;
	public int xPosition;
	public int yPosition;
	public ListView view;
	public FindShopMainView  parent;
	
	/**
	 * Raw list expected to hold ShopCatalogueData; getCount and getItem treat null as empty.
	 */
	private ArrayList 			serviceDataList=null;
	
	/**
	 * Group filter read by FindShopMainView.getData; null means no group condition is sent.
	 */
	String pSelectedShopGroupID;
	
	public void clearSelectedShopGroupID(){
		pSelectedShopGroupID=null;
	}
	public String getSelectedShopGroupID(){
		return pSelectedShopGroupID;
	}
	
	public boolean init(FindShopMainView parent_input){
		serviceDataList=null;
		parent = parent_input;
		return true;
	}
	
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input){
		width=width_input;
		height=height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView = parentView_input;
		parentContext=parentContext_input;

		view = new ListView(parentContext);
		
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		view.setAdapter(this);
		view.setBackgroundColor(Color.WHITE);
		
		return true;
	}

	public boolean loadData(ArrayList dataList) {		
		serviceDataList=dataList;
		return true;
	}
	
	@Override
	public int getCount() {
		return (serviceDataList == null) ? 0 : serviceDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return (serviceDataList == null) ? null:serviceDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable IDs, so the position serves as the ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TableLayout 		rowView;
		TextView    shopCatalogueName;
		
    	try{
    		// A new row is a stretched one-column TableLayout holding a single TextView. The
    		// TextView is stored as the row's tag, so a recycled row can be refilled without
    		// searching its children.
    		if(convertView == null){
    	      	rowView = new TableLayout(Base.currentActivityContext);
    	      	rowView.setStretchAllColumns(true);
    	        
    	        TableRow row = new TableRow(Base.currentActivityContext);    	
    	    	rowView.addView(row);
    	    	
    	    	shopCatalogueName = new TextView(Base.currentActivityContext);
    	    	row.addView(shopCatalogueName);
    	    	
    	    	//标签
    	    	rowView.setTag(shopCatalogueName);
    	        
    		}else{
    			rowView = (TableLayout)convertView;
    			shopCatalogueName = (TextView)rowView.getTag();    			
    		}
    		    		            	    		      		
    		//获取数据
    		 ShopCatalogueData pShopCatalogueData = (ShopCatalogueData)serviceDataList.get(position);
    		 //修改显示
    		 
    		 shopCatalogueName.setText(pShopCatalogueData.fullName);
    		 // Size 24 is applied on every bind, to new and recycled rows alike.
    		 shopCatalogueName.setTextSize(24);
    	       
    		return rowView;
    		      
    	}catch(Exception e){
    		System.out.println("======================"+e.toString());	
    	}
    	
    	return null;            
	}
}
