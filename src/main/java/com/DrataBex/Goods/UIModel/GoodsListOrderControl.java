/*
 * Draws a sort bar of four equal buttons and records which sort order is chosen. On a press, the
 * touch listener reads the button's tag, highlights that button in orange with white text, grays
 * the other three, stores the order name and asks the parent to reload its data. The price button
 * flips its own tag between two values, so it alternates between ascending and descending price.
 * init must run before any press, because the listener calls parent.loadData. getSelectedItemName
 * exposes the current order name.
 */
package com.DrataBex.Goods.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.Base.Base;
import com.example.smartcommunityclient.R;

public class  GoodsListOrderControl 
{
	public FindGoodsMainView parent;
	public Context  parentContext;
	public AbsoluteLayout   parentView;

	public int xPosition; 
	public int yPosition;
	public int width;
	public int height;

	/**
	 * Gray container that holds the four buttons; it is placed inside parentView by loadUI.
	 */
	public  AbsoluteLayout                           view;

	/**
	 * The tags set in loadUI tell the buttons apart: 0 for default, 5 or 6 for price, 2 for sales
	 * and 3 for evaluation.
	 */
	Button                                           pButtonItem_orderByDefault;		    
	Button                                           pButtonItem_orderByPriceAsc;		    
	Button                                           pButtonItem_orderBySaledNum;		    
	Button                                           pButtonItem_orderByEvaluate;		    

	/**
	 * Added at 0,0 with zero width and height, with an orange background.
	 */
	ImageView                                        pSelectItemDisplay;
	/**
	 * Holds one of five names: OrderByDefault, OrderByPriceAsc, OrderByPriceDesc, OrderBySaledNum
	 * or OrderByCommentCount.
	 */
	String                                           pSelectedItemName;

	/**
	 * Accepts only the five known names; any other string leaves the selection unchanged, and
	 * itemName must not be null because equals is called on it.
	 */
	public void setSelectedIndex(String  itemName)
	{
		if( itemName.equals("OrderByDefault") )		pSelectedItemName="OrderByDefault";
		else
		if( itemName.equals("OrderByPriceDesc") )	pSelectedItemName=itemName;
		else
		if( itemName.equals("OrderByPriceAsc") )	pSelectedItemName=itemName;
		else
		if( itemName.equals("OrderBySaledNum") )	pSelectedItemName=itemName;
		else

		if( itemName.equals("OrderByCommentCount") )pSelectedItemName=itemName;
		else
			return;	
	}

	/**
	 * Stores any string without checking it, unlike setSelectedIndex.
	 */
	public void setSelectedItemName(String  itemName)
	{
		pSelectedItemName=itemName;
	}

	public String  getSelectedItemName()
	{
		return pSelectedItemName;
	}

	/**
	 * Starts on the default order; the stored parent is the object that onTouch asks to reload.
	 */
	public boolean init(FindGoodsMainView parent_input)
	{
		parent=parent_input;
	    pSelectedItemName="OrderByDefault";
	    
		return true;
	}
	 
	/**
	 * Builds the bar and its four buttons inside parentView, then shows the default button as
	 * selected.
	 */
	public boolean loadUI(Context   parentContext_input,
			              AbsoluteLayout             parentView_input,
			              int                        xPosition_input,
			              int                        yPosition_input,
			              int                        width_input,
			              int                        height_input)
	{
		int            xPos;
		int            yPos;
		int            shiftXPos;	

		width=width_input;
		height=height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;

		parentView=parentView_input;
		parentContext=parentContext_input;

		this.view = new  AbsoluteLayout(this.parentContext); 
		Base.loadView( this.parentView,this.view,xPosition,yPosition,width,height ); 
		this.view.setBackgroundColor( Color.rgb(240,240, 240) );

		pSelectItemDisplay=new ImageView(Base.currentActivityContext);
		Base.loadView( this.view,pSelectItemDisplay,0,0,0,0);
		pSelectItemDisplay.setBackgroundColor( Color.rgb(255,127, 0) );

	    // Each button gets a quarter of the width by integer division: a width of 400 puts them at
	    // x 0, 100, 200 and 300, and a width of 402 leaves 2 pixels unused on the right.
	    shiftXPos=width/4;
		xPos=0;
		yPos=0;
		// The parameter variables are reused to hold the size of one button.
		width_input=width/4;
		height_input=height-0;		
		
		pButtonItem_orderByDefault=new Button(Base.currentActivityContext);
		pButtonItem_orderByDefault.setText("默认");
		pButtonItem_orderByDefault.setTextSize(12);
		Base.loadView( this.view,pButtonItem_orderByDefault,xPos+shiftXPos*0,yPos,width_input,height_input );
		Drawable   drawable2=Base.currentActivity.getResources().getDrawable(R.drawable.shape);
		pButtonItem_orderByDefault.setBackgroundDrawable(drawable2);
		pButtonItem_orderByDefault.setBackgroundColor( Color. rgb(204,204,204) );
		// This tag is the code that onTouch switches on.
		pButtonItem_orderByDefault.setTag(0);
		pButtonItem_orderByDefault.setOnTouchListener(  new OnTouchListener() );
		pButtonItem_orderByDefault.setPadding(0, 0, 0, 0);

		pButtonItem_orderByPriceAsc=new Button(Base.currentActivityContext);
		pButtonItem_orderByPriceAsc.setText("价格");
		pButtonItem_orderByPriceAsc.setTextSize(12);
		Base.loadView( this.view,pButtonItem_orderByPriceAsc,xPos+shiftXPos*1,yPos,width_input,height_input );
		drawable2=Base.currentActivity.getResources().getDrawable(R.drawable.shape);
		pButtonItem_orderByPriceAsc.setBackgroundDrawable(drawable2);
		pButtonItem_orderByPriceAsc.setBackgroundColor( Color. rgb(204,204,204) );
		// Price starts at 5, so the first press selects ascending.
		pButtonItem_orderByPriceAsc.setTag(5);

		pButtonItem_orderByPriceAsc.setOnTouchListener(  new OnTouchListener() );
		pButtonItem_orderByPriceAsc.setPadding(0, 0, 0, 0);
		
		pButtonItem_orderBySaledNum=new Button(Base.currentActivityContext);
		pButtonItem_orderBySaledNum.setText("销量");
		pButtonItem_orderBySaledNum.setTextSize(12);
		Base.loadView( this.view,pButtonItem_orderBySaledNum,xPos+shiftXPos*2,yPos,width_input,height_input );
		drawable2=Base.currentActivity.getResources().getDrawable(R.drawable.shape);
		pButtonItem_orderBySaledNum.setBackgroundDrawable(drawable2);
		pButtonItem_orderBySaledNum.setBackgroundColor( Color. rgb(204,204,204) );
		// Sales uses tag 2.
		pButtonItem_orderBySaledNum.setTag(2);
		
		
		pButtonItem_orderBySaledNum.setOnTouchListener( new OnTouchListener() );
		pButtonItem_orderBySaledNum.setPadding(0, 0, 0, 0);

		pButtonItem_orderByEvaluate=new Button(Base.currentActivityContext);
		pButtonItem_orderByEvaluate.setText("评价");
		pButtonItem_orderByEvaluate.setTextSize(12);
		Base.loadView( this.view,pButtonItem_orderByEvaluate,xPos+shiftXPos*3,yPos,width_input,height_input );
		drawable2=Base.currentActivity.getResources().getDrawable(R.drawable.shape);
		pButtonItem_orderByEvaluate.setBackgroundDrawable(drawable2);
		// Evaluation uses tag 3.
		pButtonItem_orderByEvaluate.setTag(3);		
		pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb(204,204,204) );
		pButtonItem_orderByEvaluate.setOnTouchListener( new OnTouchListener() );
		pButtonItem_orderByEvaluate.setPadding(0, 0, 0, 0);	   

		// Sets the same starting look as a press on the default button, with default highlighted
		// and the other three gray.
		setSelectedIndex("OrderByDefault");
		pButtonItem_orderByDefault. setBackgroundColor( Color. rgb( 255, 127,0) );
		pButtonItem_orderByDefault. setTextColor(Color.WHITE);
		pButtonItem_orderByDefault.setTextSize(12);
		
		pButtonItem_orderByPriceAsc .setBackgroundColor( Color. rgb( 204,204,204) );
	    pButtonItem_orderByPriceAsc. setTextColor(Color.DKGRAY);
		pButtonItem_orderByPriceAsc.setTextSize(12);
		
		pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb(204,204,204)  );
		pButtonItem_orderBySaledNum. setTextColor(Color.DKGRAY);
		pButtonItem_orderBySaledNum.setTextSize(12);
		
		pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb(204,204,204)  );
		pButtonItem_orderByEvaluate.setTextColor(Color.DKGRAY);
		pButtonItem_orderByEvaluate.setTextSize(12);

		return true;
	}

	/**
	 * One instance is created for each button, and every instance works on the fields of the
	 * enclosing control.
	 */
	public class  OnTouchListener implements View.OnTouchListener
	{
	
		@Override
		public    boolean onTouch(View v, MotionEvent event) 
		{
			// Each button's tag is an Integer, so its text parses back to the code; a view with no
			// tag would parse an empty string and throw.
			int id=Integer.parseInt((v.getTag()==null?"":v.getTag().toString()));
			// Only ACTION_DOWN changes anything; move and up events go straight to the return.
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN://只处理按下事件
				{
				    if( id==0 )//若按下的是“默认”按钮 
				    {

					    setSelectedIndex("OrderByDefault");
						pButtonItem_orderByDefault. setBackgroundColor(Color. rgb( 255, 127,0) );
						pButtonItem_orderByDefault. setTextColor(Color.WHITE);
						pButtonItem_orderByDefault.setTextSize(12);
						
						pButtonItem_orderByPriceAsc .setBackgroundColor(Color. rgb(204,204,204) );
						pButtonItem_orderByPriceAsc. setTextColor(Color.DKGRAY);
						pButtonItem_orderByPriceAsc.setTextSize(12);
						
						pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderBySaledNum. setTextColor(Color.DKGRAY);
						pButtonItem_orderBySaledNum.setTextSize(12);
						
						pButtonItem_orderByEvaluate.setBackgroundColor(Color. rgb(204,204,204) );
						pButtonItem_orderByEvaluate.setTextColor(Color.DKGRAY);
						pButtonItem_orderByEvaluate.setTextSize(12);
				    }
				    else
				    if( id == 5 )//价格升序，再按一次切换为降序
				    {
					    // The tag flips only after a press: at tag 5 the press selects ascending
					    // and sets 6, the next press selects descending and sets 5 again, and so
					    // on.
					    setSelectedIndex("OrderByPriceAsc");
					    pButtonItem_orderByPriceAsc. setBackgroundColor( Color. rgb( 255, 127,0) );
					    pButtonItem_orderByPriceAsc. setTextColor(Color.WHITE);
					    pButtonItem_orderByPriceAsc.setTextSize(12);
					    pButtonItem_orderByPriceAsc.setTag(6);
						 
						pButtonItem_orderByDefault. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByDefault. setTextColor(Color.DKGRAY);
						pButtonItem_orderByDefault.setTextSize(12);
						
						pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderBySaledNum. setTextColor(Color.DKGRAY);
						pButtonItem_orderBySaledNum.setTextSize(12);
						
						pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByEvaluate.setTextColor(Color.DKGRAY);
						pButtonItem_orderByEvaluate.setTextSize(12);
				    }
				    else
				    if( id == 6 )//价格降序，再按一次切换为升序
				    {
					    // This is the second state of the same button, so it keeps the orange
					    // highlight while the stored name changes to descending.
					    setSelectedIndex("OrderByPriceDesc");
					    pButtonItem_orderByPriceAsc. setBackgroundColor( Color. rgb( 255, 127,0) );
					    pButtonItem_orderByPriceAsc. setTextColor(Color.WHITE);
					    pButtonItem_orderByPriceAsc.setTextSize(12);
					    pButtonItem_orderByPriceAsc.setTag(5);
						 
						pButtonItem_orderByDefault. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByDefault. setTextColor(Color.DKGRAY);
						pButtonItem_orderByDefault.setTextSize(12);
						
						pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderBySaledNum. setTextColor(Color.DKGRAY);
						pButtonItem_orderBySaledNum.setTextSize(12);
						
						pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByEvaluate.setTextColor(Color.DKGRAY);
						pButtonItem_orderByEvaluate.setTextSize(12);
				    }
				    else
				    if( id == 2 )
				    {
					    // Sales highlights its own button and grays default, price and evaluation.
					    setSelectedIndex("OrderBySaledNum");
					    pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb( 255, 127,0) );
					    pButtonItem_orderBySaledNum. setTextColor(Color.WHITE);
					    pButtonItem_orderBySaledNum.setTextSize(12);
						 
						pButtonItem_orderByDefault. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByDefault. setTextColor(Color.DKGRAY);
						pButtonItem_orderByDefault.setTextSize(12);
						
						pButtonItem_orderByPriceAsc. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByPriceAsc. setTextColor(Color.DKGRAY);
						pButtonItem_orderByPriceAsc.setTextSize(12);
						
						pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByEvaluate.setTextColor(Color.DKGRAY);
						pButtonItem_orderByEvaluate.setTextSize(12);
				    }
				    else
				    if( id == 3 )
				    {
					    // The evaluation button selects the comment-count order.
					    setSelectedIndex("OrderByCommentCount");
					    pButtonItem_orderByEvaluate.setBackgroundColor( Color. rgb( 255, 127,0) );
					    pButtonItem_orderByEvaluate.setTextColor(Color.WHITE);
					    pButtonItem_orderByEvaluate.setTextSize(12);
						 
						pButtonItem_orderByDefault. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByDefault. setTextColor(Color.DKGRAY);
						pButtonItem_orderByDefault.setTextSize(12);
						
						pButtonItem_orderBySaledNum. setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderBySaledNum. setTextColor(Color.DKGRAY);
						pButtonItem_orderBySaledNum.setTextSize(12);
						
						pButtonItem_orderByPriceAsc.setBackgroundColor( Color. rgb(204,204,204) );
						pButtonItem_orderByPriceAsc.setTextColor(Color.DKGRAY);
						pButtonItem_orderByPriceAsc.setTextSize(12);
				    }
				    
				    //若切换了“排序项”后将显示新项目
				    parent.loadData(false);
				    
				}
			}		
			// Returning true consumes every event, so the Button's own touch handling, such as its
			// pressed state and click, never runs.
			return true;
		}
	} 
			

}
