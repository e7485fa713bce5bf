/*
 * Fills one coupon row. init stores a parent object and a CouponDataModel, and loadUI then draws
 * into the given layout: a goods image with a badge and a creation-time strip over it, and to its
 * right the goods name, value, shop name, verification code with its state, and a state-dependent
 * second line. Positions come from the row size w and h plus a few fixed y offsets. The state
 * string selects both the label after the code and what the last line shows: a prompt, the use
 * time, the cancel time, or nothing.
 */
package com.DrataBex.Order.UIModel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.DrataBex.Order.DataModel.CouponDataModel;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

public class CouponListCellView {
	
	public Object		parent;
	public Context		parentContext;
	public Button		testButton;
	Dialog						alertDialog;

	
	public int		height;
	public int		width;
	
	public AbsoluteLayout	view;
	
	/**
	 * Supplies every displayed value. Its state must be a non-null string because it is compared
	 * with equals.
	 */
	public CouponDataModel serviceData;
	
	public boolean init( Object activateParent_input , CouponDataModel serviceData_input )
	{
		
		this.parent = activateParent_input;
		this.serviceData = serviceData_input;
		
				
		
		return true;
	}
	
	TextView	pOrderTypeText;
	TextView	createDate;
	SmartImageView	pGoodsImageView ;
	
	TextView	pGoodsName;	
	TextView	pShopName;
	TextView	pMallPrice;
	TextView	groupCode;
	
	TextView updateDate;
	TextView stateText;
	
	/**
	 * The left column is h*4/3 wide, so h = 90 gives 120, and every text item starts at that x.
	 * Name, value and shop name stack at y = 10, 30 and 50.
	 */
	@SuppressWarnings("deprecation")
	public boolean loadUI( Context parentContext_input , AbsoluteLayout rowView , int w , int h )
	{
		this.width = w;
		this.height = h;
		this.view = rowView;
		this.parentContext = parentContext_input;
		
		//左侧图片
		int	pImageView_y = 0;
		int	pImageView_width = h*4/3;
		int pImageView_height = h;
		int pGoodsName_x = pImageView_width;
		int	pGoodsName_y = 10;
		int pGoodsName_width = w - pGoodsName_x;
		int	pGoodsName_height = 16;
		int pMallPrice_x = pGoodsName_x;
		int pMallPrice_y = pGoodsName_y + pGoodsName_height + 4;
		// The value label takes half the width of the text column.
		int pMallPrice_width = ( w - pGoodsName_x)/2;
		int	pMallPrice_height = 16;
		
		int pMarketPrice_x = pMallPrice_x + pMallPrice_width;
		int pMarketPrice_width = 100;
		int pStock_x = pMarketPrice_x + pMarketPrice_width;
		int pStock_width = ( w - pGoodsName_x)/2;
		int pSaleNum_x = pMallPrice_x;
		int pSaleNum_y = pMallPrice_y + pMallPrice_height + 4;
		int pSaleNum_width = 100;
		int	pSaleNum_height = 20;

		int coupon_x = pGoodsName_x;
		int coupon_y = pSaleNum_y + pSaleNum_height;
		int coupon_width = w - pGoodsName_x;
		int	coupon_height = 20;
		
		int levelWord_x = pGoodsName_x;
		int levelWord_y = coupon_y + 4;
		int levelWord_width = 40;
		
		int levelWord_right = levelWord_x+levelWord_width;
		
		int levelWord_innerY = levelWord_y +2;
		
		int levelWord_endX = w - 10 - 90;
		int levelWord_top = levelWord_y-4;
		
		int pStock_right = pStock_x + pStock_width;
		
		int pSaleNum_right = pSaleNum_x + pSaleNum_width ;
		

		pGoodsImageView = new SmartImageView(parentContext);
		// The image is inset 10 pixels on each side of the left column; for example, it is 100x70
		// at (10,10) when h = 90.
		Base.loadView(rowView , pGoodsImageView , 10 , 10 , pImageView_width-20 , pImageView_height-20  );
		pGoodsImageView.setImageUrl(serviceData.goodsImgUrl , R.drawable.waitforloading);	
		pGoodsImageView = null;
		
		
		
		pOrderTypeText = new TextView( parentContext );
		pOrderTypeText.setText("团");
		pOrderTypeText.setTextSize(14);
		pOrderTypeText.setTextColor(Color.WHITE);
		pOrderTypeText.setBackgroundColor(Color.RED);
		// A 16-pixel badge at (10,5) overlaps the image's top-left corner and is drawn above it
		// because it is added later.
		Base.loadView(rowView , pOrderTypeText , 10 , 5 , 16, 16 );	
		
		
		
		
		//2.3 显示生成时间
		createDate = new TextView(parentContext);
		createDate.setText( new PrintfFormat("生成时间:%s").sprintf(serviceData.createDate) );
		createDate.setTextSize(8);
		createDate.setTextColor(Color.WHITE);
		createDate.setBackgroundColor(Color.RED);
		// The creation-time strip is 12 tall and ends 10 above the row's bottom, so its top is at
		// h-22, over the lower part of the image.
		Base.loadView(rowView, createDate, 10,pImageView_y+pImageView_height-10-12 , pImageView_width-20, 12);
		
		//2.3\显示商品信息
		pGoodsName = new TextView(parentContext);
		pGoodsName.setText( serviceData.goodsFullName);
		pGoodsName.setTextSize(14);
		pGoodsName.setTextColor(Color.DKGRAY);
		Base.loadView(rowView, pGoodsName, pGoodsName_x , pGoodsName_y , pGoodsName_width , pGoodsName_height );
		
		pShopName = new TextView(parentContext);
		pShopName.setText( "商家：" +  serviceData.shopName);
		pShopName.setTextSize(12);
		pShopName.setTextColor(Color.GRAY);
		// The shop name uses the third text slot, 100 wide at y = 50.
		Base.loadView(rowView, pShopName, pSaleNum_x , pSaleNum_y , pSaleNum_width , pSaleNum_height);

		pMallPrice = new TextView(parentContext);
		pMallPrice.setTextSize(14);
		pMallPrice.setGravity(Gravity.LEFT);
		pMallPrice.setTextColor(Color.rgb(194, 3, 3));
		pMallPrice.setText(new PrintfFormat("价值：¥ %.2f").sprintf(serviceData.mallPrice));
		Base.loadView(rowView, pMallPrice, pMallPrice_x , pMallPrice_y , pMallPrice_width , pMallPrice_height);			

		
		// Maps state codes 2, 3 and 4 to labels; any other code leaves the parentheses after the
		// verification code empty.
		String stateWord = "";
		if ( serviceData.state.equals("2") )
		{
			stateWord = "未使用";
		}
		else if ( serviceData.state.equals("3") )
		{
			stateWord = "已使用";
		}
		else if ( serviceData.state.equals("4") )
		{
			stateWord = "已取消";
		}
		
		groupCode = new TextView(parentContext);
		groupCode.setTextSize(14);
		groupCode.setGravity(Gravity.LEFT);
		groupCode.setTextColor(Color.rgb(255,128,128));
		groupCode.setText( "验证码：" +  serviceData.groupCode + "(" +stateWord + ")" );
		// The code line is placed at the fixed y of 66, and the state line below it at 82.
		Base.loadView(rowView, groupCode, coupon_x , 66 , coupon_width , coupon_height);			
		
		// The second line depends on the same state. State 2 shows a prompt, state 3 the use time
		// and state 4 the cancel time, the last two taken from updateDate. For any other state no
		// second line is added.
		if ( serviceData.state.equals("2") )
		{
			updateDate = new TextView(parentContext);
			updateDate.setTextSize(14);
			updateDate.setGravity(Gravity.LEFT);
			updateDate.setTextColor(Color.rgb(255,128,0));
			updateDate.setText( "点我向商家展示二维码" );
			Base.loadView(rowView, updateDate, coupon_x , 82 , coupon_width , 20);	
		}
		else if ( serviceData.state.equals("3") )
		{
			updateDate = new TextView(parentContext);
			updateDate.setTextSize(14);
			updateDate.setGravity(Gravity.LEFT);
			updateDate.setTextColor(Color.rgb(255,128,0));
			updateDate.setText( new PrintfFormat("使用时间:%s").sprintf(serviceData.updateDate) );
			Base.loadView(rowView, updateDate, coupon_x , 82 , coupon_width , 20);	
		}
		else if ( serviceData.state.equals("4") )
		{
			updateDate = new TextView(parentContext);
			updateDate.setTextSize(14);
			updateDate.setGravity(Gravity.LEFT);
			updateDate.setTextColor(Color.rgb(255,128,0));
			updateDate.setText( new PrintfFormat("取消时间:%s").sprintf(serviceData.updateDate) );
			Base.loadView(rowView, updateDate, coupon_x , 82 , coupon_width , 20);	
		}
		
		
		return true;
	}
	
}
