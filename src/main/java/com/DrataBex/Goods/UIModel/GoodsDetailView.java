/*
 * Builds and drives a goods detail screen inside an absolute layout: a swipeable image pager on
 * top, a name and price row, a five-row info list for which the class itself is the list adapter,
 * and a foot bar with favourite, cart and buy-now buttons. loadUI must run before loadData,
 * because loadData writes into the widgets loadUI creates. The touch handlers and getView read
 * pCurrentServiceData, which only loadData sets. The cart and buy buttons open the same quantity
 * panel, and buyImmediatelyFlag, set by whichever was tapped last, decides whether confirming adds
 * to the cart or clears the buy-now cart and jumps to settlement. Every price shown or ordered is
 * the mall price, multiplied by the activity rate when marketingActivity is "1".
 */
package com.DrataBex.Goods.UIModel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.Message.Msg_AddMemberSCJResponse;
import com.Message.Msg_CancleMemberSCJResponse;
import com.DrataBex.Goods.DataModel.GoodsDetailData;
import com.DrataBex.Goods.DataModel.GoodsSpecGroup;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the BaseAdapter of pAttributeTableView and gives it a fixed list of five rows, while
 * the inner MyAdapter feeds the image pager.
 */
public class GoodsDetailView extends BaseAdapter
{
	/**
	 * Size of the root view in layout units, kept after loadUI for loadData's foot-bar relayout,
	 * getView's text widths and the slide animation.
	 */
	public int 								width;							//宽
	public int 								height;							//高
	public Object							parent;
	/**
	 * Root layout that loadUI creates inside parentView; every widget here is placed in it, and
	 * updateCalculatorViewDisplay animates it.
	 */
	public AbsoluteLayout					view;
	public Context 							parentContext;
	public AbsoluteLayout 					parentView;
	public int 								xPosition;
	public int 								yPosition;
	/**
	 * Holds the last value passed to showCalculatorView; the button handlers change the panel's
	 * visibility directly and leave this flag as it is.
	 */
	boolean									showCalculatorViewFlag;
	ViewPager 								goodsViewPager;					//商品图片表示；
	TextView								pGoodsName;						//商品名称；
	/**
	 * The cart button sets this false and the buy button sets it true just before each shows the
	 * quantity panel; the confirm handler branches on it.
	 */
	public boolean 							buyImmediatelyFlag = false;		//立即购买的标志；
	
	TextView								pMarketPrice;
	TextView								pSaledPrice;
	TextView								pStockNum;						//库存；
	TextView								pSaleNum;						//已售；
	TextView								pActivityName;					//活动名称；
	TextView								pPointRate;						//积分；
	TextView								pGoodsStatus;					//商品状态；
	ListView								pAttributeTableView;			//商品表；
	Button									pAddToCollection;				//加入收藏；
	Button									pAddToCart;						//加入购物车；
	Button									pBuyImmediately;				//立即购买；
	ImageView								pFavoriteImage;					//收藏标志
	/**
	 * Quantity panel, hidden at start, shown by the cart and buy buttons, and hidden by cancel, by
	 * a successful confirm, or by showCalculatorView(false).
	 */
	AbsoluteLayout							pCalculatorView;				//计算器控制视图；
	/**
	 * Holds the quantity as text; the plus, minus and confirm handlers parse it and read a blank
	 * or non-numeric value as 0.
	 */
	EditText								pNum;							//数量编辑框；
	Button									pAdd;
	Button									pMin;
	TextView								pPrice;							//单价；
	TextView								pTotalCost;						//总额；
	Button									confirmButton;
	Button									cancelButton;
	/**
	 * Latest dialog; each new message replaces it, and every timer task dismisses whatever dialog
	 * this field holds when the task fires.
	 */
	Dialog 									alertDialog;
	
	GoodsSpecGroup							pGoodsSpecGroup;
	/**
	 * Goods shown now, set only by loadData; it is null until then, so the handlers and getView
	 * depend on loadData having run.
	 */
	GoodsDetailData							pCurrentServiceData;
	
	AbsoluteLayout 							pShopInfoCell;
	AbsoluteLayout 							pSpecInfoCell;
	AbsoluteLayout 							pCommentInfoCell;
	AbsoluteLayout 							pCalculatorMainView;
	
	/**
	 * Image URLs for the pager, rebuilt by loadData from the main picture and up to five extra
	 * pictures, skipping null or empty paths.
	 */
	ArrayList 								goodsImageURLList;
	int 									subViewSelectedIndex;
	
	GoodsSpecInfoView						pGoodsSpecInfoView;
	GoodsCommentMgrView						pGoodsCommentMgrView;
	GoodsDescDisplayView					pGoodsDescDisplayView;
	
	Button									pShowGoodsDescDisplayButton;
	
	TextView								manufacturer;						//生产厂商；
	TextView								brandName;							//品牌；
	TextView								producingArea;						//产地；
	TextView								pOrderTypeText;						//团购标识；
	
	/**
	 * Pager adapter for goodsViewPager; it reads goodsImageURLList, which is why loadData calls
	 * notifyDataSetChanged after refilling that list.
	 */
	MyAdapter 								_MyAdapter = new MyAdapter();
	
	/**
	 * Only stores the owner object and returns true.
	 */
	public boolean init(Object parent_input)
	{
		parent = parent_input;
		return true;
	}

	/**
	 * Creates the root view at the given frame and builds every widget at fixed offsets derived
	 * from width and height. For width 320 and height 480: a 320 by 240 image pager at the top,
	 * the name row at y 240, the price row at y 270, the info list from y 300 down to 436, and the
	 * foot bar from 436 to 480, split into three 106-wide buttons. Call it once before loadData;
	 * it returns true.
	 */
	@SuppressLint("NewApi")
	public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input, int height_input)
	{
		width = width_input;
		height = height_input;
		xPosition = xPosition_input;
		yPosition = yPosition_input;
		
		parentView = parentView_input;
		parentContext = parentContext_input;
		
		view = new AbsoluteLayout(parentContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		view.setBackgroundColor(Color.WHITE);
		
		/*加载控制按钮；*/
		int pAddToCollection_x;
		int pAddToCollection_y;
		int pAddToCollection_width;
		int pAddToCollection_height;
		
		int pAddToCart_x;
		int pAddToCart_y;
		int pAddToCart_width;
		int pAddToCart_height;
		
		int pBuyImmediately_x;
		int pBuyImmediately_y;
		int pBuyImmediately_width;
		int pBuyImmediately_height;
		
		int footBarCtrl_x = 0;
		// The foot bar is 44 high along the bottom edge; its y is computed again, with the same
		// result, just before the buttons are framed.
		int footBarCtrl_y = height - 44;
		int footBarCtrl_width = width;
		int footBarCtrl_height = 44;
		
		int pImageListDisplay_x;
		int pImageListDisplay_y;
		int pImageListDisplay_width;
		int pImageListDisplay_height;
		
		int pFavoriteImage_x;
		int pFavoriteImage_y;
		int pFavoriteImage_width;
		int pFavoriteImage_height;
		
		int pGoodsName_x;
		int pGoodsName_y;
		int pGoodsName_width;
		int pGoodsName_height;
		
		int pMarketPrice_x;
		int pMarketPrice_y;
		
		int pMallPrice_x;
		int pMallPrice_y;
		
		
		
		int pAttributeTableView_x;
		int pAttributeTableView_y;
		int pAttributeTableView_width;
		int pAttributeTableView_height;
		
		int pPrice_width;
		int pPrice_height;
		
		pImageListDisplay_y = 0;
		pImageListDisplay_x = 0;
		// The image area spans the full width at a 4:3 aspect, so a width of 360 gives a height of
		// 270.
		pImageListDisplay_height = width*3/4;
		pImageListDisplay_width = width;
		
		pFavoriteImage_width = 42;
		pFavoriteImage_height = 42;
		// Puts the 42 by 42 heart icon in the bottom-right corner of the image area.
		pFavoriteImage_x = pImageListDisplay_x+pImageListDisplay_width-pFavoriteImage_width;
		pFavoriteImage_y = pImageListDisplay_y+pImageListDisplay_height-pFavoriteImage_height;
		
		pGoodsName_x = 0;
		pGoodsName_y = pImageListDisplay_y+pImageListDisplay_height;
		pGoodsName_width = width;
		pGoodsName_height = 30;
		
		// One 30-high row: the sale price takes the left half and the struck-through market price
		// takes the right half.
		pPrice_width = width/2;
		pPrice_height = 30;
		
		pMarketPrice_x = pPrice_width;
		pMarketPrice_y = pGoodsName_y+pGoodsName_height;
		
		pMallPrice_x = 0;
		pMallPrice_y = pGoodsName_y+pGoodsName_height;
		
		pAttributeTableView_x = 0;
		pAttributeTableView_y = pMallPrice_y+pPrice_height;
		pAttributeTableView_width = width;
		// The list fills the space between the price row and the 44-high foot bar.
		pAttributeTableView_height = height - pAttributeTableView_y-44;
		
		
		
		// The image width equals width, so the first term is 0 and the badge sits at 10,10 over
		// the image's top-left corner.
		int pOrderTypeText_x = (width-pImageListDisplay_width)/2+10;
		int pOrderTypeText_y = 10;
		int pOrderTypeText_width = 40;
		int pOrderTypeText_height = 40;
		
		/*加载商品图片；*/
		goodsViewPager = new ViewPager(Base.currentActivityContext);
		Base.loadView(view, goodsViewPager, pImageListDisplay_x, pImageListDisplay_y, pImageListDisplay_width, pImageListDisplay_height);
		// The pager takes its pages from MyAdapter, which has none until loadData fills
		// goodsImageURLList.
		goodsViewPager.setAdapter(_MyAdapter);
		
		/*团购标签*/
		pOrderTypeText = new TextView(parentContext);
		pOrderTypeText.setTextSize(36);
		pOrderTypeText.setGravity(Gravity.CENTER_HORIZONTAL);
		pOrderTypeText.setTextColor(Color.WHITE);
		// Badge for group-buy goods; loadData makes it visible only when para2 is "1".
		pOrderTypeText.setText("团");
		pOrderTypeText.setBackgroundColor(Color.RED);
		Base.loadView(view, pOrderTypeText, pOrderTypeText_x, pOrderTypeText_y, pOrderTypeText_width, pOrderTypeText_height);
		
		/*商品名称；*/
		pGoodsName = new TextView(parentContext);
		pGoodsName.setTextSize(18);
		pGoodsName.setGravity(Gravity.CENTER);
		pGoodsName.setTextColor(Color.DKGRAY);
		Base.loadView(view, pGoodsName, pGoodsName_x, pGoodsName_y, pGoodsName_width, pGoodsName_height);
		
		
		
		pSaledPrice = new TextView(parentContext);
		pSaledPrice.setTextSize(20);
		// Placeholder text that loadData replaces with the formatted sale price.
		pSaledPrice.setText("12312312");
		pSaledPrice.setGravity(Gravity.CENTER);
		pSaledPrice.setTextColor(Color.rgb(194, 3, 3));
		Base.loadView(view, pSaledPrice, pMallPrice_x, pMallPrice_y, pPrice_width, pPrice_height);
		
		/*商品市场价格*/
		pMarketPrice = new TextView(parentContext);
		pMarketPrice.setTextSize(18);
		pMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		pMarketPrice.setGravity(Gravity.LEFT);
		pMarketPrice.setTextColor(Color.GRAY);
		Base.loadView(view, pMarketPrice, pMarketPrice_x, pMarketPrice_y, pPrice_width, pPrice_height);
		
		/*商品库存数量*/
		pStockNum = new TextView(parentContext);
		pStockNum.setTextSize(16);
		pStockNum.setTextColor(Color.GRAY);
		
		/*商品销量*/
		pSaleNum = new TextView(parentContext);
		pSaleNum.setTextSize(16);
		pSaleNum.setTextColor(Color.GRAY);
		
		/*活动名称*/
		pActivityName = new TextView(parentContext);
		pActivityName.setTextSize(16);
		pActivityName.setTextColor(Color.GRAY);
		
		/*积分*/
		pPointRate = new TextView(parentContext);
		pPointRate.setTextSize(16);
		pPointRate.setTextColor(Color.GRAY);
		
		/*商品状态*/
		pGoodsStatus = new TextView(parentContext);
		pGoodsStatus.setTextSize(16);
		pGoodsStatus.setTextColor(Color.GRAY);
		
		/*设置收藏标志*/
		pFavoriteImage = new ImageView(parentContext);
		Base.loadView(view, pFavoriteImage, pFavoriteImage_x, pFavoriteImage_y,pFavoriteImage_width,pFavoriteImage_height);
		// The heart starts visible; loadData hides it unless an online member has these goods as a
		// favourite.
		pFavoriteImage.setImageBitmap(Base.readBitMap(R.drawable.heart));
		
		/*设置属性表*/
		pAttributeTableView = new ListView(parentContext);
		Base.loadView(view, pAttributeTableView, pAttributeTableView_x, pAttributeTableView_y,pAttributeTableView_width,pAttributeTableView_height);
		// The class is its own list adapter, so the list shows the five rows built by getView.
		pAttributeTableView.setAdapter(this);
		pAttributeTableView.setBackgroundColor(Color.WHITE);
		// Row taps: row 0 opens a web page for the goods id with showType 2, row 1 opens the
		// provider's shop screen, and row 4 opens a web page with showType 1; rows 2 and 3 only
		// log their position.
		pAttributeTableView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		    @Override
		    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
		    {
		    	if(position==0)
				{
		    		// The URL goes into the shared Base.webURL before the jump is requested.
		    		Base.webURL="http://mall.example/IntelMall/interGoodsAction.do?action=showGoodsDetail&accessname=ACCESS_NAME&accesskey=ACCESS_KEY&showType=2&goodId="+pCurrentServiceData.goodsID;
		    		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
				} 
		    	else if (position==1)
				{
		    		// The shared shop id is set and the cached shop detail is cleared before the
		    		// shop screen is opened.
		    		Base.pShopID = pCurrentServiceData.providerID;
					Base.pShopDetailData =null;
		    		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_ShopDetailViewActivity);
				}
		    	else if(position==4)
		    	{
		    		Base.webURL="http://mall.example/IntelMall/interGoodsAction.do?action=showGoodsDetail&accessname=ACCESS_NAME&accesskey=ACCESS_KEY&showType=1&goodId="+pCurrentServiceData.goodsID;
		    		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_WebViewDisplay2Activity);
		    	}
		        System.out.println("position is "+position);
		        return;
		    }
		});
		
		
		/*设置底部控制菜单；*/
		footBarCtrl_y = height - footBarCtrl_height;
		
		
		/*收藏按钮；*/
		pAddToCollection_x = footBarCtrl_x;
		pAddToCollection_y = footBarCtrl_y;
		pAddToCollection_width = footBarCtrl_width/3;
		pAddToCollection_height = footBarCtrl_height;
		
		/*加入购物车按钮；*/
		pAddToCart_x = footBarCtrl_width/3;
		pAddToCart_y = footBarCtrl_y;
		pAddToCart_width = footBarCtrl_width/3;
		pAddToCart_height = footBarCtrl_height;
		
		/*立即购买按钮；*/
		pBuyImmediately_x = footBarCtrl_width/3*2;
		pBuyImmediately_y = footBarCtrl_y;
		pBuyImmediately_width = footBarCtrl_width/3;
		pBuyImmediately_height = footBarCtrl_height;
		
		pAddToCollection = new Button(Base.currentActivityContext);
		pAddToCollection.setText("收藏");
		Base.loadView(view, pAddToCollection, pAddToCollection_x, pAddToCollection_y, pAddToCollection_width, pAddToCollection_height);
		pAddToCollection.setTag(1);
		pAddToCollection.setBackgroundColor(Color.GRAY);
		pAddToCollection.setTextColor(Color.WHITE);
		// The button is recoloured on ACTION_DOWN and does its work on ACTION_UP; returning false
		// passes each event on to the button's own touch handling.
		pAddToCollection.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_DOWN)
	        	{
	        		pAddToCollection.setBackgroundColor(Color.LTGRAY);
	        	}
	        	else if(event.getAction()==MotionEvent.ACTION_UP)
				{
	        		pAddToCollection.setBackgroundColor(Color.GRAY);
	        		// A member who is not online is sent to the login screen, and the favourite
	        		// state is left unchanged.
	        		if(Base.pSysController.pMemberInfoData.isOnline ==false)
		        	{
		        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
		        		return true;
		        	}
	        		// Adds or removes the favourite according to isMyFavorite. The flag, the heart
	        		// and the button text change only after a response whose result is true.
	        		if(pCurrentServiceData.isMyFavorite == false)
		        	{
	        			Msg_AddMemberSCJResponse pMsg_AddMemberSCJResponse = Base.pSysController.pMemberInfoData.createFavoriteGoods(pCurrentServiceData.goodsID);
	    	        	// A null response leaves everything unchanged and shows no message.
	    	        	if(pMsg_AddMemberSCJResponse==null)
	    	        	{
	    	        		return true;
	    	        	}
	    	        	else if(pMsg_AddMemberSCJResponse.result==false)
	    	        	{
	    	        		// On failure an error dialog appears; a timer dismisses it after 1000
	    	        		// ms and then cancels its own thread.
	    	        		alertDialog = new AlertDialog.Builder(Base.currentActivity)
		        		 .setTitle("提示")
		        		 .setMessage("亲，好像出错了")
		        		 .create();
			        	alertDialog.show();
			        	 
			        	Timer t = new Timer();
			        	t.schedule(new TimerTask() 
			            {
			                public void run() 
			                {
			                	alertDialog.dismiss();
			                	t.cancel();
			                }
			             }, 1000);
			        	return false;
	    	        	}
	    	        	pCurrentServiceData.isMyFavorite = true;
	    				pFavoriteImage.setVisibility(View.VISIBLE);
	    				pAddToCollection.setText("取消收藏");
		        	}
	        		else
	        		{
	        			// Removal mirrors adding: a null response does nothing, a false result
	        			// shows the timed error dialog, and success clears the flag and hides the
	        			// heart.
	        			Msg_CancleMemberSCJResponse pMsg_CancleMemberSCJResponse =Base.pSysController.pMemberInfoData.deleteFavoriteGoodsRecord(pCurrentServiceData.goodsID);
	    	        	if(pMsg_CancleMemberSCJResponse==null)
	    	        	{
	    	        		return true;
	    	        	}
	    	        	else if(pMsg_CancleMemberSCJResponse.result==false)
	    	        	{
	    	        		alertDialog = new AlertDialog.Builder(Base.currentActivity)
		        		 .setTitle("提示")
		        		 .setMessage("亲，好像出错了")
		        		 .create();
			        	alertDialog.show();
			        	 
			        	Timer t = new Timer();
			        	t.schedule(new TimerTask() 
			            {
			                public void run() 
			                {
			                	alertDialog.dismiss();
			                	t.cancel();
			                }
			             }, 1000);
			        	return false;
	    	        	}
	    	        	pCurrentServiceData.isMyFavorite = false;
	    				pFavoriteImage.setVisibility(View.INVISIBLE);
	    				pAddToCollection.setText("收藏");
	        		}
		        }
				return false;
			 }
	    });
		
		pAddToCart = new Button(Base.currentActivityContext);
		pAddToCart.setText("加入购物车");
		pAddToCart.setTextColor(Color.WHITE);
		Base.loadView(view, pAddToCart, pAddToCart_x, pAddToCart_y, pAddToCart_width, pAddToCart_height);
		pAddToCart.setTag(2);
		pAddToCart.setBackgroundColor(Color.rgb(255, 127, 0));
		pAddToCart.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_DOWN)
	        	{
	        		pAddToCart.setBackgroundColor(Color.LTGRAY);
	        	}
	        	else if(event.getAction()==MotionEvent.ACTION_UP)
				{
	        		// Marks the panel as add-to-cart before showing it, so confirm takes the cart
	        		// branch.
	        		buyImmediatelyFlag = false;
	        		pAddToCart.setBackgroundColor(Color.rgb(255, 127, 0));
	        		pCalculatorView.setVisibility(View.VISIBLE);
	        		
		        }
				return false;
			 }
	    });
		
		pBuyImmediately = new Button(Base.currentActivityContext);
		pBuyImmediately.setText("立即购买");
		pBuyImmediately.setTextColor(Color.WHITE);
		pBuyImmediately.setBackgroundColor(Color.rgb(194, 3, 3));
		Base.loadView(view, pBuyImmediately, pBuyImmediately_x, pBuyImmediately_y, pBuyImmediately_width, pBuyImmediately_height);
		pBuyImmediately.setTag(3);
		pBuyImmediately.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
	        	{
					pBuyImmediately.setBackgroundColor(Color.LTGRAY);
	        	}
	        	else if(event.getAction()==MotionEvent.ACTION_UP)
				{
	        		pBuyImmediately.setBackgroundColor(Color.rgb(194, 3, 3));
	        		// Marks the panel as buy-now before showing it, so confirm clears the buy-now
	        		// cart and goes to settlement.
	        		buyImmediatelyFlag = true;
	        		pCalculatorView.setVisibility(View.VISIBLE);
	        		
		            
		        }
				return false;
			 }
	    });
		
		
		/*设置计算器控制视图；*/
		int x = 0;
		int width1 = 0 + width;
		int height1 = 360;
		// The 360-high panel takes its y from the screen start and height held in Base, not from
		// this view's height.
		int y = Base.appStartPosition_y+Base.appScreenHeight - height1;
		
		pCalculatorView = new AbsoluteLayout(Base.currentActivityContext);
		pCalculatorView.setBackgroundColor(Color.WHITE);
		Base.loadView(view, pCalculatorView, x, y, width1, height1);
		// Stays hidden until the cart or buy button shows it.
		pCalculatorView.setVisibility(View.INVISIBLE);
		
		TextView pTitle;
		pTitle = new TextView(parentContext);
		pTitle.setText("数量：");
		pTitle.setTextSize(16);
		pTitle.setTextColor(Color.GRAY);
		Base.loadView(pCalculatorView, pTitle, 60, 40, 100, 24);
		
		pMin = new Button(Base.currentActivityContext);
		pMin.setBackgroundResource(R.drawable.min0);
		Base.loadView(pCalculatorView, pMin, 110, 40, 32, 32);
		pMin.setTag(1);
		// Minus button: on ACTION_UP it lowers the quantity by one, never below 1, and reprices
		// the total; ACTION_DOWN only swaps the pressed image.
		pMin.setOnTouchListener(new OnTouchListener() 
		{
			 @SuppressLint("NewApi")
			@Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_UP)
	        	{
	        		pMin.setBackgroundResource(R.drawable.min0);
	        		String valuesString = pNum.getText().toString();
	        		int temp;
	        		// An empty or non-numeric field counts as 0.
	        		try { temp = Integer.parseInt(valuesString); } catch (NumberFormatException e) { temp = 0; }
	        		// Refuses to go below 1. With the field at 1, or blank and read as 0, a
	        		// warning shows for 1000 ms and the text stays as it is.
	        		if(temp<=1)
	        		{
	        			alertDialog = new AlertDialog.Builder(Base.currentActivity)
		        		 .setTitle("警告")
		        		 .setMessage("商品数量不得为0")
		        		 .create();
			        	alertDialog.show();
			        	 
			        	Timer t = new Timer();
			        	t.schedule(new TimerTask() 
			            {
			                public void run() 
			                {
			                	alertDialog.dismiss();
			                	t.cancel();
			                }
			             }, 1000);
			        	return true;
	        		}
	        		temp= temp-1;
	        		pNum.setText(""+temp);
	        		
	        		float priceTemp = pCurrentServiceData.mallPrice;
					// When marketingActivity is "1" the rate applies. For example, a mall price of
					// 50 at rate 0.8 gives a unit price of 40, so a quantity of 3 totals ¥120.00.
					if(pCurrentServiceData.marketingActivity.equals("1"))
					{
						/*开启打折活动*/
						priceTemp = priceTemp*pCurrentServiceData.marketingActivityRate;
					}
	        		// The field is read back right after setText, so it parses the number just
	        		// written.
	        		float total = Integer.parseInt(pNum.getText().toString())*priceTemp;
	        		pTotalCost.setText(new PrintfFormat("¥%.2f").sprintf(total));
		        }
				else if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					pMin.setBackgroundResource(R.drawable.min1);
				}
				return false;
	        }
		});
		
		pNum = new EditText(Base.currentActivityContext);
		pNum.setTextSize(16);
		pNum.setGravity(Gravity.CENTER);
		Base.loadView(pCalculatorView, pNum, 144, 40, 40, 36);
		
		pAdd = new Button(Base.currentActivityContext);
		pAdd.setBackgroundResource(R.drawable.add0);
		Base.loadView(pCalculatorView, pAdd, 194, 40, 32, 32);
		pAdd.setTag(1);
		// Plus button: on ACTION_UP it raises the quantity by one unless that would exceed
		// stockNum, then reprices the total.
		pAdd.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_UP)
	        	{
	        		pAdd.setBackgroundResource(R.drawable.add0);
	        		String valuesString = pNum.getText().toString();
	        		int temp;
	        		// An empty or non-numeric field counts as 0.
	        		try { temp = Integer.parseInt(valuesString); } catch (NumberFormatException e) { temp = 0; }
	        		temp = temp+1;
	        		// The check uses the raised value. With stock 5 and the field at 5, 6 > 5
	        		// shows the warning and the field stays at 5; with stock 0, even a blank field
	        		// cannot go to 1.
	        		if(temp>pCurrentServiceData.stockNum)
	        		{
	        			alertDialog = new AlertDialog.Builder(Base.currentActivity)
		        		 .setTitle("警告")
		        		 .setMessage("商品数量超出实际库存")
		        		 .create();
			        	alertDialog.show();
			        	 
			        	Timer t = new Timer();
			        	t.schedule(new TimerTask() 
			            {
			                public void run() 
			                {
			                	alertDialog.dismiss();
			                	t.cancel();
			                }
			             }, 1000);
			        	return true;
	        		}
	        		pNum.setText(""+temp);
	        		float priceTemp = pCurrentServiceData.mallPrice;
					if(pCurrentServiceData.marketingActivity.equals("1"))
					{
						/*开启打折活动*/
						priceTemp = priceTemp*pCurrentServiceData.marketingActivityRate;
					}
	        		float total = Integer.parseInt(pNum.getText().toString())*priceTemp;
	        		pTotalCost.setText(new PrintfFormat("¥%.2f").sprintf(total));
		        }
				else if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					pAdd.setBackgroundResource(R.drawable.add1);
				}
				return false;
	        }
		});
		
		pTitle = new TextView(parentContext);
		pTitle.setText("单价：");
		pTitle.setTextSize(16);
		pTitle.setTextColor(Color.GRAY);
		Base.loadView(pCalculatorView, pTitle, 60, 90, 100, 40);
		
		pPrice = new TextView(parentContext);
		pPrice.setTextSize(16);
		pPrice.setTextColor(Color.GRAY);
		Base.loadView(pCalculatorView, pPrice, 110, 90, 100, 40);
		
		pTitle = new TextView(parentContext);
		pTitle.setText("总价：");
		pTitle.setTextSize(16);
		pTitle.setTextColor(Color.GRAY);
		Base.loadView(pCalculatorView, pTitle, 60, 140, 100, 40);
		
		pTotalCost = new TextView(parentContext);
		pTotalCost.setTextSize(16);
		pTotalCost.setTextColor(Color.rgb(194, 3, 3));
		Base.loadView(pCalculatorView, pTotalCost, 110, 140, 100, 40);
		
		confirmButton = new Button(Base.currentActivityContext);
		confirmButton.setText("确定");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundColor(Color.rgb(102, 204, 51));
		confirmButton.setTextSize(18);
		confirmButton.setPadding(0, 0, 0, 0);
		Base.loadView(pCalculatorView, confirmButton, 30, 190, (width1-60)/2, 30);
		confirmButton.setTag(1);
		// Confirm acts on ACTION_DOWN, while the other panel buttons act on ACTION_UP.
		confirmButton.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_DOWN)
	        	{
	        		String valuesString = pNum.getText().toString();
	        		int num;
	        		// An empty or non-numeric field counts as 0 and is refused below.
	        		try { num = Integer.parseInt(valuesString); } catch (NumberFormatException e) { num = 0; }
	        		// A zero, negative or unreadable quantity is refused with a 1000 ms warning,
	        		// and the panel stays open.
	        		if(num<=0)
	        		{
	        			alertDialog = new AlertDialog.Builder(Base.currentActivity)
		        		 .setTitle("警告")
		        		 .setMessage("商品数量不得为0")
		        		 .create();
			        	alertDialog.show();
			        	 
			        	Timer t = new Timer();
			        	t.schedule(new TimerTask() 
			            {
			                public void run() 
			                {
			                	alertDialog.dismiss();
			                	t.cancel();
			                }
			             }, 1000);
			        	return true;
	        		}
	        		// Copies the goods fields into a new order line that goes either to the cart
	        		// or to the buy-now cart.
	        		DetailOrderDataModel pDetailOrderDataModel = new DetailOrderDataModel();
	        		pDetailOrderDataModel.goodsID = pCurrentServiceData.goodsID;
		            pDetailOrderDataModel.mallPrice = pCurrentServiceData.mallPrice;
		            pDetailOrderDataModel.marketingActivity = pCurrentServiceData.marketingActivity;
		            pDetailOrderDataModel.marketingActivityID = pCurrentServiceData.marketingActivityID;
		            pDetailOrderDataModel.marketingActivityRate = pCurrentServiceData.marketingActivityRate;
		            pDetailOrderDataModel.pActivityName = pCurrentServiceData.marketingActivityName;
		            pDetailOrderDataModel.goodsMainImageURL = pCurrentServiceData.mainPicPath;
		            pDetailOrderDataModel.goodsName = pCurrentServiceData.fullName;
		            
		            pDetailOrderDataModel.shopName = pCurrentServiceData.providerName;
		            
		            pDetailOrderDataModel.stockNum = pCurrentServiceData.stockNum;
		            pDetailOrderDataModel.goodsStatus = pCurrentServiceData.goodsStatus;
		            pDetailOrderDataModel.num = num;
		            // The unit price follows the same discount rule as the panel, and salesTotal
		            // is the unit price times num, e.g. 40 × 3 = 120. Delivery cost starts at 0
		            // and payState at "1".
		            if(pCurrentServiceData.marketingActivity.equals("1"))
		            {
		            	pDetailOrderDataModel.price = pCurrentServiceData.mallPrice*pCurrentServiceData.marketingActivityRate;   
		            	
		            }
		            else
		            {
		            	pDetailOrderDataModel.price = pCurrentServiceData.mallPrice*1;
		            }
		            pDetailOrderDataModel.salesTotal = pDetailOrderDataModel.price * num;
		            pDetailOrderDataModel.dispatchCost = 0;
		            pDetailOrderDataModel.payState = "1";
		            pDetailOrderDataModel.isAvaliable = true;
		            
		            // Goods with status "0" are still turned into an order line, but it is marked
		            // as not available.
		            if(pDetailOrderDataModel.goodsStatus.equals("0"))
		            {
		            	pDetailOrderDataModel.isAvaliable = false;
		            }
		            
		            // Cart branch: if addCartItem returns false, a warning shows and the panel
		            // stays open; on success a confirmation shows and the panel closes.
		            if(buyImmediatelyFlag ==false)
		            {
		            	
		            	if(Base.pSysController.addCartItem(pDetailOrderDataModel)==false)
			            {
			            	alertDialog = new AlertDialog.Builder(Base.currentActivity)
			        		 .setTitle("警告")
			        		 .setMessage("商品数量有误")
			        		 .create();
				        	alertDialog.show();
				        	 
				        	Timer t = new Timer();
				        	t.schedule(new TimerTask() 
				            {
				                public void run() 
				                {
				                	alertDialog.dismiss();
				                	t.cancel();
				                }
				             }, 1000);
				        	return false;
				            
				        	
			            }
			            else
			            {
			            	alertDialog = new AlertDialog.Builder(Base.currentActivity)
			        		 .setTitle("确认")
			        		 .setMessage("商品已添加至购物车")
			        		 .create();
				        	alertDialog.show();
				        	 
				        	Timer t = new Timer();
				        	t.schedule(new TimerTask() 
				            {
				                public void run() 
				                {
				                	alertDialog.dismiss();
				                	t.cancel();
				                }
				             }, 1000);
				            
				            pCalculatorView.setVisibility(View.INVISIBLE);
			            }
		            }
		            else
		            {
		            	// The buy-now branch needs a member who is online; otherwise it jumps to
		            	// login and closes the panel.
		            	if(Base.pSysController.pMemberInfoData.isOnline ==false)
			        	{
			        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
			        		pCalculatorView.setVisibility(View.INVISIBLE);
			        	}
		            	else
		            	{
		            		// Clearing first means the buy-now cart holds only this line when it
		            		// is added.
		            		Base.pSysController.clearCart_bi();
		            		
		            		if(Base.pSysController.addCartItem_bi(pDetailOrderDataModel)==true)
		            		{
			            		pCalculatorView.setVisibility(View.INVISIBLE);
			            		// Sets global flags before the jump to settlement: bi_flag becomes
			            		// true, and couponType_flag becomes true for para2 "1" and false
			            		// for null, "" or "2"; any other value leaves it as it was.
			            		Base.bi_flag = true;
			            		if(pCurrentServiceData.para2==null)
			            		{
			            			Base.couponType_flag = false;
			            		}
			            		else if(pCurrentServiceData.para2.equals("2")||pCurrentServiceData.para2.equals(""))
			            		{
			            			Base.couponType_flag = false;
			            		}
			            		else if(pCurrentServiceData.para2.equals("1"))
			            		{
			            			Base.couponType_flag = true;
			            		}
			            		
				        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_OrderSettleViewActivity);
		            		}
		            	}
		            }
		            // The down event is consumed once confirm has been handled.
		            return true;
	            }
				return false;
			 }
	    });
		
		cancelButton = new Button(Base.currentActivityContext);
		cancelButton.setText("取消");
		cancelButton.setPadding(0, 0, 0, 0);
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setBackgroundColor(Color.GRAY);
		cancelButton.setTextSize(18);
		// Cancel sits right after confirm; each button is half of the panel width minus 30 px
		// margins on both sides, so a width of 320 gives two 130-wide buttons at x 30 and x 160.
		Base.loadView(pCalculatorView, cancelButton, 30+(width1-60)/2, 190, (width1-60)/2, 30);
		cancelButton.setTag(1);
		cancelButton.setOnTouchListener(new OnTouchListener() 
		{
			 @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	        	if(event.getAction() == MotionEvent.ACTION_UP)
	        	{
		            pCalculatorView.setVisibility(View.INVISIBLE);
	            }
				// Consumes every touch, and only ACTION_UP hides the panel.
				return true;
			 }
	    });

		
		return true;
	}
	
	/**
	 * Binds a goods record to the widgets loadUI made, rebuilds the pager's URL list, and lays out
	 * the foot bar by purchase type. It then resets the quantity to 1 and shows the unit and total
	 * prices. A null record returns true at once and leaves whatever was shown on screen.
	 */
	@SuppressWarnings("unchecked")
	public boolean loadData(GoodsDetailData pGoodsDetailData_Input,GoodsSpecGroup pGoodsSpecGroup_Input)
	{
		if(pGoodsDetailData_Input==null)
		{
			return true;
		}
		
		pCurrentServiceData = pGoodsDetailData_Input;
		pGoodsSpecGroup = pGoodsSpecGroup_Input;
		// A fresh list on each load, so the previous goods' pages are dropped once the pager is
		// told the data changed.
		goodsImageURLList = new ArrayList();
		
		if(pCurrentServiceData.mainPicPath != null && pCurrentServiceData.mainPicPath.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.mainPicPath);
		}
		if(pCurrentServiceData.picPath1 != null && pCurrentServiceData.picPath1.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.picPath1);
		}
		if(pCurrentServiceData.picPath2 != null && pCurrentServiceData.picPath2.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.picPath2);
		}
		if(pCurrentServiceData.picPath3 != null && pCurrentServiceData.picPath3.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.picPath3);
		}
		if(pCurrentServiceData.picPath4 != null && pCurrentServiceData.picPath4.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.picPath4);
		}
		if(pCurrentServiceData.picPath5 != null && pCurrentServiceData.picPath5.equals("")==false)
		{
			goodsImageURLList.add(pCurrentServiceData.picPath5);
		}
		
		_MyAdapter.notifyDataSetChanged();
		
		//加载数据；
		pGoodsName.setText(pCurrentServiceData.fullName);
		// The market price uses normalPrice, while the sale price and the quantity panel use
		// mallPrice.
		pMarketPrice.setText(new PrintfFormat("市场价：¥%.2f").sprintf(pCurrentServiceData.normalPrice));
		float tempValue;
		// Here marketingActivity is parsed as an integer, so it must be a numeric string; the
		// handlers compare it with "1" as a string instead.
		if(Integer.parseInt(pCurrentServiceData.marketingActivity)==1)
		{
			// For example, a rate of 0.8 and a mall price of 50 show ¥40.00.
			tempValue = pCurrentServiceData.marketingActivityRate*pCurrentServiceData.mallPrice;
			pSaledPrice.setText(new PrintfFormat("¥%.2f").sprintf(tempValue));
		}
		else
		{
			pSaledPrice.setText(new PrintfFormat("¥%.2f").sprintf(pCurrentServiceData.mallPrice));
		}
		
		pStockNum.setText(new PrintfFormat("库存:%d").sprintf(pCurrentServiceData.stockNum));
		pSaleNum.setText(new PrintfFormat("已售:%d").sprintf(pCurrentServiceData.saledNum));
		if(Integer.parseInt(pCurrentServiceData.marketingActivity)==1)
		{
			pActivityName.setText(pCurrentServiceData.marketingActivityName);
			pActivityName.setVisibility(View.VISIBLE);
		}
		else
		{
			pActivityName.setText("");
			pActivityName.setVisibility(View.INVISIBLE);
		}
		// Points are shown only when pointRate is positive; otherwise the label is set to "0" and
		// hidden.
		if(pCurrentServiceData.pointRate>0)
		{
			pPointRate.setText(new PrintfFormat("积分:%d").sprintf(pCurrentServiceData.pointRate));
			pPointRate.setVisibility(View.VISIBLE);
		}
		else
		{
			pPointRate.setText("0");
			pPointRate.setVisibility(View.INVISIBLE);
		}
		
		
		// The heart and the favourite button text follow the login state: a member who is not
		// online always sees the add state, whatever isMyFavorite says.
		if(Base.pSysController.pMemberInfoData.isOnline == false)
		{
			pFavoriteImage.setVisibility(View.INVISIBLE);
			pAddToCollection.setText("收藏");
		}
		else
		{
			if(pCurrentServiceData.isMyFavorite == true)
			{
				pFavoriteImage.setVisibility(View.VISIBLE);
				pAddToCollection.setText("取消收藏");
			}
			else
			{
				pFavoriteImage.setVisibility(View.INVISIBLE);
				pAddToCollection.setText("收藏");
			}
		}
		
		// para2 chooses the foot-bar layout. Null, "" or "2" give three equal thirds with the cart
		// button shown and the badge hidden; "1" hides the cart button, shows the badge and splits
		// the bar in halves between favourite and buy. Any other value keeps the current layout.
		if(pCurrentServiceData.para2==null)
		{
			pOrderTypeText.setVisibility(View.INVISIBLE);
			pAddToCart.setVisibility(View.VISIBLE);
			
			/*重置控制按钮的Frame*/
			int footBarCtrl_x = 0;
			int footBarCtrl_y = height - 44;
			int footBarCtrl_width = width;
			int footBarCtrl_height = 44;
			
			int pAddToCollection_x;
			int pAddToCollection_y;
			int pAddToCollection_width;
			int pAddToCollection_height;
			
			int pAddToCart_x;
			int pAddToCart_y;
			int pAddToCart_width;
			int pAddToCart_height;
			
			int pBuyImmediately_x;
			int pBuyImmediately_y;
			int pBuyImmediately_width;
			int pBuyImmediately_height;
			
			/*收藏按钮；*/
			pAddToCollection_x = footBarCtrl_x;
			pAddToCollection_y = footBarCtrl_y;
			pAddToCollection_width = footBarCtrl_width/3;
			pAddToCollection_height = footBarCtrl_height;
			
			/*加入购物车按钮；*/
			pAddToCart_x = footBarCtrl_width/3;
			pAddToCart_y = footBarCtrl_y;
			pAddToCart_width = footBarCtrl_width/3;
			pAddToCart_height = footBarCtrl_height;
			
			/*立即购买按钮；*/
			pBuyImmediately_x = footBarCtrl_width/3*2;
			pBuyImmediately_y = footBarCtrl_y;
			pBuyImmediately_width = footBarCtrl_width/3;
			pBuyImmediately_height = footBarCtrl_height;
			
			// Only the favourite and buy buttons are reframed; the cart button keeps the frame
			// loadUI gave it, which already matches the thirds.
			Base.resetViewFrame(pAddToCollection, pAddToCollection_x, pAddToCollection_y, pAddToCollection_width, pAddToCollection_height);
			Base.resetViewFrame(pBuyImmediately, pBuyImmediately_x, pBuyImmediately_y, pBuyImmediately_width, pBuyImmediately_height);
		}
		else if(pCurrentServiceData.para2.equals("2")||pCurrentServiceData.para2.equals(""))
		{
			pOrderTypeText.setVisibility(View.INVISIBLE);
			pAddToCart.setVisibility(View.VISIBLE);
			
			/*重置控制按钮的Frame*/
			int footBarCtrl_x = 0;
			int footBarCtrl_y = height - 44;
			int footBarCtrl_width = width;
			int footBarCtrl_height = 44;
			
			int pAddToCollection_x;
			int pAddToCollection_y;
			int pAddToCollection_width;
			int pAddToCollection_height;
			
			int pAddToCart_x;
			int pAddToCart_y;
			int pAddToCart_width;
			int pAddToCart_height;
			
			int pBuyImmediately_x;
			int pBuyImmediately_y;
			int pBuyImmediately_width;
			int pBuyImmediately_height;
			
			/*收藏按钮；*/
			pAddToCollection_x = footBarCtrl_x;
			pAddToCollection_y = footBarCtrl_y;
			pAddToCollection_width = footBarCtrl_width/3;
			pAddToCollection_height = footBarCtrl_height;
			
			/*加入购物车按钮；*/
			pAddToCart_x = footBarCtrl_width/3;
			pAddToCart_y = footBarCtrl_y;
			pAddToCart_width = footBarCtrl_width/3;
			pAddToCart_height = footBarCtrl_height;
			
			/*立即购买按钮；*/
			pBuyImmediately_x = footBarCtrl_width/3*2;
			pBuyImmediately_y = footBarCtrl_y;
			pBuyImmediately_width = footBarCtrl_width/3;
			pBuyImmediately_height = footBarCtrl_height;
			
			Base.resetViewFrame(pAddToCollection, pAddToCollection_x, pAddToCollection_y, pAddToCollection_width, pAddToCollection_height);
			Base.resetViewFrame(pBuyImmediately, pBuyImmediately_x, pBuyImmediately_y, pBuyImmediately_width, pBuyImmediately_height);
		}
		else if(pCurrentServiceData.para2.equals("1"))
		{
			// Group-buy goods show the badge and offer only favourite and buy-now, so the cart
			// button is hidden rather than removed.
			pOrderTypeText.setVisibility(View.VISIBLE);
			pAddToCart.setVisibility(View.INVISIBLE);
			
			/*重置控制按钮的Frame*/
			int footBarCtrl_x = 0;
			int footBarCtrl_y = height - 44;
			int footBarCtrl_width = width;
			int footBarCtrl_height = 44;
			
			int pAddToCollection_x;
			int pAddToCollection_y;
			int pAddToCollection_width;
			int pAddToCollection_height;
			
			int pAddToCart_x;
			int pAddToCart_y;
			int pAddToCart_width;
			int pAddToCart_height;
			
			int pBuyImmediately_x;
			int pBuyImmediately_y;
			int pBuyImmediately_width;
			int pBuyImmediately_height;
			
			/*收藏按钮；*/
			pAddToCollection_x = footBarCtrl_x;
			pAddToCollection_y = footBarCtrl_y;
			pAddToCollection_width = footBarCtrl_width/2;
			pAddToCollection_height = footBarCtrl_height;
			
			/*加入购物车按钮；*/
			pAddToCart_x = 0;
			pAddToCart_y = 0;
			pAddToCart_width = 0;
			pAddToCart_height = 0;
			
			/*立即购买按钮；*/
			pBuyImmediately_x = footBarCtrl_width/2*1;
			pBuyImmediately_y = footBarCtrl_y;
			pBuyImmediately_width = footBarCtrl_width/2;
			pBuyImmediately_height = footBarCtrl_height;
			
			Base.resetViewFrame(pAddToCollection, pAddToCollection_x, pAddToCollection_y, pAddToCollection_width, pAddToCollection_height);
			Base.resetViewFrame(pBuyImmediately, pBuyImmediately_x, pBuyImmediately_y, pBuyImmediately_width, pBuyImmediately_height);
		}
		
		
		
		
		
		// Each load resets the quantity to 1, so the shown total starts equal to the unit price.
		pNum.setText("1");
		float priceTemp = pCurrentServiceData.mallPrice;
		if(pCurrentServiceData.marketingActivity.equals("1"))
		{
			/*开启打折活动*/
			priceTemp = priceTemp*pCurrentServiceData.marketingActivityRate;
		}
		pPrice.setText(new PrintfFormat("¥%.2f").sprintf(priceTemp));
		
		String numS = pNum.getText().toString();
		// Parses the "1" just written, so the total equals priceTemp.
		float total = Float.parseFloat(numS) * priceTemp;
		pTotalCost.setText(new PrintfFormat("¥%.2f").sprintf(total));
		return true;
		
	}
	
	/**
	 * Shows or hides the quantity panel for callers outside this class and records the choice in
	 * showCalculatorViewFlag.
	 */
	public void showCalculatorView(boolean flag)
	{
		if(flag==false)
		{
			pCalculatorView.setVisibility(View.INVISIBLE);
			showCalculatorViewFlag = flag;
		}
		else
		{
			pCalculatorView.setVisibility(View.VISIBLE);
			showCalculatorViewFlag = flag;
		}
	}
	
	/**
	 * Always five rows, matching positions 0 to 4 in getView and in the row click handler.
	 */
	@Override
	public int getCount()
	{
		return 5;
	}

	@Override
	public Object getItem(int position)
	{
		// The item is just the position, boxed.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Builds a new row or reuses one. A new row is a TableLayout holding one TableRow, which holds
	 * an AbsoluteLayout 50 dp high kept as the table's tag; a recycled row empties that layout and
	 * fills it again. Each position gets an icon and a text, mostly from pCurrentServiceData, so
	 * rows need loadData to have run.
	 */
	@Override
	public View getView(int position, View convertView,  ViewGroup parent)
	{
		TableLayout convertView_temp = null;
		try
		{
			AbsoluteLayout contentView;
			if(convertView==null)
			{
				convertView_temp = new TableLayout(Base.currentActivityContext);
				convertView_temp.setStretchAllColumns(true);
				
				TableRow row = new TableRow(Base.currentActivityContext);
				convertView_temp.addView(row);
				
				contentView = new AbsoluteLayout(Base.currentActivityContext);
				row.addView(contentView);
				// Layout params are read after addView, because the view is given its params when
				// it is added to the row.
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				layoutParams.width = LayoutParams.FILL_PARENT;
				// Height in pixels from the screen density, e.g. density 2 gives 100 px.
				layoutParams.height = (int)(Base.appDensity*50);
				contentView.setLayoutParams(layoutParams);
				
				
				// The tag keeps the content layout, so a recycled row can reach it directly.
				convertView_temp.setTag(contentView);
			}
			else
			{
				convertView_temp = (TableLayout)convertView;
				contentView = (AbsoluteLayout) convertView_temp.getTag();
				contentView.removeAllViews();
			}
			
			
			if(position==0)
			{
				ImageView _ImageView = new ImageView(parentContext);
				Base.loadView(contentView, _ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.gga));
				
				TextView _TextView = new TextView(Base.currentActivityContext);
				_TextView.setText("规格:"+pCurrentServiceData.getBasicSpecInfoString());
				_TextView.setTextSize(18);
				_TextView.setGravity(Gravity.CENTER_VERTICAL);
				// The text starts at x 36, to the right of the 26-wide icon at x 4, and fills the
				// 50-high row.
				Base.loadView(contentView, _TextView, 36, 0, width-30, 50);
			}
			else if(position==1)
			{
				ImageView _ImageView = new ImageView(parentContext);
				Base.loadView(contentView, _ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.lza));
				
				TextView _TextView = new TextView(Base.currentActivityContext);
				_TextView.setText("来自:"+pCurrentServiceData.providerName);
				_TextView.setTextSize(18);
				_TextView.setGravity(Gravity.CENTER_VERTICAL);
				Base.loadView(contentView, _TextView, 36, 0, width-30, 50);
			}
			else if(position==2)
			{
				ImageView _ImageView = new ImageView(parentContext);
				Base.loadView(contentView, _ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.kca));
				
				TextView _TextView = new TextView(Base.currentActivityContext);
				// Shows the sold count and the stock together in one row.
				_TextView.setText("已成交:"+pCurrentServiceData.saledNum+" 库存:"+pCurrentServiceData.stockNum);
				_TextView.setTextSize(18);
				_TextView.setGravity(Gravity.CENTER_VERTICAL);
				Base.loadView(contentView, _TextView, 36, 0, width-30, 50);
			}
			else if(position==3)
			{
				ImageView _ImageView = new ImageView(parentContext);
				Base.loadView(contentView, _ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.hpa));
				
				TextView _TextView = new TextView(Base.currentActivityContext);
				// The rating row's text is fixed and is not read from the goods data.
				_TextView.setText("好评率:100%");
				_TextView.setTextSize(18);
				_TextView.setGravity(Gravity.CENTER_VERTICAL);
				Base.loadView(contentView, _TextView, 36, 0, width-30, 50);
			}
			else if(position==4)
			{
				ImageView _ImageView = new ImageView(parentContext);
				Base.loadView(contentView, _ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.xqa));
				
				TextView _TextView = new TextView(Base.currentActivityContext);
				_TextView.setText("进入商品详情");
				_TextView.setTextSize(18);
				_TextView.setGravity(Gravity.CENTER_VERTICAL);
				Base.loadView(contentView, _TextView, 36, 0, width-30, 50);
			}
			
			
		}
		catch(Exception e)
		{
			// Any failure is logged and rethrown unchecked, so no partly built row is returned.
			System.out.println("======================"+e.toString());
			throw new RuntimeException(e);
		}
		return convertView_temp;
	}
	
	/**
	 * Slides the whole detail view 100 dp left, or back from there, over 1000 ms. The start and
	 * end y offsets are both 0, so only the horizontal position moves.
	 */
	public void updateCalculatorViewDisplay(boolean showCataloguelevelControl)
	{
		// The shift is 100 × appDensity pixels, e.g. 200 px at density 2, with no vertical
		// movement.
		if(showCataloguelevelControl)
		{
			/*向左移动100dp*/
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE,0, Animation.ABSOLUTE,0-100*Base.appDensity,
					Animation.ABSOLUTE,0, Animation.ABSOLUTE,0);
			translateAnimation.setDuration(1000);
			animationSet.addAnimation(translateAnimation);
			
			// Both directions attach a new _AnimationListener, which clears the animation on view
			// when it ends.
			animationSet.setAnimationListener(new _AnimationListener());
			view.startAnimation(animationSet);
		}
		else
		{
			/*复位*/
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE,0-100*Base.appDensity, Animation.ABSOLUTE,0,
					Animation.ABSOLUTE,0, Animation.ABSOLUTE,0);
			translateAnimation.setDuration(1000);
			animationSet.addAnimation(translateAnimation);
			
			animationSet.setAnimationListener(new _AnimationListener());
			view.startAnimation(animationSet);
		}
	}
	
	/**
	 * Listener for the slide animations: on end it clears the animation on view, and on start or
	 * repeat it only logs.
	 */
	private class _AnimationListener implements Animation.AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			int pCataloguelevelControlButton_x;
			int pCataloguelevelControlButton_y;
			int pCataloguelevelControlButton_width;
			
			pCataloguelevelControlButton_width = 72;
			pCataloguelevelControlButton_x = width - pCataloguelevelControlButton_width;
			pCataloguelevelControlButton_y = height/2;
			
			// Clearing the finished animation takes the translation off view.
			view.clearAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
			System.out.println("repeat");
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
			System.out.println("start");
		}
		
	}

	
	/**
	 * Pager adapter that gives each URL in goodsImageURLList its own SmartImageView page, passing
	 * the waitforloading drawable for both of its extra image arguments.
	 */
	private class MyAdapter extends PagerAdapter
	{

		@Override
		public int getCount()
		{
			// Zero pages until loadData builds the list.
			return (goodsImageURLList==null) ? 0 : goodsImageURLList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Each page object is the view itself, because instantiateItem returns the view it
			// adds.
			return view == object;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			
			SmartImageView _SmartImageView;
			
			if(goodsImageURLList == null)
			{
				_SmartImageView= null;
			}
			else
			{
				// The position indexes the URL list; the pager asks only for positions below
				// getCount.
				String imageUrl = (String) goodsImageURLList.get(position);
				_SmartImageView = new SmartImageView(parentContext);
				_SmartImageView.setImageUrl(imageUrl, R.drawable.waitforloading, R.drawable.waitforloading);
				((ViewPager)container).addView(_SmartImageView);
			}
			return _SmartImageView;
			
		}

		@Override
		public void finishUpdate(View container)
		{
		}

		/**
		 * No pager state is saved, and restoreState ignores what it is given.
		 */
		@Override
		public Parcelable saveState()
		{
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public void startUpdate(View container)
		{
		}
	}
}
