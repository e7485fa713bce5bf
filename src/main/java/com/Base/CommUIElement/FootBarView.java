/*
 * Builds a bottom navigation bar with five equal cells: a green strip, a white highlight behind
 * the selected cell, five icon-and-label buttons and, on top, five almost transparent buttons
 * tagged 0 to 4 that take the touches. A touch on a tagged button calls
 * pSysController.handleFormJumpToRoot with the activity ID for that cell. setSelectedIndex moves
 * the highlight and switches each icon button between selected and unselected. It depends on width
 * and the buttons, so it must run after loadUI.
 */
package com.Base.CommUIElement;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.Base.Base;
import com.example.smartcommunityclient.R;

public class FootBarView {
	public Context parentContext;
	public AbsoluteLayout view;
	public AbsoluteLayout parentView;
	public Object parent;
	public int xPosition;
	public int yPosition;
	public int height;
	public int width;
	
	/**
	 * Starts at 0, which matches where loadUI first places the highlight.
	 */
	public int selectedIndex = 0;

	public MultiFuncButton pJumpToMainPage;
	public MultiFuncButton pJumpToFindGoodsPage;
	public MultiFuncButton pJumpToSQ;
	public MultiFuncButton pJumpToCart;
	public MultiFuncButton pJumpToMyPage;
	
	public ImageView _ImageView;
	
	public boolean	init(Object parent_input)
	{
		parent = parent_input;
		return true;
	}
	
	/**
	 * Each cell is width / 5 wide, using integer division. For width 480 each cell is 96 px, and
	 * any remainder when width is not a multiple of 5 is left unused at the right end.
	 */
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
	{
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		parentView = parentView_input;
		parentContext = parentContext_input;
		
		//主体
		view = new AbsoluteLayout(parentContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		Color _Color = new Color();
		view.setBackgroundColor(Color.rgb(0x66, 0xcc, 0x33));
		
		//选择 标记
		_ImageView = new ImageView(Base.currentActivityContext);
		Base.loadView(view, _ImageView,0, 0, width/5, height);
		_ImageView.setBackgroundColor(Color.WHITE);
		
		int buttonWithText_x = 0;
		int buttonWithText_y = 0;
		int buttonWithText_width = 26;
		int buttonWithText_height = buttonWithText_width;
		// Centres the 26 px icon in the first cell. For width 480 this is (96 − 26) / 2 = 35, and
		// each later icon adds 96, giving 131, 227, 323 and 419.
		buttonWithText_x += (width/5 - buttonWithText_width)/2 + width*0/5;
		buttonWithText_y = 4;
		buttonWithText_width = 26;
		buttonWithText_height = buttonWithText_width;
		pJumpToMainPage = new MultiFuncButton();
		// One listener instance is shared by all five icon buttons.
		OnTouchListener _OnTouchListener = new OnTouchListener();
		pJumpToMainPage = new MultiFuncButton();
		pJumpToMainPage.init(this,false,true,"首页",0);
		pJumpToMainPage.loadUI(Base.currentActivityContext,view, buttonWithText_x,buttonWithText_y,buttonWithText_width, buttonWithText_height,R.drawable.m111,R.drawable.m111,R.drawable.m12,Color.WHITE,Color.rgb(0x66, 0xcc, 0x33),0,_OnTouchListener);
		
		buttonWithText_x  += width/5;
		buttonWithText_y = 4;
		buttonWithText_width = 26;
		buttonWithText_height = buttonWithText_width;
		pJumpToFindGoodsPage = new MultiFuncButton();
		pJumpToFindGoodsPage.init(this,false,true,"商城",0);
		pJumpToFindGoodsPage.loadUI(Base.currentActivityContext,view, buttonWithText_x,buttonWithText_y,buttonWithText_width, buttonWithText_height,R.drawable.m211,R.drawable.m211,R.drawable.m22,Color.WHITE,Color.rgb(0x66, 0xcc, 0x33),1,_OnTouchListener);

		buttonWithText_x  += width/5;
		buttonWithText_y = 4;
		buttonWithText_width = 26;
		buttonWithText_height = buttonWithText_width;
		pJumpToSQ = new MultiFuncButton();
		pJumpToSQ.init(this,false,true,"社区",0);
		pJumpToSQ.loadUI(Base.currentActivityContext,view, buttonWithText_x,buttonWithText_y,buttonWithText_width, buttonWithText_height,R.drawable.m311,R.drawable.m311,R.drawable.m32,Color.WHITE,Color.rgb(0x66, 0xcc, 0x33),2,_OnTouchListener);

		buttonWithText_x  += width/5;
		buttonWithText_y = 4;
		buttonWithText_width = 26;
		buttonWithText_height = buttonWithText_width;
		pJumpToCart = new MultiFuncButton();
		pJumpToCart.init(this,false,true,"购物车",0);
		pJumpToCart.loadUI(Base.currentActivityContext,view, buttonWithText_x,buttonWithText_y,buttonWithText_width, buttonWithText_height,R.drawable.m411,R.drawable.m411,R.drawable.m42,Color.WHITE,Color.rgb(0x66, 0xcc, 0x33),3,_OnTouchListener);

		buttonWithText_x  += width/5;
		buttonWithText_y = 4;
		buttonWithText_width = 26;
		buttonWithText_height = buttonWithText_width;
		pJumpToMyPage = new MultiFuncButton();
		pJumpToMyPage.init(this,false,true,"我的",0);
		pJumpToMyPage.loadUI(Base.currentActivityContext,view, buttonWithText_x,buttonWithText_y,buttonWithText_width, buttonWithText_height,R.drawable.m511,R.drawable.m511,R.drawable.m52,Color.WHITE,Color.rgb(0x66, 0xcc, 0x33),4,_OnTouchListener);

		//扩展用于接受触屏的无边框按钮
		Button pButton = null;
		if(true)
		{
			pButton = new Button(Base.currentActivityContext);
			pButton.setBackgroundColor(Color.WHITE);
			// Sets the white background's alpha to 1 out of 255, making the button almost
			// invisible while it still receives touches.
			pButton.getBackground().setAlpha(1);
			Base.loadView(view, pButton,  width*0/5, 0, width/5, height);
			// The tag is the cell index that the listener parses: 0 is the main page and 4 is the
			// personal page.
			pButton.setTag(0);
			pButton.setOnTouchListener(new OnTouchListener());
		}

		if(true)
		{
			pButton = new Button(Base.currentActivityContext);
			pButton.setBackgroundColor(Color.WHITE);
			pButton.getBackground().setAlpha(1);
			Base.loadView(view, pButton,  width*1/5, 0, width/5, height);
			pButton.setTag(1);
			pButton.setOnTouchListener(new OnTouchListener());
		}
		
		if(true)
		{
			pButton = new Button(Base.currentActivityContext);
			pButton.setBackgroundColor(Color.WHITE);
			pButton.getBackground().setAlpha(1);
			Base.loadView(view, pButton,  width*2/5, 0, width/5, height);
			pButton.setTag(2);
			pButton.setOnTouchListener(new OnTouchListener());
		}

		if(true)
		{
			pButton = new Button(Base.currentActivityContext);
			pButton.setBackgroundColor(Color.WHITE);
			pButton.getBackground().setAlpha(1);
			Base.loadView(view, pButton,  width*3/5, 0, width/5, height);
			pButton.setTag(3);
			pButton.setOnTouchListener(new OnTouchListener());
		}
		
		if(true)
		{
			pButton = new Button(Base.currentActivityContext);
			pButton.setBackgroundColor(Color.WHITE);
			pButton.getBackground().setAlpha(1);
			Base.loadView(view, pButton,  width*4/5 , 0, width/5, height);
			pButton.setTag(4);
			pButton.setOnTouchListener(new OnTouchListener());
		}

		// A 1 px top edge in the bar's own green. It is added last, so it is drawn above the
		// overlay buttons.
		ImageView line_ImageView = new ImageView(Base.currentActivityContext);
		Base.loadView(view, line_ImageView, 0,0, width, 1);
		line_ImageView.setBackgroundColor(Color.rgb(0x66, 0xcc, 0x33));
		return true;
	}
	

	public boolean loadData()
	{
		return true;
	}
	
	public void setSelectedIndex(int index)
	{
		selectedIndex = index;
		// The multiplication happens before the division: for index 3 and width 480 the highlight
		// x is 3 × 480 / 5 = 288. An index outside 0 to 4 moves the highlight but changes no
		// button state.
		Base.resetViewFrame(_ImageView, selectedIndex * width/5, 0, width/5, height);
		if(selectedIndex == 0)
		{
			pJumpToMainPage.selected();
			pJumpToFindGoodsPage.unselected();
			pJumpToSQ.unselected();
			pJumpToCart.unselected();
			pJumpToMyPage.unselected();
		}
		else if(selectedIndex == 1)
		{
			pJumpToMainPage.unselected();
			pJumpToFindGoodsPage.selected();
			pJumpToSQ.unselected();
			pJumpToCart.unselected();
			pJumpToMyPage.unselected();
		}
		else if(selectedIndex == 2)
		{
			pJumpToMainPage.unselected();
			pJumpToFindGoodsPage.unselected();
			pJumpToSQ.selected();
			pJumpToCart.unselected();
			pJumpToMyPage.unselected();
		}
		else if(selectedIndex == 3)
		{
			pJumpToMainPage.unselected();
			pJumpToFindGoodsPage.unselected();
			pJumpToSQ.unselected();
			pJumpToCart.selected();
			pJumpToMyPage.unselected();
		}
		else if(selectedIndex == 4)
		{
			pJumpToMainPage.unselected();
			pJumpToFindGoodsPage.unselected();
			pJumpToSQ.unselected();
			pJumpToCart.unselected();
			pJumpToMyPage.selected();
		}
	}
	
	public class OnTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A view with no tag gives parseInt an empty string, which throws
			// NumberFormatException.
			int index = Integer.parseInt((v.getTag() == null) ? "" : v.getTag().toString());
			// The jump happens on ACTION_DOWN, without waiting for UP. Every event returns true,
			// so this view consumes all of them.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if(index == 0){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
				}
				else if(index == 1){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);
				}
				else if(index == 2){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_CommunityActivity);
				}
				else if(index == 3){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_CartViewActivity);
				}
				else if(index == 4){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_PersonalActivity);
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
			}
			return true;
		}
	}
}
