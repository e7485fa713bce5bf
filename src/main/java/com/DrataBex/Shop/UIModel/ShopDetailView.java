/*
 * Shows one shop's details by embedding a ShowShopBasicInfoView inside a container placed in the
 * caller's layout. init stores the owning activity and the ShopDetailData. loadUI then builds an
 * outer view at the given frame and an inner view filling it, and hands the inner view and the
 * stored data to ShowShopBasicInfoView, so init must come first.
 */
package com.DrataBex.Shop.UIModel;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.Base.Base;
import com.DrataBex.Goods.UIModel.FindGoodsMainView;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.example.smartcommunityclient.ShopDetailViewActivity;

public class ShopDetailView {

	public ShopDetailViewActivity parent;
	
	public Context parentContext;
	public AbsoluteLayout parentView;		//实际是ViewController中的UIView
	public AbsoluteLayout view;				//实际是ViewController中的UIView的subView
	public int width;
	public int height;		
	public int xPosition;
	public int yPosition;

	/**
	 * Data passed to init and forwarded unchanged to ShowShopBasicInfoView in loadUI.
	 */
	ShopDetailData pCurrentServiceData;
	
	AbsoluteLayout pUIViewForShowShopBasicInfoView;		//view中的UIView
	AbsoluteLayout pUIViewForFindGoodsMainView;		//view中的UIView
	ShowShopBasicInfoView pShowShopBasicInfoView;
	
	AbsoluteLayout pUIViewForRMPageDisplayViewController;		//view中的UIView
	
	//商品查询主页面
	FindGoodsMainView pFindGoodsMainView;
	
	public boolean init(ShopDetailViewActivity parent_input,ShopDetailData pShopDetailData){
		parent=parent_input;
		pCurrentServiceData=pShopDetailData;
		return true;
	}
	//在父容器中显示露面
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input){
		width = width_input;
		height = height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView = parentView_input;
		parentContext=parentContext_input;
		view = new AbsoluteLayout(Base.currentActivityContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		
		//显示基本信息
		int pUIViewForShowShopBasicInfoView_x=0;	
		int pUIViewForShowShopBasicInfoView_y=0;	
		int pUIViewForShowShopBasicInfoView_width=width;		
		int pUIViewForShowShopBasicInfoView_height=height;
		pUIViewForShowShopBasicInfoView = new AbsoluteLayout(Base.currentActivityContext);
		// The inner container fills the outer one from its origin, so the basic info view gets the
		// full width and height.
		Base.loadView(view, pUIViewForShowShopBasicInfoView, pUIViewForShowShopBasicInfoView_x, pUIViewForShowShopBasicInfoView_y, pUIViewForShowShopBasicInfoView_width, pUIViewForShowShopBasicInfoView_height);
		
		pShowShopBasicInfoView=new ShowShopBasicInfoView();
		// The child gets this view as its parent; its loadUI works in coordinates local to the
		// inner container.
		pShowShopBasicInfoView.init(this,pCurrentServiceData);
		pShowShopBasicInfoView.loadUI(Base.currentActivityContext, pUIViewForShowShopBasicInfoView, 0, 0, pUIViewForShowShopBasicInfoView_width, pUIViewForShowShopBasicInfoView_height);
		
		return true;
	}
	
	public boolean loadData(ShopDetailData pShopDetailData){
		return true;
	}
	
	
}
