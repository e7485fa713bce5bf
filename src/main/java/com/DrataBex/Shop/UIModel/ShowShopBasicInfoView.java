/*
 * Builds a shop's header panel inside an AbsoluteLayout at fixed pixel offsets: a banner strip,
 * the shop picture with a glass overlay and star rating, name, address, a favourite toggle, three
 * goods counters and opening hours, with a goods list filling the rest. init stores the
 * ShopDetailData that loadUI reads throughout, so init must run first. The favourite button flips
 * the record's isMyFavorite flag through the member controller and sends logged-out users to the
 * login screen. loadUI ends by creating a FindGoodsMainView for the shop's ID below the header and
 * loading its data.
 */
package com.DrataBex.Shop.UIModel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.Base;
import com.Message.Msg_AddMemberSCJResponse;
import com.Message.Msg_CancleMemberSCJResponse;
import com.DrataBex.Goods.UIModel.FindGoodsMainView;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.Timer;
import java.util.TimerTask;

public class ShowShopBasicInfoView  {

	/**
	 * pPanel is the white root that every header view is added to; parentView is the container
	 * pPanel itself is placed in.
	 */
	public AbsoluteLayout parentView,pPanel;
	AbsoluteLayout pBGView;
	ShopDetailData pCurrentServiceData;
	
	ImageView pImageView1,pStartImageView;
	ImageView pImageView1Cover,pImageView2Cover;
	
	
	TextView pShopName,pShopAddress;
	Button  pCallShop,pAddToCollection;
	TextView pGoodsNum,pNewGoodsNum,pHotGoodsNum;
	
	ViewPager pViewListDisplay;
	AbsoluteLayout pGoodsInfoBG;
	
	TextView pShopAnnouncement;
	TextView pShopType;
	SmartImageView pImageView2,pShopTypeImageView;
	
	FindGoodsMainView pFindGoodsMainView;
	AbsoluteLayout pUIViewForFindGoodsMainView;
	
	/**
	 * Holds the latest error dialog so the timer task can dismiss it.
	 */
	Dialog alertDialog;
	
	public Object parent;
	public Context parentContext;
	public int width,height,xPosition,yPosition;
	/**
	 * Only stores the record and parent; no views exist until loadUI runs.
	 */
	public boolean init(Object parent_input,ShopDetailData pShopDetailData)
	{
		pCurrentServiceData=pShopDetailData;
		parent=parent_input;
		return true;
	}
	
	//初始化、加载UI的调用
		public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
		{
			int tempWidth1,tempHeight1,tempX1,tempY1;
			int  tempWidth,tempHeight,tempX,tempY;
			
			
			width=width_input;
			height=height_input;
			xPosition=xPosition_input;
			yPosition=yPosition_input;
			parentView=parentView_input;
			parentContext=parentContext_input;
			
			tempX=0;
			tempY=0;
			pPanel=new AbsoluteLayout(parentContext);
			 // All children below use coordinates relative to this panel, not to parentView.
			 Base.loadView(parentView,pPanel, xPosition, yPosition, width, height);
			pPanel.setBackgroundColor(0xFFFFFFFF);
			
			tempX1=0;
			tempY1=0;
			tempWidth1=width;
			tempHeight1=60;
			// The banner spans the full width and is 60 pixels high at the top; tempY1 then
			// advances by 60 so the next block starts at y 60.
			pImageView1=new ImageView(parentContext);
			Base.loadView(pPanel,pImageView1, tempX1, tempY1, tempWidth1, tempHeight1);
			pImageView1.setImageBitmap(Base.readBitMap(R.drawable.shbgj2));
			pImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
			
			
			tempX1=0;
			tempY1+=tempHeight1;
			tempHeight1=80;
			tempWidth1=width;
			// pBGView covers y 60 to 140 and receives nothing in loadUI.
			pBGView=new AbsoluteLayout(parentContext);
			Base.loadView(pPanel,pBGView, tempX1, tempY1, tempWidth1, tempHeight1);
			pPanel.setBackgroundColor(0xFFFFFFFF);
			
			
			// The shop picture is an 80 by 80 square at (20, 20), so it straddles the banner and
			// the block below it and ends at y 100.
			tempWidth=80;
			tempHeight=tempWidth;
			tempX=20;
			tempY=20;
			pImageView2=new SmartImageView(parentContext); //此处使用网络图片的加载，加快加载速度，图片异步显示
			Base.loadView(pPanel,pImageView2, tempX, tempY, tempWidth, tempHeight);
			
			
			// The picture loads from mainPic asynchronously, with the same placeholder drawable
			// given for both loading and failure.
			pImageView2.setImageUrl(pCurrentServiceData.mainPic, R.drawable.waitforloading, R.drawable.waitforloading);
			
			// Added after the picture with identical bounds, the glass overlay is drawn on top of
			// it.
			pImageView2Cover=new ImageView(parentContext);
			Base.loadView(pPanel,pImageView2Cover, tempX, tempY, tempWidth, tempHeight);
			pImageView2Cover.setImageBitmap(Base.readBitMap(R.drawable.glass_nomal));



			tempHeight=40;
			// Width is computed while tempX still holds 20, before tempX moves to 110: for a
			// 480-pixel panel it is 480 - 20 - 80 - 80 = 300.
			tempWidth=width-tempX-80-80;
			tempX=100+10;
			pShopName=new TextView(Base.currentActivityContext);
			pShopName.setText(pCurrentServiceData.name);
			pShopName.setTextSize(16);
			pShopName.setGravity(Gravity.LEFT);
			pShopName.setTextColor(0xFFFFFFFF);
			Base.loadView(pPanel,pShopName, tempX, tempY, tempWidth, tempHeight);
	
			//收藏按钮，与店名同一行
			tempHeight=30;
			tempWidth=80;
			// The button sits 10 pixels from the right edge on the name's row; for width 480 it
			// spans x 390 to 470 and y 20 to 50.
			tempX=width-tempWidth-10;
			pAddToCollection=new Button(Base.currentActivityContext);
			pAddToCollection.setBackgroundColor(Color.rgb(255,127, 0));

			pAddToCollection.setTextSize(12);
			pAddToCollection.setPadding(0, 0, 0, 0);
			// Logged-out users always see the add label, whatever isMyFavorite holds.
			if(Base.pSysController.pMemberInfoData.isOnline==false) pAddToCollection.setText("收藏");
			else if(pCurrentServiceData.isMyFavorite==true)	pAddToCollection.setText("取消收藏");
			else pAddToCollection.setText("收藏");
			pAddToCollection.setTextColor(0xFFFFFFFF);
			Base.loadView(pPanel,pAddToCollection, tempX, tempY, tempWidth, tempHeight);
			pAddToCollection.setOnTouchListener(new Button.OnTouchListener(){
		  			public boolean onTouch(View v, MotionEvent event) {
		  				// A press turns the button red and a release restores orange; the
		  				// favourite action only runs on ACTION_UP.
		  				if (event.getAction()==MotionEvent.ACTION_DOWN)
		  				{
		  					pAddToCollection.setBackgroundColor(Color.RED);
		  				}
		  				else if(event.getAction() == MotionEvent.ACTION_UP)
		  				{
		  					
		  					pAddToCollection.setBackgroundColor(Color.rgb(255,127, 0));
  						
		  						  // A logged-out release opens the login screen and leaves the
		  						  // favourite state unchanged.
		  						  if(Base.pSysController.pMemberInfoData.isOnline==false)
		  						  {
		  							  Base.pSysController.handleJumpToNormalForm(Base.ActivityID_LoginViewActivity);
		  							  return true;
		  						  }
		  						  else
		  						  {
		  							  if(pCurrentServiceData.isMyFavorite==false)
		  							  {		
		  								  Msg_AddMemberSCJResponse pMsg_AddMemberSCJResponse;
		  								  pMsg_AddMemberSCJResponse=Base.pSysController.pMemberInfoData.createFavoriteShop(pCurrentServiceData.shopID);
		  								  // A null response leaves the flag and label unchanged
		  								  // and shows no message.
		  								  if(pMsg_AddMemberSCJResponse==null)
		  								  {
		  									  return true;

		  								  }
		  								  else if(pMsg_AddMemberSCJResponse.result==false)
		  								  {
		  									  		// A failed result shows an error dialog that a Timer
		  									  		// closes after 1000 ms; the flag and label stay as
		  									  		// they were.
		  									  		alertDialog=new AlertDialog.Builder(Base.currentActivity)
		  											.setTitle("提示")
		  											.setMessage("亲，好像出错了")
		  											.create();
		  			
		  									alertDialog.show();
		  									Timer t = new Timer();
		  									t.schedule(new TimerTask() {

		  										@Override
		  										public void run() {
		  											alertDialog.dismiss();
		  											t.cancel();
		  										}
		  									}, 1000);
		  									return false;
		  								  }
		  								  // Flag and label change only after a successful
		  								  // response, so the next release sends the opposite
		  								  // request.
		  								  pCurrentServiceData.isMyFavorite=true;
		  								  pAddToCollection.setText("取消收藏");
		  							  }
		  							  else 
		  							  {
		  								  Msg_CancleMemberSCJResponse pMsg_CancleMemberSCJResponse;
		  								  // Mirrors the add path: null is ignored, a false result
		  								  // shows the same timed dialog, and only success clears
		  								  // the flag.
		  								  pMsg_CancleMemberSCJResponse=Base.pSysController.pMemberInfoData.deleteFavoriteShopRecord(pCurrentServiceData.shopID);
		  								  if(pMsg_CancleMemberSCJResponse==null)
		  								  {
		  									  return true;
		  								  }
		  								  else if(pMsg_CancleMemberSCJResponse.result==false)
		  								  {
		  									  alertDialog=new AlertDialog.Builder(Base.currentActivity)
		  										.setTitle("提示")
		  										.setMessage("亲，好像出错了")
		  										.create();
		  						
		  									alertDialog.show();
		  									Timer t = new Timer();
		  									t.schedule(new TimerTask() {

		  										@Override
		  										public void run() {
		  											alertDialog.dismiss();
		  											t.cancel();
		  										}
		  									}, 1000);
		  									return false;
		  								  }
		  								  pCurrentServiceData.isMyFavorite=false;
		  								  pAddToCollection.setText("收藏");
		  							  }
		  						  }
		  					

		  					
		  				}
		  				
		  				// Presses, other actions and successful toggles all reach here and return
		  				// false.
		  				return false;
		  			}
		  			
		  			});
			
			// The address row sits under the name at y 60, running from x 110 to the panel's right
			// edge (width - 110 wide).
			int tempY2=40+20;
			int tempX2=100+10;
			int tempWidth2=width-110;
			int tempHeight2=40;
			pShopAddress=new TextView(Base.currentActivityContext);
			pShopAddress.setText(pCurrentServiceData.address);
			pShopAddress.setTextSize(12);
			pShopAddress.setGravity(Gravity.LEFT);
			pShopAddress.setTextColor(0xFF444444);
			Base.loadView(pPanel,pShopAddress, tempX2, tempY2, tempWidth2, tempHeight2);

			
			// tempHeight1 is now 20 and serves as the height of every counter and hours label
			// below.
			tempHeight1=20;
			pStartImageView=new ImageView(parentContext);
			// The 50 by 10 star strip at (22, 22) lies over the top-left of the shop picture.
			Base.loadView(pPanel,pStartImageView, 22, 22, 50, 10);
			// Levels 1 to 4 pick their own drawable; any other value, such as 0, 5 or 7, shows s5.
			if(pCurrentServiceData.level==1) pStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s1));
			else if(pCurrentServiceData.level==2)	pStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s2));
			else if(pCurrentServiceData.level==3)	pStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s3));
			else if(pCurrentServiceData.level==4)	pStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s4));
			else pStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s5));
			
			//商品统计区域，位于店铺图片下方
			tempX=tempX2;
			// The counters sit right of the picture, with labels at y 100 and values at y 120,
			// each 20 high.
			tempY=20+80;

			tempHeight=40;
			tempWidth=width-tempX;
			
			pGoodsInfoBG=new AbsoluteLayout(Base.currentActivityContext);
			Base.loadView(pPanel,pGoodsInfoBG, tempX, tempY, tempWidth, tempHeight);
			
			
			ImageView pTempView;
			pTempView=new ImageView(parentContext);
			// Divider lines in pGoodsInfoBG sit at one and two thirds of its width: for width 480,
			// tempWidth is 370 and they land at x 123 and 246.
			Base.loadView(pGoodsInfoBG,pTempView, tempWidth/3, 0, 2, 20);
			pTempView.setImageBitmap(Base.readBitMap(R.drawable.line));
			
			
			pTempView=new ImageView(parentContext);
			Base.loadView(pGoodsInfoBG,pTempView, tempWidth*2/3, 0, 2, 20);
			pTempView.setImageBitmap(Base.readBitMap(R.drawable.line));
			


			TextView tempTextView;
			int tempTextView_X,tempTextView_Y,tempTextView_Width,tempTextView_Height;
			
			// Columns are tempWidth/3 wide starting at x 110, 110 + tempWidth/3 and 110 +
			// tempWidth/3*2; labels and values go into pPanel rather than pGoodsInfoBG, so they
			// use panel coordinates.
			tempTextView_X=tempX;
			tempTextView_Y=tempY;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			
			tempTextView=new TextView(Base.currentActivityContext);
			tempTextView.setText("商品总数");
			tempTextView.setTextSize(12);
			tempTextView.setGravity(Gravity.CENTER);
			tempTextView.setTextColor(Color.GRAY);
			Base.loadView(pPanel,tempTextView, tempTextView_X, tempTextView_Y, tempTextView_Width, tempTextView_Height);

			 
			
			tempTextView_X=tempX;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			pGoodsNum=new TextView(Base.currentActivityContext);
			// Concatenating with an empty string turns the count into its text form.
			pGoodsNum.setText(""+pCurrentServiceData.goodsCount);
			pGoodsNum.setTextSize(12);
			pGoodsNum.setGravity(Gravity.CENTER);
			pGoodsNum.setTextColor(0xFF444444);
			Base.loadView(pPanel,pGoodsNum, tempTextView_X, 120, tempTextView_Width, tempTextView_Height);
			
			tempTextView_X=tempX+tempWidth/3;
			tempTextView_Y=tempY;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			tempTextView=new TextView(Base.currentActivityContext);
			tempTextView.setText("新品总数");
			tempTextView.setTextSize(12);
			tempTextView.setGravity(Gravity.CENTER);
			tempTextView.setTextColor(Color.GRAY);
			Base.loadView(pPanel,tempTextView, tempTextView_X, tempTextView_Y, tempTextView_Width, tempTextView_Height);
			
			tempTextView_X=tempX+tempWidth/3;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			pNewGoodsNum=new TextView(Base.currentActivityContext);
			pNewGoodsNum.setText(""+pCurrentServiceData.newGoodsCount);
			pNewGoodsNum.setTextSize(12);
			pNewGoodsNum.setGravity(Gravity.CENTER);
			pNewGoodsNum.setTextColor(0xFF444444);
			Base.loadView(pPanel,pNewGoodsNum, tempTextView_X, 120, tempTextView_Width, tempTextView_Height);
			
			tempTextView_X=tempX+tempWidth/3*2;
			tempTextView_Y=tempY;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			tempTextView=new TextView(Base.currentActivityContext);
			tempTextView.setText("活动商品");
			tempTextView.setTextSize(12);
			tempTextView.setGravity(Gravity.CENTER);
			tempTextView.setTextColor(Color.GRAY);
			Base.loadView(pPanel,tempTextView, tempTextView_X, tempTextView_Y, tempTextView_Width, tempTextView_Height);
			
			tempTextView_X=tempX+tempWidth/3*2;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=tempWidth/3;
			pHotGoodsNum=new TextView(Base.currentActivityContext);
			pHotGoodsNum.setText(""+pCurrentServiceData.activityGoodsCount);
			pHotGoodsNum.setTextSize(12);
			pHotGoodsNum.setGravity(Gravity.CENTER);
			pHotGoodsNum.setTextColor(Color.GRAY);
			Base.loadView(pPanel,pHotGoodsNum, tempTextView_X, 120, tempTextView_Width, tempTextView_Height);
			

			//营业时间，位于店铺图片下方
			tempTextView_X=20;
			// Opening hours use the 80-pixel column at x 20 under the picture, level with the
			// counters, with para2 as the value.
			tempTextView_Y=tempY;
			tempTextView_Height=tempHeight1;
			tempTextView_Width=80;
			tempTextView=new TextView(Base.currentActivityContext);
			tempTextView.setText("营业时间");
			tempTextView.setTextSize(12);
			tempTextView.setGravity(Gravity.CENTER);
			tempTextView.setTextColor(Color.GRAY);
			Base.loadView(pPanel,tempTextView, tempTextView_X, tempTextView_Y, tempTextView_Width, tempTextView_Height);
			
			tempTextView=new TextView(Base.currentActivityContext);
			tempTextView.setText(""+pCurrentServiceData.para2);
			tempTextView.setTextSize(12);
			tempTextView.setGravity(Gravity.CENTER);
			tempTextView.setTextColor(Color.GRAY);
			Base.loadView(pPanel,tempTextView, tempTextView_X, 120, tempTextView_Width, tempTextView_Height);

			//商品列表，位于顶部背景图与店铺信息区域下方
			tempX=0;
			// The goods list starts at y 140 (60 of banner plus the 80-pixel block) and runs to
			// the panel bottom, so its height is height - 140; a height of 800 gives 660.
			tempY=80+60;
			tempHeight=height-60-80;
			tempWidth=width;
			FindGoodsMainView findGoodsMainView=new FindGoodsMainView();
			// The list gets this view as parent and the shop's ID, and is called in the order
			// init, loadUI, initData so it is placed in pPanel before its goods load.
			findGoodsMainView.init(this,null,pCurrentServiceData.shopID,null, false);
			findGoodsMainView.loadUI(Base.currentActivityContext, pPanel, tempX, tempY, tempWidth, tempHeight);
			
			findGoodsMainView.initData();

			return true;
		
		}
	
	
		
}
