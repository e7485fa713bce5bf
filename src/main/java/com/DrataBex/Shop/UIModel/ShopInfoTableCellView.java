/*
 * Fills one shop row with absolutely placed views: a thumbnail on the left and, to its right,
 * labelled fields for name, sales, address, opening, rating stars and goods count. init stores the
 * ShopDetailData, and loadUI, which must follow it, reads that data while adding each view to the
 * row passed in. Every position is computed from the row's width and height. The text column
 * starts where the square thumbnail ends, and a second column starts at the midpoint of the
 * remaining width.
 */
package com.DrataBex.Shop.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

public class ShopInfoTableCellView {
	public Object parent;
	public Context parentContext;
	public AbsoluteLayout view;
	public int width;
	public int height;
	/**
	 * Row data. loadUI dereferences it, so init must supply a non-null value.
	 */
	public ShopDetailData serviceData;
	public boolean init(Object parent_input,ShopDetailData serviceData_input){
		parent = parent_input;
		serviceData=serviceData_input;
		return true;
	}

	SmartImageView pShopImageView;
	TextView pShopName;
	TextView pCJWord;
	TextView pGoodsSoldNum;
	TextView pDZWord,pAddress;
	TextView pYYWord;
	TextView pLevelWord;
	ImageView pShopStartImageView;
	TextView pGoodsNumWord;
	TextView pGoodsNum;
	SmartImageView pShopTypeImageView;
	public boolean loadUI(Context parentContext_input,AbsoluteLayout rowView,int width_input,int height_input){
		width = width_input;
		height = height_input;
		view = rowView;
		parentContext=parentContext_input;
		
		// The thumbnail slot is a square as tall as the row, so all text starts at x = height. For
		// a 320 by 100 row, text starts at 100 and the name gets 220 units.
		int pShopImageView_width = height;
		int pShopImageView_height = height;
		int pShopName_x = pShopImageView_width;
		int pShopName_y = 10;
		int pShopName_width = width - pShopImageView_width;
		int pShopName_height = 20;
		int pCJWord_x = pShopName_x;
		int pCJWord_y = 30 + 4;   // 34
		int pCJWord_width = 60;
		int pCJWord_height = 16;
		// The second column starts half-way across the text area; with width 320 and height 100
		// that is 100 + 220/2 = 210.
		int pLevelWord_x = pCJWord_x + (width - pShopImageView_width) / 2;
		int pLevelWord_y = pCJWord_y;
		int pLevelWord_width = 60;
		int pLevelWord_height = 16;
		int pDZWord_x = pShopName_x;
		int pDZWord_y = 50 + 4;
		int pDZWord_width = 60;
		int pDZWord_height = 16;
		int pYYWord_x = pShopName_x;
		int pYYWord_y = 70 + 4;
		int pYYWord_width = 60;
		int pYYWord_height = 16;
		int pGoodsNumWord_x = pLevelWord_x;
		int pGoodsNumWord_y = pYYWord_y;
		int pGoodsNumWord_width = 60;
		int pGoodsNumWord_height = 16;
		
		int pShopTypeImageView_width = 30;
		int pShopTypeImageView_x = width - pShopTypeImageView_width-2;
		int pShopTypeImageView_height = height;
		
		int pShopStartImageView_height = height;
		int pShopStartImageView_y = pLevelWord_y+4;
		
		int pShopNameBottom = pShopName_y + pShopName_height;
		
		int pShopNameWidth = width - pShopImageView_width;
		
		//商店缩略图
		pShopImageView = new SmartImageView(parentContext);
		pShopImageView.setImageUrl(serviceData.mainPic, R.drawable.waitforloading,R.drawable.waitforloading);
	     // The image is inset 10 on every side of its square slot, so a 100-high row shows an 80
	     // by 80 picture at (10,10).
	     Base.loadView(rowView, pShopImageView,10,10,pShopImageView_width-20, pShopImageView_height-20);
	     pShopImageView = null;
	     
	     System.out.println("serviceData.mainPic is "+serviceData.mainPic);
	     
		//商店名称
		pShopName = new TextView(parentContext);
		pShopName.setText(serviceData.name);
		pShopName.setTextSize(16);
		pShopName.setTextColor(Color.DKGRAY);
		Base.loadView(rowView, pShopName, pShopName_x, pShopName_y, pShopName_width, pShopName_height);
		
		//成交word
		pCJWord = new TextView(Base.currentActivityContext);
		pCJWord.setText("成交:");
		pCJWord.setTextSize(12);
		pCJWord.setGravity(Gravity.LEFT);
		pCJWord.setTextColor(Color.GRAY);
		Base.loadView(rowView, pCJWord,pCJWord_x, pCJWord_y, pCJWord_width, pCJWord_height);//上下左右
		
		//成交量
		pGoodsSoldNum = new TextView(Base.currentActivityContext);
		pGoodsSoldNum.setText(new PrintfFormat("%.d").sprintf(serviceData.para1));
		pGoodsSoldNum.setTextSize(12);
		pGoodsSoldNum.setGravity(Gravity.LEFT);
		pGoodsSoldNum.setTextColor(Color.DKGRAY);
		// Each value starts 30 units right of its label's x and reuses the label's box size.
		Base.loadView(rowView, pGoodsSoldNum, pCJWord_x+30, pCJWord_y, pCJWord_width, pCJWord_height);
		
		//地址
		pDZWord = new TextView(Base.currentActivityContext);
		pDZWord.setText("地址:");
		pDZWord.setTextSize(12);
		pDZWord.setGravity(Gravity.LEFT);
		pDZWord.setTextColor(Color.GRAY);
		Base.loadView(rowView, pDZWord,pDZWord_x, pDZWord_y, pDZWord_width, pDZWord_height);
		
		//地址
		pAddress = new TextView(Base.currentActivityContext);
		pAddress.setText(serviceData.address);
		pAddress.setTextSize(12);
		pAddress.setGravity(Gravity.LEFT);
		pAddress.setTextColor(Color.DKGRAY);
		// The address width is the text area minus one label width; for a 320 by 100 row that is
		// 320 - 100 - 60 = 160.
		Base.loadView(rowView, pAddress, pDZWord_x+30, pDZWord_y, width-pShopImageView_width-pDZWord_width, pDZWord_height);
		
		//营业
		pYYWord = new TextView(Base.currentActivityContext);;
		pYYWord.setText("营业:");
		pYYWord.setTextSize(12);
		pYYWord.setGravity(Gravity.LEFT);
		pYYWord.setTextColor(Color.GRAY);
		Base.loadView(rowView, pYYWord,pYYWord_x, pYYWord_y, pYYWord_width, pYYWord_height);
		
		//评级
		pLevelWord = new TextView(Base.currentActivityContext);;
		pLevelWord.setText("评级:");
		pLevelWord.setTextSize(12);
		pLevelWord.setGravity(Gravity.LEFT);
		pLevelWord.setTextColor(Color.GRAY);
		Base.loadView(rowView, pLevelWord,pLevelWord_x, pLevelWord_y, pLevelWord_width, pLevelWord_height);
		
		//评级显示（5颗星）
		pShopStartImageView = new ImageView(parentContext);
		// Stars sit 30 units right of the rating label and 4 units below its top (y 38 against
		// 34), in a fixed 50 by 8 box.
		Base.loadView(rowView, pShopStartImageView, pLevelWord_x+30,34+4, 50, 8);
		// Levels 1 to 4 pick s1 to s4. Any other value, including 0, negatives and 5 or above,
		// shows s5.
		if(serviceData.level==1){
			pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s1));
		}else if(serviceData.level==2){
			pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s2));
		}else if(serviceData.level==3){
			pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s3));
		}else if(serviceData.level==4) {
			pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s4));
		}else {
			pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s5));
		}
		//商品数量
		pGoodsNumWord = new TextView(Base.currentActivityContext);;
		pGoodsNumWord.setText("商品数量:");
		pGoodsNumWord.setTextSize(12);
		pGoodsNumWord.setGravity(Gravity.LEFT);
		pGoodsNumWord.setTextColor(Color.GRAY);
		Base.loadView(rowView, pGoodsNumWord,pGoodsNumWord_x, pGoodsNumWord_y, pGoodsNumWord_width, pGoodsNumWord_height);
				
		//商品数量
		pGoodsNum = new TextView(Base.currentActivityContext);
		pGoodsNum.setText(serviceData.goodsCount+"");
		pGoodsNum.setTextSize(12);
		pGoodsNum.setGravity(Gravity.LEFT);
		pGoodsNum.setTextColor(Color.DKGRAY);
		// The goods count label is wider than the others, so its value is offset 60 instead of 30.
		Base.loadView(rowView, pGoodsNum, pGoodsNumWord_x+60, pGoodsNumWord_y, 160, pGoodsNumWord_height);
		
		return true;
	}

}
