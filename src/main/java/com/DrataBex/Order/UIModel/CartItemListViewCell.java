/*
 * Builds and drives one cart row. init binds it to the adapter and one DetailOrderDataModel, then
 * loadUI places the image, checkbox, delete button, name, unit price, minus/count/plus controls
 * and line total at fixed coordinates in the row layout. Touching the checkbox or the delete
 * button hands the model back to CartItemListView, which changes the cart and redraws all rows.
 * The minus and plus buttons instead change the quantity through
 * Base.pSysController.setCartItemNum, update only this row's count and total labels, and then
 * notify the adapter. A nested touch-listener class, which the row listeners extend, maps a view's
 * numeric tag to one of four root screens.
 */
package com.DrataBex.Order.UIModel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CartItemListViewCell {
	
	public CartItemListView		parent;
	public Context				parentContext;
	/**
	 * Holds the most recent warning dialog so the timer task can dismiss it.
	 */
	AlertDialog					alertDialog;

	
	public int		height;
	public int		width;
	
	public AbsoluteLayout	view;
	
	/**
	 * The model for this row. Its goodsID keys every controller call, and its num, salesTotal,
	 * stockNum and isChecked drive the labels and limits.
	 */
	DetailOrderDataModel pCellData;
	
	public boolean init( CartItemListView parent_input , DetailOrderDataModel serviceData_input )
	{
		
		parent = parent_input;
		pCellData = serviceData_input;	

		return true;
	}
	
	Button			pChecked;
	Button			pDelete;
	SmartImageView	pGoodsImageView;
	TextView		pGoodsName;
	TextView		pShopName;
	TextView		price;
	Button			pMin;
	TextView		pNum;
	Button			pAdd;
	TextView		pTotalCost;
	TextView		stockNum;
	
	/**
	 * Lays out using h as the row height. With h = 100 the image is 80x80 at (40,10), the name and
	 * price start at x = 130, and the minus, count and plus controls sit at y = 50, running from x
	 * = w-120 to w-26.
	 */
	@SuppressLint("NewApi")
	public boolean loadUI( Context parentContext_input , AbsoluteLayout rowView , int w , int h )
	{
		this.width = w;
		this.height = h;
		this.view = rowView;
		this.parentContext = parentContext_input;
		this.view.setBackgroundColor( Color.rgb(250, 250, 250));
		
		int pImageView_x = 40;
		int	pImageView_y = 10;
		// The image is square and fills the row height minus a 10-pixel margin above and below.
		int	pImageView_width = h - pImageView_y*2;
		int pImageView_height = h - pImageView_y*2;
		
		
		int pGoodsName_x = pImageView_x + pImageView_width + 10;
		int	pGoodsName_y = pImageView_y;
		int pGoodsName_width = w - pGoodsName_x;
		int	pGoodsName_height = pImageView_height;
		
		int pShopName_x = (w-h)/2;
		int	pShopName_y = h/5;
		
		int	pPrice_x = pGoodsName_x;
		int pPrice_y = pGoodsName_y + 30;
		int pPrice_width = 200;
		int	pPrice_height = pShopName_y;
		
		
		int pMin_x = w - 120;
		// Aligns the 32-pixel controls so their box ends 8 pixels above the image's bottom edge,
		// at y = 50 when h = 100.
		int pMin_y = pImageView_y + pImageView_height - 40;
		int pMin_width = 32;
		int pMin_height = 32;
		
		int pNum_x = pMin_x + pMin_width;
		int pNum_y = pMin_y;
		int pNum_width = 30;
		int pNum_height = 40;
		
		int pAdd_x = pNum_x + pNum_width;
		int pAdd_y = pMin_y;
		int pAdd_width = 32;
		int pAdd_height = 32;
		
		// The line total sits 20 above the image's bottom, at y = 70 when h = 100.
		int pTotalCost_y = pImageView_y + pImageView_height - 20;
		
	
		//3.2\商品标识头像
		pGoodsImageView = new SmartImageView(parentContext);
		Base.loadView(rowView , pGoodsImageView , pImageView_x , pImageView_y , pImageView_width, pImageView_height  );
		pGoodsImageView.setImageUrl(pCellData.goodsMainImageURL , R.drawable.waitforloading, R.drawable.waitforloading);	
		pGoodsImageView = null;
		
		//3.2 选中蒙板
		Button pGoodsButton = new Button(Base.currentActivityContext);      //新建Button  
       
		// A nearly transparent button is laid over the image; its listener does nothing on down or
		// up and consumes nothing.
		pGoodsButton.setBackgroundColor( Color.WHITE);
		pGoodsButton.setAlpha(0.1F);
		Base.loadView(rowView, pGoodsButton, pImageView_x , pImageView_y , pImageView_width, pImageView_height);
        pGoodsButton.setOnTouchListener( new OnTouchListener() 
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{	
				}
				if ( event.getAction() == MotionEvent.ACTION_UP  )
				{
					
				}
				// Returning false leaves the event to the Button's own handling, which keeps the
				// gesture so the up event still reaches these listeners.
				return false;
			}
		});
		
		
		
		//3.2\选中按钮
		pChecked = new Button( Base.currentActivityContext);
		// The image reflects the model's state at build time. After a toggle the whole list is
		// redrawn, which rebuilds this cell with the new image.
		if( pCellData.isChecked == true )
		{
			pChecked.setBackgroundResource( R.drawable.checked );
		}
		else{
			pChecked.setBackgroundResource( R.drawable.unchecked );	
		}
		Base.loadView(view, pChecked, 10, pImageView_y , 26, 26);
		pChecked.setOnTouchListener(new OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{
				}
				if ( event.getAction() == MotionEvent.ACTION_UP  )
				{ 
					// Acting on release rather than on press means the toggle runs once per tap.
					CartItemListViewCell.this.parent.handleDoCheckUnCheck(pCellData);
				}
				return false;
			}
		});

		
		//删除按钮
		pDelete = new Button( Base.currentActivityContext);
		Base.loadView(view, pDelete, 10, 60, 26, 26);
		pDelete.setBackgroundResource( R.drawable.trash );
		pDelete.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{
					pDelete.setBackgroundResource( R.drawable.trash );
				}
				if ( event.getAction() == MotionEvent.ACTION_UP  )
				{
					pDelete.setBackgroundResource( R.drawable.trash );
					// Deletion goes through the adapter, which removes the item and rebuilds all
					// rows, this one included.
					CartItemListViewCell.this.parent.handleDeleteItemReq(pCellData);
				}
				return false;
			}
		});
		
		
		// 3.3 显示商品主标题信息
		pGoodsName = new TextView(parentContext);
		pGoodsName.setText( pCellData.goodsName);
		pGoodsName.setTextSize(14);
		pGoodsName.setTextColor(Color.DKGRAY);
		Base.loadView(rowView, pGoodsName, pGoodsName_x , pGoodsName_y , pGoodsName_width , pGoodsName_height );
		
		// 3.2 显示商品 单价

		price = new TextView(parentContext);
		// Formats the unit price with two decimals; for example, 12.5 is shown as 12.50 inside the
		// label.
		price.setText( new PrintfFormat("单价(¥%.2f)").sprintf(pCellData.price) );
		price.setTextSize(14);
		price.setTextColor(Color.rgb(194, 3, 3));
		Base.loadView(rowView, price, pPrice_x , pPrice_y , pPrice_width , pPrice_height );
			
		
		//减少数量按钮
		pMin = new Button( Base.currentActivityContext);
		pMin.setBackgroundResource(R.drawable.min0);
		Base.loadView(rowView, pMin, pMin_x, pMin_y, pMin_width, pMin_height);
		pMin.setOnTouchListener( new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{
					
					// The quantity changes on press, not on release, and the pressed image is set
					// afterwards.
					CartItemListViewCell.this.handleMin();
					pMin.setBackgroundResource(R.drawable.min1);
				}
				if ( event.getAction() == MotionEvent.ACTION_UP  )
				{
					pMin.setBackgroundResource(R.drawable.min0);
				}
				return false;
			}
		});

		
		//数量标签
		pNum = new TextView(Base.currentActivityContext);
		// handleMin and handleAdd parse this label text as the current quantity, so it must stay a
		// plain integer.
		pNum.setText( "" + pCellData.num );
		pNum.setTextSize(20);
		pNum.setGravity(Gravity.CENTER);
		pNum.setTextColor(Color.DKGRAY);
		Base.loadView(rowView, pNum, pNum_x, pNum_y, pNum_width, pNum_height);
		
		
		//增加数量按钮
		pAdd = new Button( Base.currentActivityContext);
		pAdd.setBackgroundResource(R.drawable.add0);
		Base.loadView(rowView, pAdd, pAdd_x, pAdd_y, pAdd_width, pAdd_height);
		pAdd.setOnTouchListener( new OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN )
				{
					
					CartItemListViewCell.this.handleAdd();
					pAdd.setBackgroundResource(R.drawable.add1);
				}
				if ( event.getAction() == MotionEvent.ACTION_UP  )
				{
					
					pAdd.setBackgroundResource(R.drawable.add0);
				}
				
				return false;
			}
		});

		pTotalCost = new TextView(parentContext);
		pTotalCost.setText( new PrintfFormat("¥%.2f").sprintf(pCellData.salesTotal) );
		pTotalCost.setTextSize(8);
		pTotalCost.setTextColor(Color.BLACK);
		Base.loadView(rowView, pTotalCost, pPrice_x, pTotalCost_y, pPrice_width, pPrice_height);
		
		return true;
	}
	
 	/**
 	 * Reads the current quantity from the label, not from the model. At 1 or below it only shows a
 	 * warning that the quantity may not be 0. Otherwise the value is decremented and sent to the
 	 * controller; for example, 3 becomes 2.
 	 */
 	public void handleMin( )
 	{
		int tempNUm = Integer.parseInt(pNum.getText().toString());
		if ( tempNUm<=1 )
		{
			// The dialog closes itself after 1000 ms through a one-shot Timer whose task also
			// cancels the timer.
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("商品数量不得为0")
			.create();
			alertDialog.show();
			final Timer t = new Timer();  
			t.schedule(new TimerTask() {  
				public void run() {  
					alertDialog.dismiss(); // 到时关闭  
					t.cancel(); // 关闭定时器  
				}  
			}, 1000);  
			
		}
		else
		{
			tempNUm--;
			// The labels are refreshed only when the controller accepts the new count. They are
			// read back from pCellData, so they show whatever the controller left in that model.
			// The adapter is then notified so the activity's totals follow.
			if( Base.pSysController.setCartItemNum(pCellData.goodsID, tempNUm) )
			{
				pNum.setText( "" + pCellData.num );
				pTotalCost.setText( new PrintfFormat("¥%.2f").sprintf(pCellData.salesTotal) );
				parent.orderDetailInfoChanged();
			}
		}
	}
	
	/**
	 * Increments first and then checks against stockNum. For example, with a stock of 5 and a
	 * label of 5, the value 6 exceeds the stock, so a stock warning appears and nothing is sent.
	 */
	public void handleAdd(){
		int tempNUm = Integer.parseInt(pNum.getText().toString());
		tempNUm++;
		if ( tempNUm > pCellData.stockNum )
		{
			alertDialog = new AlertDialog.Builder(Base.currentActivity)
			.setTitle("警告")
			.setMessage("库存不足")
			.create();
			alertDialog.show();
			final Timer t = new Timer();  
			t.schedule(new TimerTask() {  
				public void run() {  
					alertDialog.dismiss(); // 到时关闭  
					t.cancel(); // 关闭定时器  
				}  
			}, 1000);  
		}
		else
		{
			if( Base.pSysController.setCartItemNum(pCellData.goodsID, tempNUm) )
			{
				pNum.setText( "" + pCellData.num );
				pTotalCost.setText( new PrintfFormat("¥%.2f").sprintf(pCellData.salesTotal) );
				parent.orderDetailInfoChanged();
			}
		}
		
	}
	
	/**
	 * Follows the same delete path as the trash button's release handler.
	 */
	public void handleDelete()
	{
		parent.handleDeleteItemReq(pCellData);
	}
	
	/**
	 * Inside this class this name shadows View.OnTouchListener, so each new OnTouchListener() in
	 * loadUI is a subclass of this one. All of those override onTouch, so the tag-based navigation
	 * below runs only for instances that keep it.
	 */
	public class OnTouchListener implements View.OnTouchListener 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			// The view's tag is parsed as an integer. On press, the values 0 to 3 each select a
			// root screen, and other values do nothing.
			int id = Integer.parseInt( v.getTag()==null?"":v.getTag().toString() );
			
			if ( event.getAction() == MotionEvent.ACTION_DOWN  )
			{
				   if ( id == 0 )
				   {
					   Base.pSysController.handleFormJumpToRoot( Base.ActivityID_MainActivity );
				   }
				   else if ( id == 1)
				   {
					   Base.pSysController.handleFormJumpToRoot( Base.ActivityID_FindGoodsActivity );
				   }
				   else if ( id == 2 )
				   {
					   Base.pSysController.handleFormJumpToRoot( Base.ActivityID_CommunityActivity );
				   }
				   else if ( id == 3 )
				   {
					   Base.pSysController.handleFormJumpToRoot( Base.ActivityID_PersonalActivity );
				   }
			}
	
			// Returns true, consuming every event it receives.
			return true;
		}
	}
	

}
