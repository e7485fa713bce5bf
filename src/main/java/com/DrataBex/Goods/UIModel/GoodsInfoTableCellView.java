/*
 * Builds one goods row inside an AbsoluteLayout supplied by the caller. It fills the row from the
 * GoodsInfoCellViewData handed to init, so init must run before loadUI. loadUI sizes a product
 * image from the row height and places the name, price, old price and sales count to its right. It
 * adds a red group badge and a rating row, then picks an action button by serviceData.para2. Null,
 * empty or "2" gives an add-to-cart button that posts a DetailOrderDataModel to
 * Base.pSysController and shows a dialog for one second. "1" gives a buy-now button that sends
 * logged-out users to login and otherwise opens order settlement with this one item.
 */
package com.DrataBex.Goods.UIModel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.DrataBex.Goods.DataModel.GoodsInfoCellViewData;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.Timer;
import java.util.TimerTask;

public class GoodsInfoTableCellView {

	SmartImageView pGoodsImageView;
	TextView pShopName;
	TextView pGoodsName;
	TextView pMarketPrice;
	TextView pMallPrice;
	TextView pPointRate;
	TextView pStock;
	TextView pActivityName;
	TextView pSaleNum;
	TextView pOrderTypeText;
	
	public Button testButton;
	Button paddToCartButton;
	/**
	 * Shared by every add-to-cart tap; the dismiss task reads this field when it fires, so it
	 * closes whichever dialog the field holds at that moment.
	 */
	Dialog  alertDialog;
    public int width;
	public int height;
	
	public Object parent; 
	public Context parentContext; 

	public AbsoluteLayout view;
	
	
	/**
	 * Source for all text, prices and the button choice; loadUI reads it with no null check, so
	 * init must have been given a non-null value.
	 */
	public GoodsInfoCellViewData serviceData;
	public boolean init(Object parent,GoodsInfoCellViewData serviceData)
	{
		this.parent = parent;
		this.serviceData = serviceData;
		return true;
	}
	
	/**
	 * Stores the size and target layout, then adds children straight into the given view rather
	 * than creating a new layout; the only return is true at the end.
	 */
	public boolean loadUI(Context parentContext,AbsoluteLayout view,int width,int height)
	{
		this.width = width;
		this.height = height;
		this.view = view;
		this.parentContext = parentContext;		
		
		// The image slot is 4:3 for the row height, e.g. height 120 gives a 160 px wide slot, and
		// every text column on the left edge of the right side starts at that x.
		int pImageView_width = height* 4/3, pImageView_height = height;

		
		// Vertical offsets are fixed pixel constants chained from y 10, so only the image scales
		// with height: name at 10, prices at 30, sales at 50, rating word at 74 and stars at 76.
		int pGoodsName_x = pImageView_width, pGoodsName_y = 10, pGoodsName_width = width - pImageView_width , pGoodsName_height = 16;
		// With width 480 and height 120, the price column is (480 - 160) / 2 = 160 wide at x 160,
		// the old price follows at x 320 and stock at x 420.
		int pMallPrice_x = pImageView_width, pMallPrice_y = pGoodsName_y + pGoodsName_height + 4, pMallPrice_width = (width - pImageView_width) / 2, pMallPrice_height = 16;
		int pMarketPrice_x = pMallPrice_x + pMallPrice_width, pMarketPrice_y = pMallPrice_y, pMarketPrice_width = 100, pMarketPrice_height = 16;
		int pStock_x = pMarketPrice_x + pMarketPrice_width, pStock_y = pMallPrice_y , pStock_width = pMallPrice_width, pStock_height = 16;

		int pSaleNum_x = pImageView_width, pSaleNum_y = pMallPrice_y + pMallPrice_height + 4, pSaleNum_width = 100, pSaleNum_height = 20;
		int pOrderTypeText_x = 10, pOrderTypeText_y = 5, pOrderTypeText_width = 16, pOrderTypeText_height = 16;

		
		
		int pLevelWord_x =pImageView_width, pLevelWord_y = pSaleNum_y + pSaleNum_height + 4, pLevelWord_width = 40, pLevelWord_height = 16;
		
		int pLevelPic_x =pImageView_width +pLevelWord_width, pLevelPic_y =pLevelWord_y + 2, pLevelPic_width =50, pLevelPic_height = 10;
		
		
		
		
		// Right-side items are measured back from width; the point badge and the button both take
		// x width - 100, leaving a 10 px margin, while the activity label sits flush at width -
		// 90.
		int pActivityName_x =width - 90, pActivityName_y = pSaleNum_y - 4, pActivityName_width = 90, pActivityName_height = 18;
		
		
		int pPointRate_x = width - 10 - 90 , pPointRate_y = pLevelPic_y - 12 , pPointRate_width =90, pPointRate_height = 18;
		
		// The computed y here is 76 - 12 = 64, while each branch below places the button at a
		// fixed y of 66.
		int paddToCartButton_x = width - 10 - 90 , paddToCartButton_y =  pLevelPic_y - 12, paddToCartButton_width = 90 , paddToCartButton_height =  28;
		
		 int pStock_right =pStock_x + pStock_width;
		  int pSaleNum_right = pSaleNum_x +pSaleNum_width;


          pGoodsImageView =  new SmartImageView(this.parentContext);
          // Inset by 10 px on each side of its slot, so with height 120 the picture is 140 by 100
          // at (10, 10); R.drawable.waitforloading is passed as the fallback image for the URL
          // load.
          Base.loadView(this.view, pGoodsImageView, 10, 10, pImageView_width - 20 ,  pImageView_height - 20);
          pGoodsImageView.setImageUrl(this.serviceData.goodsImgUrl, Integer.valueOf(R.drawable.waitforloading));
          pGoodsImageView = null;
          
          
          pGoodsName = new TextView(this.parentContext);

          pGoodsName.setText(this.serviceData.goodsFullName);
          pGoodsName.setTextSize(14);
          pGoodsName.setTextColor(Color.DKGRAY);
          Base.loadView(this.view, pGoodsName, pGoodsName_x, pGoodsName_y, pGoodsName_width, pGoodsName_height);  
          
          pShopName = new TextView(this.parentContext);

          // Joins shop name and address as name(address); under Java string concatenation a null
          // address appears as the text null.
          pShopName.setText(this.serviceData.shopName + "(" + this.serviceData.shopAddress + ")");
          pShopName.setTextSize(12);
          pShopName.setTextColor(Color.GRAY);
          
          pMallPrice = new TextView(this.parentContext);
          pMallPrice.setTextSize(14);
          pMallPrice.setGravity(Gravity.LEFT);
          pMallPrice.setTextColor(Color.rgb(194, 3, 3));
          Base.loadView(this.view, pMallPrice, pMallPrice_x, pMallPrice_y, pMallPrice_width, pMallPrice_height);
          // The shown price is the discounted one when an activity applies: mallPrice 20 with
          // marketingActivityRate 0.8 shows 16.00; otherwise mallPrice is shown unchanged.
          if(this.serviceData.isSupportActivity == true)
          {
        	  float tempValue = this.serviceData.marketingActivityRate * this.serviceData.mallPrice;
        	  pMallPrice.setText((new PrintfFormat("¥ %.2f")).sprintf(tempValue));
          }
          else
          {
             pMallPrice.setText((new PrintfFormat("¥ %.2f")).sprintf(this.serviceData.mallPrice));
          }
          
          
          pMarketPrice = new TextView(this.parentContext);
          pMarketPrice.setTextSize(14);
          pMarketPrice.setGravity(Gravity.LEFT);
          pMarketPrice.setTextColor(Color.GRAY);
          Base.loadView(this.view, pMarketPrice, pMarketPrice_x, pMarketPrice_y, pMarketPrice_width, pMarketPrice_height);
          pMarketPrice.setText((new PrintfFormat("¥%.2f")).sprintf(this.serviceData.marketPrice));
          // Sets the strike-through flag so the market price reads as the crossed-out original;
          // setFlags replaces the paint's existing flags rather than adding to them.
          pMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
         
          pStock = new TextView(this.parentContext);
          pStock.setTextSize(10);
          pStock.setTextColor(Color.GRAY);
          pStock.setText((new PrintfFormat("%d")).sprintf(this.serviceData.stockNum));
          
          
          pSaleNum = new TextView(this.parentContext);
          pSaleNum.setTextSize(14);
          pSaleNum.setTextColor(Color.GRAY);
          pSaleNum.setGravity(Gravity.LEFT);
          Base.loadView(this.view, pSaleNum, pSaleNum_x, pSaleNum_y, pSaleNum_width, pSaleNum_height);
          pSaleNum.setText((new PrintfFormat("成交:%d")).sprintf(this.serviceData.saledNum));

          pOrderTypeText = new TextView(this.parentContext);
          pOrderTypeText.setTextSize(14);
          pOrderTypeText.setTextColor(Color.WHITE);
          pOrderTypeText.setGravity(Gravity.CENTER);
          pOrderTypeText.setBackgroundColor(Color.RED);          
          // The literal coordinates match the pOrderTypeText values computed above and put the
          // badge over the image's top-left corner.
          Base.loadView(this.view, pOrderTypeText, 10,5, 16,16);
          pOrderTypeText.setText("团");
          
          // Badge visibility follows para2: null, empty or "2" hide it, "1" shows it, and any
          // other value keeps a new TextView's default VISIBLE. Null is tested first because
          // calling equals on a null reference would throw.
          if(this.serviceData.para2==null)
          {
          	 
        	  pOrderTypeText.setVisibility(View.INVISIBLE);
          }else if(this.serviceData.para2.equals("2")||this.serviceData.para2.equals(""))
          {

          	pOrderTypeText.setVisibility(View.INVISIBLE);
          }else if(this.serviceData.para2.equals("1"))
          {

          	pOrderTypeText.setVisibility(View.VISIBLE);
          }
          
          // The rating word and stars are locals, not fields, so nothing can reach them through
          // this object after loadUI returns.
          TextView plevelWord = new TextView(this.parentContext);
          plevelWord.setTextSize(14);
          plevelWord.setTextColor(Color.GRAY);
          plevelWord.setGravity(Gravity.LEFT);
          Base.loadView(this.view, plevelWord, pLevelWord_x, pLevelWord_y, pLevelWord_width, pLevelWord_height);
          plevelWord.setText("好评:");
          
          ImageView pLevelImage = new ImageView(this.parentContext);
          // The stars use a fixed y of 78, 4 px below the rating word's top at 74, and a fixed 50
          // by 10 size; the picture is always the s5 drawable and is not read from serviceData.
          Base.loadView(this.view, pLevelImage, pLevelPic_x, 78, 50, 10);
          pLevelImage.setImageBitmap(Base.readBitMap(R.drawable.s5));
          
          // Same para2 split as the badge: null here, and empty or "2" in the else branch, each
          // build an identical add-to-cart button, "1" builds buy-now, and any other value adds no
          // button.
          if(this.serviceData.para2==null){



        	  paddToCartButton = new Button(Base.currentActivityContext);
              paddToCartButton.setTextColor(Color.WHITE);
              paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
              paddToCartButton.setTextSize(12);
              paddToCartButton.setText("加入购物车");
              paddToCartButton.setPadding(0, 0, 0, 0);
              
            
              paddToCartButton.setFocusable(false);
              Base.loadView(this.view, paddToCartButton,paddToCartButton_x,66,paddToCartButton_width,paddToCartButton_height);
              paddToCartButton.setTag(new Integer(1));
              // Work happens on ACTION_UP only; ACTION_DOWN falls through to the final return
              // true, which consumes the press so the rest of the gesture, including UP, reaches
              // this listener.
              paddToCartButton.setOnTouchListener(new OnTouchListener(){  
	          @Override  
	          public boolean onTouch(View v, MotionEvent event) { 
	                  // ACTION_DOWN shows the orange pressed colour; ACTION_UP restores the red
	                  // (194, 3, 3) set at creation.
	                  if(event.getAction() == MotionEvent.ACTION_DOWN)
	                  {
	                	  paddToCartButton.setBackgroundColor(Color.rgb(255, 127, 0));
	                  }
	                  else if(event.getAction() == MotionEvent.ACTION_UP)
	                  {
	                	  paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
	                	  // The cart line is always for one unit; goodsStatus is fixed at "1"
	                	  // below, so the parseInt check leaves isAvaliable true.
	                	  int num = 1;
	            	      DetailOrderDataModel pDetailOrderDataModel = new DetailOrderDataModel();
	            	      pDetailOrderDataModel.goodsID = GoodsInfoTableCellView.this.serviceData.goodsID;
	            	      pDetailOrderDataModel.mallPrice =  GoodsInfoTableCellView.this.serviceData.mallPrice;
	            	      
	            	      // marketingActivity is "1" when the activity applies and "0" when it
	            	      // does not, as the server sends it. The price carries the activity rate
	            	      // only in the first case.
	            	      if(GoodsInfoTableCellView.this.serviceData.isSupportActivity == true)
	            	      {
	            	    	  pDetailOrderDataModel.marketingActivity = "1";
	            	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * GoodsInfoTableCellView.this.serviceData.marketingActivityRate;;
	            	      }
	            	      else
	            	      {
	            	    	  pDetailOrderDataModel.marketingActivity = "0";
	            	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * 1.0f;            	    	  
	            	      }
	            	      pDetailOrderDataModel.marketingActivityRate = GoodsInfoTableCellView.this.serviceData.marketingActivityRate;
	            	      pDetailOrderDataModel.pActivityName = GoodsInfoTableCellView.this.serviceData.activityName;
	            	      
	            	      
	            	      pDetailOrderDataModel.goodsMainImageURL = GoodsInfoTableCellView.this.serviceData.goodsImgUrl;
	            	      pDetailOrderDataModel.goodsName = GoodsInfoTableCellView.this.serviceData.goodsFullName;
	            	      pDetailOrderDataModel.shopName = GoodsInfoTableCellView.this.serviceData.shopName;
	            	      pDetailOrderDataModel.stockNum = GoodsInfoTableCellView.this.serviceData.stockNum;
	            	      pDetailOrderDataModel.goodsStatus = "1";
	            	      pDetailOrderDataModel.num = num;
	            	      
	            	      // With num 1 the product num * price * num equals price, e.g. a price of
	            	      // 16.0 gives salesTotal 16.0.
	            	      pDetailOrderDataModel.salesTotal = num * pDetailOrderDataModel.price * num;
	            	      pDetailOrderDataModel.dispatchCost = 0.0f;
	            	      pDetailOrderDataModel.payState = "1";

	            	      pDetailOrderDataModel.isAvaliable = true;
	            	      if(Integer.parseInt(pDetailOrderDataModel.goodsStatus) == 0)
	            	      {
	            		      pDetailOrderDataModel.isAvaliable = false;
	            	      }	            	      
	            	      	
	            	    	  // If the controller refuses the item the handler stops here, with
	            	    	  // the button already back to red and no dialog shown.
	            	    	  if(Base.pSysController.addCartItem(pDetailOrderDataModel) == false)
	            	    	  {
	            	    		  return false;	            	    		  
	            	    	  }
	            	    	  

	            	    	  alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("商品已添加至购物车").create();
	            	    	  alertDialog.show();
	                	      // The Timer runs its task once after 1000 ms; cancelling it inside
	                	      // the task ends the timer thread, so each tap leaves no thread
	                	      // running.
	                	      final Timer t = new Timer();

	            		      t.schedule(new TimerTask() {  

	            		          @Override  

	            		           public void run() {

	            		          alertDialog.dismiss();  

	            		           t.cancel();

	            		           }  

	            		               }, 1000);		       
	            		      // Returning false on ACTION_UP leaves the event unconsumed, so the
	            		      // Button's own touch handling also sees the release.
	            		      return false;
	                  }
	                 else
	                 {

	                   // Other actions are not consumed and do not change the colour, so a CANCEL
	                   // after DOWN keeps the pressed orange.
	                   return false;
	                 }
	                     return true; 
	                  
	             }
	             
	         });
          
          }else{
        	  if(this.serviceData.para2.equals("2")||this.serviceData.para2.equals("")){


            	  paddToCartButton = new Button(Base.currentActivityContext);
                  paddToCartButton.setTextColor(Color.WHITE);
                  paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
                  paddToCartButton.setTextSize(12);
                  paddToCartButton.setText("加入购物车");
                  paddToCartButton.setPadding(0, 0, 0, 0);
                  
                
                  paddToCartButton.setFocusable(false);
                  Base.loadView(this.view, paddToCartButton,paddToCartButton_x,66,paddToCartButton_width,paddToCartButton_height);
                  paddToCartButton.setTag(new Integer(1));
                  // This listener repeats the null-para2 handler above step for step, so any
                  // change to the cart line has to be made in both.
                  paddToCartButton.setOnTouchListener(new OnTouchListener(){  
    	          @Override  
    	          public boolean onTouch(View v, MotionEvent event) { 
    	                  if(event.getAction() == MotionEvent.ACTION_DOWN)
    	                  {
    	                	  paddToCartButton.setBackgroundColor(Color.rgb(255, 127, 0));
    	                  }
    	                  else if(event.getAction() == MotionEvent.ACTION_UP)
    	                  {
    	                	  paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
    	                	  
    	                	  // 加入购物车
            	      int num = 1;
        	      DetailOrderDataModel pDetailOrderDataModel = new DetailOrderDataModel();
        	      pDetailOrderDataModel.goodsID = GoodsInfoTableCellView.this.serviceData.goodsID;
        	      pDetailOrderDataModel.mallPrice =  GoodsInfoTableCellView.this.serviceData.mallPrice;
        	      
        	      if(GoodsInfoTableCellView.this.serviceData.isSupportActivity == true)
        	      {
        	    	  pDetailOrderDataModel.marketingActivity = "1";
        	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * GoodsInfoTableCellView.this.serviceData.marketingActivityRate;;
        	      }
        	      else
        	      {
        	    	  pDetailOrderDataModel.marketingActivity = "0";
        	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * 1.0f;            	    	  
        	      }
        	      pDetailOrderDataModel.marketingActivityRate = GoodsInfoTableCellView.this.serviceData.marketingActivityRate;
        	      pDetailOrderDataModel.pActivityName = GoodsInfoTableCellView.this.serviceData.activityName;
        	      
        	      
        	      pDetailOrderDataModel.goodsMainImageURL = GoodsInfoTableCellView.this.serviceData.goodsImgUrl;
        	      pDetailOrderDataModel.goodsName = GoodsInfoTableCellView.this.serviceData.goodsFullName;
        	      pDetailOrderDataModel.shopName = GoodsInfoTableCellView.this.serviceData.shopName;
        	      pDetailOrderDataModel.stockNum = GoodsInfoTableCellView.this.serviceData.stockNum;
        	      pDetailOrderDataModel.goodsStatus = "1";
        	      pDetailOrderDataModel.num = num;
        	      
        	      pDetailOrderDataModel.salesTotal = num * pDetailOrderDataModel.price * num;
        	      pDetailOrderDataModel.dispatchCost = 0.0f;
        	      pDetailOrderDataModel.payState = "1";

        	      pDetailOrderDataModel.isAvaliable = true;
        	      if(Integer.parseInt(pDetailOrderDataModel.goodsStatus) == 0)
        	      {
        		      pDetailOrderDataModel.isAvaliable = false;
        	      }          	      

        	    	  if(Base.pSysController.addCartItem(pDetailOrderDataModel) == false)
        	    	  {
        	    		  return false;	            	    		  
        	    	  }

        	    	  alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("商品已添加至购物车").create();
        	    	  alertDialog.show();
            	      final Timer t = new Timer();

        		      t.schedule(new TimerTask() {  

        		          @Override  

        		           public void run() {

        		          alertDialog.dismiss();  

        		           t.cancel();

        		           }  

        		               }, 1000);
        		      return false;
    	                  }
    	                 else
    	                 {

    	                   return false;
    	                 }
    	                     return true; 
    	                  
    	             }
    	             
    	         });
                  
        	  }else if(this.serviceData.para2.equals("1")){

            	  paddToCartButton = new Button(Base.currentActivityContext);
                  paddToCartButton.setTextColor(Color.WHITE);
                  paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
                  paddToCartButton.setTextSize(12);
                  // Buy-now differs from add-to-cart only in this label and in what ACTION_UP
                  // does.
                  paddToCartButton.setText("立即购买");
                  paddToCartButton.setPadding(0, 0, 0, 0);
                  
                
                  paddToCartButton.setFocusable(false);
                  Base.loadView(this.view, paddToCartButton,paddToCartButton_x,66,paddToCartButton_width,paddToCartButton_height);
                  paddToCartButton.setTag(new Integer(1));
                  paddToCartButton.setOnTouchListener(new OnTouchListener(){  
    	          @Override  
    	          public boolean onTouch(View v, MotionEvent event) { 
    	                  if(event.getAction() == MotionEvent.ACTION_DOWN)
    	                  {
    	                	  paddToCartButton.setBackgroundColor(Color.rgb(255, 127, 0));
    	                  }
    	                  else if(event.getAction() == MotionEvent.ACTION_UP)
    	                  {
    	                	  paddToCartButton.setBackgroundColor(Color.rgb(194, 3, 3));
                	
                	//立即购买
                	if(!Base.pSysController.pMemberInfoData.isOnline){
                		
          	            Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
          	            return true;
                	}else{
                		
                		
                	      int num = 1;
                  	      DetailOrderDataModel pDetailOrderDataModel = new DetailOrderDataModel();
                  	      pDetailOrderDataModel.goodsID = GoodsInfoTableCellView.this.serviceData.goodsID;
                  	      pDetailOrderDataModel.mallPrice =  GoodsInfoTableCellView.this.serviceData.mallPrice;
                  	      
                  	      if(GoodsInfoTableCellView.this.serviceData.isSupportActivity == true)
                  	      {
                  	    	  pDetailOrderDataModel.marketingActivity = "1";
                  	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * GoodsInfoTableCellView.this.serviceData.marketingActivityRate;;
                  	      }
                  	      else
                  	      {
                  	    	  pDetailOrderDataModel.marketingActivity = "0";
                  	    	  pDetailOrderDataModel.price = GoodsInfoTableCellView.this.serviceData.mallPrice * 1.0f;            	    	  
                  	      }
                  	      pDetailOrderDataModel.marketingActivityRate = GoodsInfoTableCellView.this.serviceData.marketingActivityRate;
                  	      pDetailOrderDataModel.pActivityName = GoodsInfoTableCellView.this.serviceData.activityName;
                  	      
                  	      
                  	      pDetailOrderDataModel.goodsMainImageURL = GoodsInfoTableCellView.this.serviceData.goodsImgUrl;
                  	      pDetailOrderDataModel.goodsName = GoodsInfoTableCellView.this.serviceData.goodsFullName;
                  	      pDetailOrderDataModel.shopName = GoodsInfoTableCellView.this.serviceData.shopName;
                  	      pDetailOrderDataModel.stockNum = GoodsInfoTableCellView.this.serviceData.stockNum;
                  	      pDetailOrderDataModel.goodsStatus = "1";
                  	      pDetailOrderDataModel.num = num;
                  	      
                  	      pDetailOrderDataModel.salesTotal = num * pDetailOrderDataModel.price * num;
                  	      pDetailOrderDataModel.dispatchCost = 0.0f;
                  	      pDetailOrderDataModel.payState = "1";

                  	      pDetailOrderDataModel.isAvaliable = true;
                  	      if(Integer.parseInt(pDetailOrderDataModel.goodsStatus) == 0)
                  	      {
                  		      pDetailOrderDataModel.isAvaliable = false;
                  	      }          	      
                  	      
                  	    	// clearCart_bi runs before addCartItem_bi, so each buy-now tap starts
                  	    	// that list empty; if the add fails, the handler returns before
                  	    	// setting flags or jumping.
                  	    	Base.pSysController.clearCart_bi();
                  	    if(Base.pSysController.addCartItem_bi(pDetailOrderDataModel) == false)
                  	    {
                  	    	return false;
                  	    }
                  	    // Both flags are set only after a successful add and before
                  	    // handleJumpToNormalForm is called, so they already hold true when the
                  	    // settlement jump starts.
                  	    Base.bi_flag = true;
              	    	  Base.couponType_flag = true;
                          Base.pSysController.handleJumpToNormalForm(Base.ActivityID_OrderSettleViewActivity);
                          return false;
                		
                	}
    	                  }
    	                 else
    	                 {

    	                   return false;
    	                 }
    	                     return true; 
    	                  
    	             }
    	             
    	         });
        	  }
          }
        	 
          // The point badge is built only for a positive pointRate, e.g. 5 gives 积分:5; a zero or
          // negative rate leaves pPointRate unassigned here.
          if(this.serviceData.pointRate > 0)
          {
            pPointRate = new TextView(this.parentContext);
            pPointRate.setTextSize(10);
            pPointRate.setTextColor(Color.WHITE);
            pPointRate.setBackgroundColor(Color.rgb(255, 127, 0));
            pPointRate.setText((new PrintfFormat("积分:%d")).sprintf(this.serviceData.pointRate));  
          }
          
          // The activity label is built only when isSupportActivity is true, the same test that
          // chooses the discounted price above.
          if(this.serviceData.isSupportActivity == true)
          {
        	  pActivityName = new TextView(this.parentContext);
        	  pActivityName.setTextSize(8);
        	  pActivityName.setTextColor(Color.WHITE);
        	  pActivityName.setBackgroundColor(Color.rgb(255, 0, 0));
        	  pActivityName.setText(this.serviceData.activityName);          
          }
		
          
		
		return true;
	}
	
	
	
}
