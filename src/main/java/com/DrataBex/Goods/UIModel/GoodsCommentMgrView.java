/*
 * Builds a near-white AbsoluteLayout inside a given parent at a given position and size, works out
 * a 32 px strip across its top split into thirds, a 40 px slot at its right edge and a body region
 * below, then adds one button in the first third. init only stores the owner object, loadUI reads
 * nothing that init sets, and loadData returns true without doing anything.
 */
package com.DrataBex.Goods.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.Base.Base;

public class GoodsCommentMgrView {
	Button pShowGoodComments;
	Button pShowNormalComments;
	Button pShowBadComments;
	
	GoodsCommentTableView pGoodsCommentTableView_good;
	GoodsCommentTableView pGoodsCommentTableView_normal;
	GoodsCommentTableView pGoodsCommentTableView_bad;
	
	Button pClosedButton;
	
	
	public int width;
	public int height;
	public int xPosition;
	public int yPosition;
	
	public Object parent; 
	public Context parentContext; 

	public AbsoluteLayout view;
	public AbsoluteLayout parentView;
	public boolean init(Object parent)
	{
		this.parent = parent;		
		return true;
	}
	
	public boolean loadUI(Context parentContext,AbsoluteLayout parentView,int xPosition,int yPosition,int width,int height)
	{
		this.width = width;
		this.height = height;
		this.xPosition = xPosition;
		this.yPosition = yPosition;		
		this.parentView = parentView;
		this.parentContext = parentContext;		
		// The panel's own layout is placed in parentView at the given rectangle, and every child
		// below is positioned relative to this.view.
		this.view = new AbsoluteLayout(this.parentContext);
		Base.loadView(this.parentView, this.view, xPosition, yPosition, this.width, this.height);
		
 
    		Color c1 = new Color(); 
    		this.view.setBackgroundColor(c1.rgb(250, 250, 250));

		
           int pShowGoodComments_x = 0, pShowGoodComments_y = 0, pShowGoodComments_width = this.width/3, pShowGoodComments_height = 32;           
		   int pShowNormalComments_x = this.width/3, pShowNormalComments_y = 0, pShowNormalComments_width = this.width/3, pShowNormalComments_height = 32;
		   // Integer division can leave a gap: width 301 gives each third 100 px at x 0, 100 and
		   // 200, so 1 px at the right stays uncovered.
		   int pShowBadComments_x = this.width/3 * 2 , pShowBadComments_y = 0, pShowBadComments_width = this.width/3, pShowBadComments_height = 32;     

		   int pClosedButton_x = this.width - 40, pClosedButton_y = 0, pClosedButton_width = 40, pClosedButton_height = 26;
		   
		   
		   // The three body regions share one rectangle from y 32 with height height - 32, so they
		   // overlap fully.
		   int pGoodsCommentTableView_good_x = 0, pGoodsCommentTableView_good_y = 32, pGoodsCommentTableView_good_width = this.width, pGoodsCommentTableView_good_height = this.height - 32;
		   int pGoodsCommentTableView_normal_x = 0, pGoodsCommentTableView_normal_y = 32, pGoodsCommentTableView_normal_width = this.width, pGoodsCommentTableView_normal_height = this.height - 32;
		   int pGoodsCommentTableView_bad_x = 0, pGoodsCommentTableView_bad_y = 32, pGoodsCommentTableView_bad_width = this.width, pGoodsCommentTableView_bad_height =  this.height - 32;


           
          // The button is created from Base.currentActivityContext, not from the parentContext
          // argument.
          pShowGoodComments = new Button(Base.currentActivityContext);
          pShowGoodComments.setText("选择社区");
          
          Base.loadView(this.view, pShowGoodComments, pShowGoodComments_x, pShowGoodComments_y, pShowGoodComments_width, pShowGoodComments_height);
          pShowGoodComments.setTag(new Integer(1));

          return true;
	}
	
	public boolean loadData()
	{
		return true;
	}
}
