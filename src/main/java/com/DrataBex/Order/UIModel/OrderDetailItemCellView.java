/*
 * Lays out one goods line of an order inside a row AbsoluteLayout that the caller supplies. The
 * line shows a remote goods image, a small badge over the image's top-left corner, the goods name,
 * and the unit price and quantity side by side below the name. One of the init overloads must run
 * first to set pCellData, which loadUI reads for every field. Every position is computed from the
 * width and height passed to loadUI.
 */
package com.DrataBex.Order.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

public class OrderDetailItemCellView
{
	public MainOrderCellView parent;
	public AbsoluteLayout view;
	
	public Context parentContext;
	public int width;
	public int height;

	//商品图片
	public SmartImageView   pGoodsImageView;
	//红色的小图标，如果显示，则说明为团购
	public TextView pOrderTypeText;
	
	//商品名称
	public TextView pGoodsName;
	
	//商家名称
	public TextView pShopName;
	
	//活动名称
	public TextView pActivityName;
	
	//总金额
	public TextView pTotalCost;
	public TextView price;
	public TextView pNum;
			
	public DetailOrderDataModel pCellData;
	
	/**
	 * Leaves parent unset. Use the two-argument overload when the owning MainOrderCellView is
	 * needed.
	 */
	public boolean init(DetailOrderDataModel serviceData_input)
	{
		pCellData=serviceData_input;
		return true;	
	}
	public boolean init(MainOrderCellView parent_input,DetailOrderDataModel serviceData_input)
	{
		parent = parent_input;
		pCellData=serviceData_input;
		return true;	
	}
	/**
	 * Adds its child views to rowView, which the caller owns. Calling this twice on the same row
	 * stacks a second set of views.
	 */
	public boolean loadUI(Context parentContext_input, AbsoluteLayout rowView,int width_input, int height_input)
	{
		width=width_input;
		height=height_input;
		view = rowView;
		parentContext = parentContext_input;
		
		
		
		// Worked example with width 300 and height 80: the image is 70x70 at (30,5). The name sits
		// at (110,5), 180 wide and 35 tall. Price and quantity start at y=50, each 95 wide, at
		// x=110 and x=205, so the quantity ends exactly at x=300.
		int pImageView_x=30;
		int pImageView_y=5;
		int pImageView_width=height-10;
		int pImageView_height=height-10;
	
	    int pGoodsName_x=pImageView_x+pImageView_width+10;
	    int pGoodsName_y=pImageView_y;
	    int pGoodsName_width=width-pImageView_width-pImageView_x-20;
	    int pGoodsName_height=(height-10)/2;
	
	    int pPrice_x=pGoodsName_x;
	    int pPrice_y=pGoodsName_y+pGoodsName_height+10;
	    int pPrice_width=(width-pImageView_width-40)/2;
	    int pPrice_height=(height-10)/2;
	    
	    
	    int pNum_x=pPrice_x+pPrice_width;
	    int pNum_y=pPrice_y;
	    int pNum_width=pPrice_width;
	    int pNum_height=pPrice_height;

		//加载商品图片
		pGoodsImageView = new SmartImageView(parentContext);
		Base.loadView(view,pGoodsImageView, pImageView_x,pImageView_y, pImageView_width, pImageView_height);
		// The waitforloading drawable is passed for both extra image resource arguments while the
		// URL loads.
		pGoodsImageView.setImageUrl(pCellData.goodsMainImageURL,R.drawable.waitforloading,R.drawable.waitforloading);
		
		
		//加载商品为团购的图标
		pOrderTypeText=new TextView(Base.currentActivityContext);
	    pOrderTypeText.setText("团");
	    pOrderTypeText.setTextSize(8);
		pOrderTypeText.setGravity(Gravity.CENTER);
		pOrderTypeText.setTextColor(Color.WHITE);
		pOrderTypeText.setBackgroundColor(Color.RED);
		// The 10x10 badge is placed at the image's own origin, so it overlays the image's top-left
		// corner.
		Base.loadView(view,pOrderTypeText, pImageView_x,pImageView_y, 10 ,10);
		// para2 null, "" or "2" hides the badge and "1" shows it. Any other value keeps a new
		// TextView's default, which is visible.
		if(pCellData.para2==null)
		{
			pOrderTypeText.setVisibility(View.INVISIBLE);
		}
		else if(pCellData.para2.equals("2")||pCellData.para2.equals(""))
		{
			pOrderTypeText.setVisibility(View.INVISIBLE);
		}
		else if(pCellData.para2.equals("1"))
		{
			pOrderTypeText.setVisibility(View.VISIBLE);
		}
		
		
		//加载商品名称
		pGoodsName=new TextView(Base.currentActivityContext);
		pGoodsName.setText(pCellData.goodsName);
		pGoodsName.setTextSize(14);
		pGoodsName.setGravity(Gravity.LEFT);
		pGoodsName.setTextColor(Color.DKGRAY);
		Base.loadView(view,pGoodsName, pGoodsName_x, pGoodsName_y, pGoodsName_width, pGoodsName_height);
		
		//加载单价
		price=new TextView(Base.currentActivityContext);
		price.setText("单价:¥"+pCellData.price);
		price.setTextSize(10);
		price.setGravity(Gravity.LEFT);
		price.setTextColor(Color.RED);
		Base.loadView(view,price, pPrice_x, pPrice_y, pPrice_width, pPrice_height);
		
		//加载数量
		pNum=new TextView(Base.currentActivityContext);
		// Price and quantity are concatenated as they are, so a null field shows the text "null".
		pNum.setText("数量:x"+pCellData.num);
		pNum.setTextSize(10);
		pNum.setGravity(Gravity.LEFT);
		pNum.setTextColor(Color.DKGRAY);
		Base.loadView(view,pNum, pNum_x, pNum_y, pNum_width, pNum_height);
		return true;
	}
}
