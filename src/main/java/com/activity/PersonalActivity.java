/*
 * Builds and runs the signed-in member's personal page. It has a top bar and a foot bar, a header
 * panel with the member's name, registration time, points and favourite counts, and a twelve-row
 * menu list whose rows and buttons jump to order, coupon, profile, password, address and logoff
 * screens. onCreate registers the activity in the shared Base statics and calls loadUI; later
 * lifecycle callbacks re-register it, and onRestart calls loadData to refresh the header. loadUI
 * and loadData share the header TextView fields, so loadData works only after loadUI has built the
 * panel. A back press pressed twice within two seconds exits the process.
 */
package com.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.Base;
import com.Base.CommUIElement.FootBarView;
import com.Base.CommUIElement.TopBarView;
import com.Message.Msg_GetMemberFavoriteGoodsCellDataListResponse;
import com.Message.Msg_GetMemberFavoriteShopCellDataListResponse;
import com.example.smartcommunityclient.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity keeps fields for itself and for every view that loadData rewrites later. Every
 * child is placed by passing explicit x, y, width and height values to Base.loadView, with
 * AbsoluteLayout parents, so positions are computed by hand throughout loadUI.
 */
public class PersonalActivity extends Activity {
	/**
	 * Set to true once the top and foot bars exist, so a repeated loadUI call does not stack a
	 * second pair. Nothing else in loadUI checks this flag: the header panel and the list are
	 * built on every call.
	 */
	public boolean isUILoaded=false;
	/**
	 * Holds this activity for the item-click listener in loadUI, which passes it to
	 * AlertDialog.Builder as the dialog's context. Inside that anonymous listener, a bare this
	 * would mean the listener and not the activity.
	 */
	public PersonalActivity _PersonalActivity;
	public TopBarView _TopBarView;
	public FootBarView _FootBarView;
	/**
	 * Root AbsoluteLayout taken from the FormDisplayPanel view of activity_personal. The bars, the
	 * header panel and the list are all added directly to it, so their y values are absolute
	 * screen offsets within this layout.
	 */
	public AbsoluteLayout view;
	/**
	 * Menu list placed under the header panel. loadUI assigns it and gives it a fixed twelve-row
	 * adapter.
	 */
	public ListView tableView;
	
	/**
	 * These five labels are kept as fields, unlike the other header views, because loadData
	 * rewrites their text on restart without rebuilding the header. They are assigned only when
	 * loadUI gets past the online check.
	 */
	public TextView favoriteGoodsCountView;
	public TextView favoriteShopsCountView;
	public TextView pPoint;
	public TextView pUserName;
	public TextView pcreateData;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        
        Base.currentActivity=this;
        Base.currentActivityContext=this;
    	Base.currentFirstLevelActivityID=Base.ActivityID_PersonalActivity;
    	Base.currentActivity=this;
        
        view=(AbsoluteLayout)this.findViewById(R.id.FormDisplayPanel);
        view.setBackgroundColor(Color.WHITE);
        // Publishes this instance in Base.pPersonalActivity and in the local self-reference before
        // the UI is built, so both are in place while loadUI runs.
        Base.pPersonalActivity=this;
        _PersonalActivity=this;
        loadUI();
    }
	
	@Override  
    protected void onStart() {  
          super.onStart();  
          Base.currentActivity=this;
          Base.currentActivityContext=this;
          Base.currentFirstLevelActivityID=Base.ActivityID_PersonalActivity;
          Base.currentActivity=this;
    }
	
	@Override  
    protected void onRestart() {  
          super.onRestart(); 
          Base.currentActivity=this;
          Base.currentActivityContext=this;
          Base.currentFirstLevelActivityID=Base.ActivityID_PersonalActivity;
          Base.currentActivity=this;
          
          loadData();
    } 
	
	@Override  
    protected void onResume() {  
          super.onResume();  
          Base.currentActivity=this;
          Base.currentActivityContext=this;
          Base.currentFirstLevelActivityID=Base.ActivityID_PersonalActivity;
          Base.currentActivity=this;
    } 
	
    @Override  
    public void finish() {  
          moveTaskToBack(true);
    }
    
	/**
	 * Builds the page in order: the bars, then the online check, then the header panel, the info
	 * bar and the list. Each block computes its coordinates from the previous block's sizes. It
	 * returns true on both the early-exit path and the full path.
	 */
	public boolean loadUI(){
    	int topBarCtrl_x=Base.appStartPosition_x;
		int topBarCtrl_y=Base.appStartPosition_y;
		int topBarCtrl_width=Base.appScreenWidth;
		// Bar heights are the raw value 50 passed straight to Base.loadView. The list rows below
		// instead multiply their heights by Base.appDensity. The header and list offsets further
		// down are derived from these 50s.
		int topBarCtrl_height=50;
		
		int footBarCtrl_x=Base.appStartPosition_x;
		// The foot bar sits flush with the bottom of the screen. For example, with appScreenHeight
		// 800 and appStartPosition_y 0, its y is 800 - 0 - 50 = 750, so it covers rows 750 to 799.
		int footBarCtrl_y=Base.appScreenHeight-Base.appStartPosition_y-50;
		int footBarCtrl_width=Base.appScreenWidth;
		int footBarCtrl_height=50;
        // Each bar is created, initialised, laid out with loadUI and then filled with loadData.
        // The flag is set only after both bars exist, so a failure part way through leaves it
        // false.
        if(!isUILoaded){
	        _TopBarView=new TopBarView();
	        _TopBarView.init(this, 6, "我的");
	        _TopBarView.loadUI(this,this.view,
					topBarCtrl_x,
					topBarCtrl_y,
					topBarCtrl_width,
					topBarCtrl_height);
	        _TopBarView.loadData();
	        
	        _FootBarView=new FootBarView();
	        _FootBarView.init(this);
	        _FootBarView.loadUI(this,this.view,
					footBarCtrl_x,
					footBarCtrl_y,
					footBarCtrl_width,
					footBarCtrl_height);
	        _FootBarView.loadData();
	        _FootBarView.setSelectedIndex(4);
	        isUILoaded=true;
        }
        //检测是否在线
        if(!Base.pSysController.pMemberInfoData.isOnline){
        	// When the member is offline, the code jumps to the login screen and returns before
        	// the header is built. On that path pUserName, pcreateData, pPoint and both count
        	// views stay unassigned, and tableView is never created.
        	Base.pSysController.handleFormJumpToRoot(Base.ActivityID_LoginViewActivity);
        	return true;
        }
        {
        
        	int personView_x=0;
        	// The header starts directly under the top bar. For example, with appStartPosition_y
        	// 0, personView_y is 0 + 50 = 50 and the panel spans 50 to 189. Its x is 0, while the
        	// bars use appStartPosition_x.
        	int personView_y=Base.appStartPosition_y+topBarCtrl_height;
        	int personView_width=Base.appScreenWidth;
        	int personView_height=140;
	        // The header is its own AbsoluteLayout, so every coordinate inside the blocks that
	        // follow is relative to this 140-high panel and not to the screen.
	        AbsoluteLayout pPersonView=new AbsoluteLayout(Base.currentActivityContext);
	        Base.loadView(this.view, 
	        		pPersonView, 
	        		personView_x, 
	        		personView_y, 
	        		personView_width, 
	        		personView_height);
	        {
	        	// The background picture stretches over the whole panel with FIT_XY. It is added
	        	// first so that the logo, texts and info bar added later draw on top of it.
	        	ImageView topBackPic=new ImageView(Base.currentActivityContext);
	        	topBackPic.setScaleType(ScaleType.FIT_XY);
	            Base.loadView(pPersonView, 
	            		topBackPic, 
	            		0, 
	            		0, 
	            		personView_width, 
	            		personView_height);
	            topBackPic.setImageBitmap(Base.readBitMap(R.drawable.bg2));
	        }
	        {
	        	int personLogo_width=64;
		        int personLogo_height=64;
		        int personLogo_x=20;
		        int personLogo_y=20;
		        ImageView personLogo=new ImageView(Base.currentActivityContext);
		        Base.loadView(pPersonView, personLogo, personLogo_x, personLogo_y, personLogo_width, personLogo_height);
		        personLogo.setScaleType(ScaleType.FIT_XY);
		        personLogo.setImageBitmap(Base.readBitMap(R.drawable.online));
		        
		        
		        int userName_width=120;
		        int userName_height=28;
		        // The 84 equals personLogo_x + personLogo_width (20 + 64), so the name starts 20
		        // to the right of the logo's right edge, at x 104. The labels below reuse this x
		        // to line up with the name.
		        int userName_x=84+20;
		        int userName_y=personLogo_y;
		        pUserName=new TextView(Base.currentActivityContext);
		        pUserName.setText(Base.pSysController.pMemberInfoData.name);
		        pUserName.setTextSize(20);
		        pUserName.setGravity(Gravity.LEFT);
		        pUserName.setTextColor(Color.DKGRAY);
		        Base.loadView(pPersonView, pUserName, userName_x, userName_y, userName_width, userName_height);
		        
		        int createData_width=160;
		        int createData_height=16;
		        int createData_x=userName_x;
		        // The registration line goes straight under the name: 28 + 20 = 48. The points row
		        // then starts at 48 + 16 = 64, and the points value sits after the 30-wide label
		        // at x 104 + 30 = 134.
		        int createData_y=userName_height+personLogo_y;
		        pcreateData=new TextView(Base.currentActivityContext);
		        pcreateData.setText("注册时间:"+Base.pSysController.pMemberInfoData.registerData);
		        pcreateData.setTextSize(12);
		        pcreateData.setGravity(Gravity.LEFT);
		        pcreateData.setTextColor(Color.DKGRAY);
		        Base.loadView(pPersonView, pcreateData, createData_x, createData_y, createData_width, createData_height);
		        
		        int pointWord_width=30;
		        int pointWord_height=20;
		        int pointWord_x=userName_x;
		        int pointWord_y=createData_y+createData_height;
		        TextView pointWord=new TextView(Base.currentActivityContext);
		        pointWord.setText("积分:");
		        pointWord.setTextSize(12);
		        pointWord.setGravity(Gravity.LEFT);
		        pointWord.setTextColor(Color.DKGRAY);
		        Base.loadView(pPersonView, pointWord, pointWord_x, pointWord_y, pointWord_width, pointWord_height);
		        
		        pPoint=new TextView(Base.currentActivityContext);
		        pPoint.setText(Base.pSysController.pMemberInfoData.point);
		        pPoint.setTextSize(12);
		        pPoint.setGravity(Gravity.LEFT);
		        pPoint.setTextColor(Color.RED);
		        Base.loadView(pPersonView, pPoint, pointWord_x+pointWord_width, pointWord_y, 100, pointWord_height);
	        }
	        {
	        	int infoBar_width=Base.appScreenWidth;
		        int infoBar_height=50;
		        int infoBar_x=0;
		        // The info bar is pinned to the bottom of the header: 140 - 50 = 90. It therefore
		        // occupies panel rows 90 to 139, over the lower part of the background picture.
		        int infoBar_y=personView_height-infoBar_height;
		        AbsoluteLayout infoBarView=new AbsoluteLayout(Base.currentActivityContext);
		        Base.loadView(pPersonView, infoBarView, infoBar_x, infoBar_y, infoBar_width, infoBar_height);
		        {
		        	int lineWidth=1;
		        	int lineHeight=30;
		        	// The two divider lines split the bar into thirds by integer division. For
		        	// example, a width of 480 puts them at x 160 and x 320, 10 down and 30 tall,
		        	// so they stop 10 short of the bar's bottom edge.
		        	int lineX=infoBar_width/3;
		        	int lineY=10;
		        	ImageView lineImage=new ImageView(Base.currentActivityContext);
		        	lineImage.setBackgroundColor(Color.DKGRAY);
		            Base.loadView(infoBarView, lineImage, lineX, lineY, lineWidth, lineHeight);
		            
		            lineWidth=1;
		        	lineHeight=30;
		        	lineX=infoBar_width*2/3;
		        	lineY=10;
		        	ImageView lineImage1=new ImageView(Base.currentActivityContext);
		        	lineImage1.setBackgroundColor(Color.DKGRAY);
		            Base.loadView(infoBarView, lineImage1, lineX, lineY, lineWidth, lineHeight);
		        }
		        
		        // Each count is 0 when the response is null or its result flag is false. Otherwise
		        // it is the size of pItemList. loadData repeats exactly this rule with the same
		        // (0, 19) arguments, so both paths show the same number for the same response.
		        Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg_GetMemberFavoriteGoodsCellDataListResponse=Base.pSysController.pMemberInfoData.getMemberFavoriteGoodsCellDataList(0, 19);
				int favoriteGoodsCount=0;
				if(pMsg_GetMemberFavoriteGoodsCellDataListResponse==null){
				}else if(pMsg_GetMemberFavoriteGoodsCellDataListResponse.result==false){
				}else{
					favoriteGoodsCount=pMsg_GetMemberFavoriteGoodsCellDataListResponse.pItemList.size();
				}
				
				Msg_GetMemberFavoriteShopCellDataListResponse pMsg_GetMemberFavoriteShopCellDataListResponse=Base.pSysController.pMemberInfoData.getMemberFavoriteShopsCellDataList(0, 19);
				int favoriteShopsCount=0;
				if(pMsg_GetMemberFavoriteShopCellDataListResponse==null){
				}else if(pMsg_GetMemberFavoriteShopCellDataListResponse.result==false){
				}else{
					favoriteShopsCount=pMsg_GetMemberFavoriteShopCellDataListResponse.pItemList.size();
				}
				{
		        	// The three columns each have a caption at y 30 and a number above it at y 10,
		        	// both infoBar_width/3 wide. Column i starts at i*infoBar_width/3. For a width
		        	// of 480, the columns start at 0, 160 and 320.
		        	int infoTextX=0*infoBar_width/3;
		        	int infoTextY=30;
		        	int infoTextWidth=infoBar_width/3;
		        	int infoTextHeight=20;
		        	TextView infoText=new TextView(Base.currentActivityContext);
		        	infoText.setText("关注的商品");
		        	infoText.setTextSize(12);
		        	infoText.setGravity(Gravity.CENTER);
		        	infoText.setTextColor(Color.DKGRAY);
		        	Base.loadView(infoBarView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
		        	
		        	infoTextX=0*infoBar_width/3;
		        	infoTextY=10;
		        	infoTextWidth=infoBar_width/3;
		        	infoTextHeight=20;
		        	favoriteGoodsCountView=new TextView(Base.currentActivityContext);
		        	favoriteGoodsCountView.setText(favoriteGoodsCount+"");
		        	favoriteGoodsCountView.setTextSize(12);
		        	favoriteGoodsCountView.setGravity(Gravity.CENTER);
		        	favoriteGoodsCountView.setTextColor(Color.DKGRAY);
		        	Base.loadView(infoBarView, favoriteGoodsCountView, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
		        	
		        	infoTextX=1*infoBar_width/3;
		        	infoTextY=30;
		        	infoTextWidth=infoBar_width/3;
		        	infoTextHeight=20;
		        	TextView infoText1=new TextView(Base.currentActivityContext);
		        	infoText1.setText("关注的店铺");
		        	infoText1.setTextSize(12);
		        	infoText1.setGravity(Gravity.CENTER);
		        	infoText1.setTextColor(Color.DKGRAY);
		        	Base.loadView(infoBarView, infoText1, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
		        	
		        	infoTextX=1*infoBar_width/3;
		        	infoTextY=10;
		        	infoTextWidth=infoBar_width/3;
		        	infoTextHeight=20;
		        	favoriteShopsCountView=new TextView(Base.currentActivityContext);
		        	favoriteShopsCountView.setText(favoriteShopsCount+"");
		        	favoriteShopsCountView.setTextSize(12);
		        	favoriteShopsCountView.setGravity(Gravity.CENTER);
		        	favoriteShopsCountView.setTextColor(Color.DKGRAY);
		        	
		        	Base.loadView(infoBarView, favoriteShopsCountView, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
		        	
		        	infoTextX=2*infoBar_width/3;
		        	infoTextY=30;
		        	infoTextWidth=infoBar_width/3;
		        	infoTextHeight=20;
		        	TextView infoText2=new TextView(Base.currentActivityContext);
		        	infoText2.setText("我的足迹");
		        	infoText2.setTextSize(12);
		        	infoText2.setGravity(Gravity.CENTER);
		        	infoText2.setTextColor(Color.DKGRAY);
		        	Base.loadView(infoBarView, infoText2, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
		        	
		        	infoTextX=2*infoBar_width/3;
		        	infoTextY=10;
		        	infoTextWidth=infoBar_width/3;
		        	infoTextHeight=20;
		        	TextView infoText3=new TextView(Base.currentActivityContext);
		        	infoText3.setText("0");
		        	infoText3.setTextSize(12);
		        	infoText3.setGravity(Gravity.CENTER);
		        	infoText3.setTextColor(Color.DKGRAY);
		        	Base.loadView(infoBarView, infoText3, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
				}
				{
					infoBar_width=Base.appScreenWidth;
			        infoBar_height=50;
			        infoBar_x=0;
			        infoBar_y=0;
			        // This empty layout spans the whole bar and is added before the three buttons.
			        // The buttons are added after it and after every caption and count, so they
			        // draw on top and take the taps across each third.
			        AbsoluteLayout infoBarViewColor=new AbsoluteLayout(Base.currentActivityContext);
			        Base.loadView(infoBarView, infoBarViewColor, infoBar_x, infoBar_y, infoBar_width, infoBar_height);
		        	
		        	int infoButtonX=0*infoBar_width/3;
		        	int infoButtonY=0;
		        	int infoButtonWidth=infoBar_width/3;
		        	int infoButtonHeight=50;
		        	Button pButton=new Button(Base.currentActivityContext);
		        	pButton.setBackgroundResource(R.drawable.glass_nomal);
		        	// Each button covers its full third, 50 high from y 0. A tap anywhere in a
		        	// column, including on its count or caption, goes to the button.
		        	Base.loadView(infoBarView, pButton, infoButtonX, infoButtonY, infoButtonWidth, infoButtonHeight);
		        	pButton.setPadding(0, 0, 0, 0);
		        	// Returning false leaves the event unconsumed, so the Button's own touch
		        	// handling still runs after this listener. Navigation happens on ACTION_UP,
		        	// and the ACTION_DOWN branch does nothing.
		        	pButton.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
							}
				        	else if(event.getAction()==MotionEvent.ACTION_UP){
				        		// Opens the favourite-goods screen. The middle button does the
				        		// same for favourite shops with its own activity id.
				        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_FavoriteGoodsInfoViewActivity);
				        	}
							
							return false;
						}
		        	});
		        	infoButtonX=1*infoBar_width/3;
		        	infoButtonY=0;
		        	infoButtonWidth=infoBar_width/3;
		        	infoButtonHeight=50;
		        	Button pButton1=new Button(Base.currentActivityContext);
		        	pButton1.setBackgroundResource(R.drawable.glass_nomal);
		        	Base.loadView(infoBarView, pButton1, infoButtonX, infoButtonY, infoButtonWidth, infoButtonHeight);
		        	pButton1.setPadding(0, 0, 0, 0);
		        	pButton1.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
							}
				        	else if(event.getAction()==MotionEvent.ACTION_UP){
				        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_FavoriteShopInfoViewActivity);
				        	}
							
							return false;
						}
		        	});
		        	infoButtonX=2*infoBar_width/3;
		        	infoButtonY=0;
		        	infoButtonWidth=infoBar_width/3;
		        	infoButtonHeight=50;
		        	Button pButton2=new Button(Base.currentActivityContext);
		        	pButton2.setBackgroundResource(R.drawable.glass_nomal);
		        	Base.loadView(infoBarView, pButton2, infoButtonX, infoButtonY, infoButtonWidth, infoButtonHeight);
		        	pButton2.setPadding(0, 0, 0, 0);
		        	pButton2.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
							}
				        	else if(event.getAction()==MotionEvent.ACTION_UP){
				        	}
							
							return false;
						}
		        	});
				}
				
	        }
	        {
	        	int pTableView_x=0;
	        	// The list begins where the header ends. With appStartPosition_y 0, that is 50 +
	        	// 140 = 190.
	        	int pTableView_y=personView_y+personView_height;
	        	int pTableView_width=Base.appScreenWidth;
	        	// The list fills the space between the header and the foot bar. For example, with
	        	// a screen height of 800 the height is 800 - 50 - 50 - 140 = 560. Starting at y
	        	// 190, it ends at 750, where the foot bar starts when appStartPosition_y is 0.
	        	int pTableView_height=Base.appScreenHeight-topBarCtrl_height-footBarCtrl_height-personView_height;
		        tableView=new ListView(Base.currentActivityContext);
		        Base.loadView(this.view, 
		        		tableView, 
		        		pTableView_x, 
		        		pTableView_y, 
		        		pTableView_width, 
		        		pTableView_height);
		        
		        // The row count is fixed at 12, and getView picks each row's content purely from
		        // position 0 to 11. getItem and getItemId carry no data, so the click listener
		        // below also switches on position alone.
		        BaseAdapter listAdapter=new BaseAdapter(){
					@Override
					public int getCount() {
						return 12;
					}
					@Override
					public Object getItem(int position) {
						return null;
					}
					@Override
					public long getItemId(int position) {
						return 0;
					}
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						try{
							TableLayout tab;
							AbsoluteLayout contentView;
				            // A fresh row is a TableLayout with stretched columns holding one
				            // TableRow, which holds one AbsoluteLayout. The inner layout is stored
				            // as the table's tag so a recycled row can reach it without walking
				            // the child views.
				            if (convertView == null) {
				            	tab=new TableLayout(Base.currentActivityContext);
				            	tab.setStretchAllColumns(true);
				    	        TableRow row=new TableRow(Base.currentActivityContext);
				    	        tab.addView(row);
				    	        {
				    	           contentView=new AbsoluteLayout(Base.currentActivityContext);
				    	           row.addView(contentView);
				    	           // The layout params are read only after row.addView, because
				    	           // the row supplies contentView's params when it is added. Only
				    	           // then is there an object whose width and height can be set.
				    	           ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				    	           layoutParams.width=LayoutParams.MATCH_PARENT;
						           // Heights are in density units: a density of 1.5 gives
						           // 1.5*100 = 150 px, and 2.75 gives 275 px. Every row height in
						           // getView follows the same rule.
						           layoutParams.height=(int)(Base.appDensity*100);
						           contentView.setLayoutParams(layoutParams);
				    	        }
				    	       tab.setTag(contentView);
				            }else {
				        	        // A recycled row is a TableLayout built by the branch above,
				        	        // and its tag holds the inner AbsoluteLayout. Its children are
				        	        // removed and its background reset to white here, but its
				        	        // layout params stay from whatever row used it last. That is
				        	        // why each position branch below sets its own height.
				        	        tab=(TableLayout)convertView;
				        	        contentView=(AbsoluteLayout)tab.getTag();
				        	        contentView.removeAllViews();
				        	        contentView.setBackgroundColor(Color.WHITE);
				            }
				            
				            // Positions 0, 2, 4 and 9 are empty light-grey spacer rows 20 density
				            // units tall. No child views are added to them, and every other
				            // position sets its own height because the recycled params could come
				            // from any row.
				            if(position==0){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*20);
				            	contentView.setLayoutParams(layoutParams);
				            	contentView.setBackgroundColor(Color.LTGRAY);
				            }else if(position==1){
				            	// Section heading: an 18 by 18 icon at (8, 8), with text starting
				            	// at 18 + 10 = 28. Rows 3, 5 and 10 use the same heading layout.
				            	int elementX=8;
					        	int elementY=8;
					        	int elementWidth=18;
					        	int elementHeight=18;
					        	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*100);
				            	contentView.setLayoutParams(layoutParams);
				            	contentView.setBackgroundColor(Color.WHITE);
				            	ImageView _ImageView=new ImageView(Base.currentActivityContext);
				        		_ImageView.setImageBitmap(Base.readBitMap(R.drawable.invoice));
				        		Base.loadView(contentView, _ImageView, elementX, elementY, elementWidth, elementHeight);
				        		int infoTextX=elementWidth+10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            	TextView infoText=new TextView(Base.currentActivityContext);
				            	infoText.setText("我的订单");
				            	infoText.setTextSize(16);
				            	infoText.setGravity(Gravity.LEFT);
				            	infoText.setTextColor(Color.GRAY);
				            	Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
				        		//下面
				        		{
				        			// Five columns of Base.appScreenWidth/5 each. With a width of
				        			// 480, each is 96 wide, starting at 0, 96, 192, 288 and 384.
				        			// In each column the icon spans y 32 to 62 and the label y 64
				        			// to 84.
				        			elementX=0*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=30;
				        			
				        			ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss3));
					            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
					            	elementX=0*Base.appScreenWidth/5;
				        			elementY=32+32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=20;
				            		
				        			TextView infoText4=new TextView(Base.currentActivityContext);
						            infoText4.setText("待支付");
						            infoText4.setTextSize(12);
						            infoText4.setGravity(Gravity.CENTER);
						            infoText4.setTextColor(Color.DKGRAY);
						            Base.loadView(contentView, 
						            		        infoText4, 
						            		        elementX,
						            		        elementY,
						            		        elementWidth,
						            		        elementHeight);
						            
						            elementX=0*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=60;
				            		
						            // The button is added last and spans y 32 to 92 with height
						            // 60, so it lies over both the icon and the label of its
						            // column. That makes the whole column tappable, while the row
						            // click listener does nothing for this position.
						            Button pButton=new Button(Base.currentActivityContext);
						            pButton.setBackgroundResource(R.drawable.glass_nomal);
						            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
						            pButton.setPadding(0, 0, 0, 0);
						            pButton.setOnTouchListener(new View.OnTouchListener(){
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if(event.getAction()==MotionEvent.ACTION_DOWN){
											}
								        	else if(event.getAction()==MotionEvent.ACTION_UP){
								        		// The order filter string is stored in Base before
								        		// the jump call, so it is already set when
								        		// handleJumpToNormalForm runs. The five columns
								        		// store "0" to "4" from left to right.
								        		Base.pSelectedOrderType="0";
								        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
								        	}
											
											return false;
										}
						        	});
				        		}
				        		//下面
				        		{
				        			elementX=1*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=30;
				        			
				        			ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss1));
					            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
					            	elementX=1*Base.appScreenWidth/5;
				        			elementY=32+32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=20;
				            		
				        			TextView infoText5=new TextView(Base.currentActivityContext);
						            infoText5.setText("准备中");
						            infoText5.setTextSize(12);
						            infoText5.setGravity(Gravity.CENTER);
						            infoText5.setTextColor(Color.DKGRAY);
						            Base.loadView(contentView, 
						            		infoText5, 
						            		        elementX,
						            		        elementY,
						            		        elementWidth,
						            		        elementHeight);
						            
						            elementX=1*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=60;
				            		
						            Button pButton=new Button(Base.currentActivityContext);
						            pButton.setBackgroundResource(R.drawable.glass_nomal);
						            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
						            pButton.setPadding(0, 0, 0, 0);
						            pButton.setOnTouchListener(new View.OnTouchListener(){
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if(event.getAction()==MotionEvent.ACTION_DOWN){
											}
								        	else if(event.getAction()==MotionEvent.ACTION_UP){
								        		Base.pSelectedOrderType="1";
								        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
								        	}
											
											return false;
										}
						        	});
				        		}
				        		//下面
				        		{
				        			elementX=2*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=30;
				        			
				        			ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss2));
					            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
					            	elementX=2*Base.appScreenWidth/5;
				        			elementY=32+32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=20;
				            		
				        			TextView infoText6=new TextView(Base.currentActivityContext);
						            infoText6.setText("配送中");
						            infoText6.setTextSize(12);
						            infoText6.setGravity(Gravity.CENTER);
						            infoText6.setTextColor(Color.DKGRAY);
						            Base.loadView(contentView, 
						            		infoText6, 
						            		        elementX,
						            		        elementY,
						            		        elementWidth,
						            		        elementHeight);
						            
						            elementX=2*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=60;
				            		
						            Button pButton=new Button(Base.currentActivityContext);
						            pButton.setBackgroundResource(R.drawable.glass_nomal);
						            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
						            pButton.setPadding(0, 0, 0, 0);
						            pButton.setOnTouchListener(new View.OnTouchListener(){
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if(event.getAction()==MotionEvent.ACTION_DOWN){
											}
								        	else if(event.getAction()==MotionEvent.ACTION_UP){
								        		Base.pSelectedOrderType="2";
								        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
								        	}
											
											return false;
										}
						        	});
				        		}
				        		//下面
				        		{
				        			elementX=3*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=30;
				        			
				        			ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss4));
					            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
					            	elementX=3*Base.appScreenWidth/5;
				        			elementY=32+32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=20;
				            		
				        			TextView infoText7=new TextView(Base.currentActivityContext);
						            infoText7.setText("已成交");
						            infoText7.setTextSize(12);
						            infoText7.setGravity(Gravity.CENTER);
						            infoText7.setTextColor(Color.DKGRAY);
						            Base.loadView(contentView, 
						            		infoText7, 
						            		        elementX,
						            		        elementY,
						            		        elementWidth,
						            		        elementHeight);
						            
						            elementX=3*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=60;
				            		
						            Button pButton=new Button(Base.currentActivityContext);
						            pButton.setBackgroundResource(R.drawable.glass_nomal);
						            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
						            pButton.setPadding(0, 0, 0, 0);
						            pButton.setOnTouchListener(new View.OnTouchListener(){
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if(event.getAction()==MotionEvent.ACTION_DOWN){
											}
								        	else if(event.getAction()==MotionEvent.ACTION_UP){
								        		Base.pSelectedOrderType="3";
								        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
								        	}
											
											return false;
										}
						        	});
				        			
				        		}
				        		//下面
				        		{
				        			elementX=4*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=30;
				        			
				        			ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.sss5));
					            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
					            	elementX=4*Base.appScreenWidth/5;
				        			elementY=32+32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=20;
				            		
				        			TextView infoText8=new TextView(Base.currentActivityContext);
						            infoText8.setText("全部");
						            infoText8.setTextSize(12);
						            infoText8.setGravity(Gravity.CENTER);
						            infoText8.setTextColor(Color.DKGRAY);
						            Base.loadView(contentView, 
						            		        infoText8, 
						            		        elementX,
						            		        elementY,
						            		        elementWidth,
						            		        elementHeight);
						            
						            elementX=4*Base.appScreenWidth/5;
				        			elementY=32;
				        			elementWidth=Base.appScreenWidth/5;
				        			elementHeight=60;
				            		
						            Button pButton=new Button(Base.currentActivityContext);
						            pButton.setBackgroundResource(R.drawable.glass_nomal);
						            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
						            pButton.setPadding(0, 0, 0, 0);
						            pButton.setOnTouchListener(new View.OnTouchListener(){
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if(event.getAction()==MotionEvent.ACTION_DOWN){
											}
								        	else if(event.getAction()==MotionEvent.ACTION_UP){
								        		Base.pSelectedOrderType="4";
								        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyOrderViewActivity);
								        	}
											
											return false;
										}
						        	});
				        			
				        		}
				            }else if(position==2){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*20);
				            	contentView.setLayoutParams(layoutParams);
				            	contentView.setBackgroundColor(Color.LTGRAY);
				            }else if(position==3){
				            	// Same layout as position 1 but in four columns of
				            	// appScreenWidth/4. With a width of 480, each column is 120 wide,
				            	// starting at 0, 120, 240 and 360. The icons, labels and buttons
				            	// use the same y values as the order row.
				            	int elementX=8;
					        	int elementY=8;
					        	int elementWidth=18;
					        	int elementHeight=18;
					        	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
			            		layoutParams.height=(int)(Base.appDensity*100);
			            		contentView.setLayoutParams(layoutParams);
			            		contentView.setBackgroundColor(Color.WHITE);
				            	ImageView _ImageView=new ImageView(Base.currentActivityContext);
				        		_ImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket8));
				        		Base.loadView(contentView, _ImageView, elementX, elementY, elementWidth, elementHeight);
				        		int infoTextX=elementWidth+10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            		
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("我的团购券");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
				            	
				            		//下面
							    {
					        			elementX=0*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=30;
					        			
					        			ImageView pImageView=new ImageView(Base.currentActivityContext);
						            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket1));
						            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
						            	elementX=0*Base.appScreenWidth/4;
					        			elementY=32+32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=20;
					            		
					        			TextView infoText4=new TextView(Base.currentActivityContext);
							            infoText4.setText("未使用");
							            infoText4.setTextSize(12);
							            infoText4.setGravity(Gravity.CENTER);
							            infoText4.setTextColor(Color.DKGRAY);
							            Base.loadView(contentView, 
							            		        infoText4, 
							            		        elementX,
							            		        elementY,
							            		        elementWidth,
							            		        elementHeight);
							            
							            elementX=0*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=60;
					            		
							            Button pButton=new Button(Base.currentActivityContext);
							            pButton.setBackgroundResource(R.drawable.glass_nomal);
							            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
							            pButton.setPadding(0, 0, 0, 0);
							            pButton.setOnTouchListener(new View.OnTouchListener(){
											@Override
											public boolean onTouch(View v, MotionEvent event) {
												if(event.getAction()==MotionEvent.ACTION_DOWN){
												}
									        	else if(event.getAction()==MotionEvent.ACTION_UP){
									        		// The coupon filter string is set before the jump,
									        		// in the same way as the order type above. The four
									        		// columns store "0" to "3" from left to right.
									        		Base.pSelectedCouponType="0";
									        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyCouponViewActivity);
									        	}
												
												return false;
											}
							        	});
					        	}
							    {
					        			elementX=1*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=30;
					        			
					        			ImageView pImageView=new ImageView(Base.currentActivityContext);
						            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket2));
						            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
						            	elementX=1*Base.appScreenWidth/4;
					        			elementY=32+32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=20;
					            		
					        			TextView infoText5=new TextView(Base.currentActivityContext);
							            infoText5.setText("已使用");
							            infoText5.setTextSize(12);
							            infoText5.setGravity(Gravity.CENTER);
							            infoText5.setTextColor(Color.DKGRAY);
							            Base.loadView(contentView, 
							            		infoText5, 
							            		        elementX,
							            		        elementY,
							            		        elementWidth,
							            		        elementHeight);
							            
							            elementX=1*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=60;
					            		
							            Button pButton=new Button(Base.currentActivityContext);
							            pButton.setBackgroundResource(R.drawable.glass_nomal);
							            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
							            pButton.setPadding(0, 0, 0, 0);
							            pButton.setOnTouchListener(new View.OnTouchListener(){
											@Override
											public boolean onTouch(View v, MotionEvent event) {
												if(event.getAction()==MotionEvent.ACTION_DOWN){
												}
									        	else if(event.getAction()==MotionEvent.ACTION_UP){
									        		Base.pSelectedCouponType="1";
									        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyCouponViewActivity);
									        	}
												
												return false;
											}
							        	});
					        	}
							    {
					        			elementX=2*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=30;
					        			
					        			ImageView pImageView=new ImageView(Base.currentActivityContext);
						            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket3));
						            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
						            	elementX=2*Base.appScreenWidth/4;
					        			elementY=32+32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=20;
					            		
					        			TextView infoText6=new TextView(Base.currentActivityContext);
							            infoText6.setText("已取消");
							            infoText6.setTextSize(12);
							            infoText6.setGravity(Gravity.CENTER);
							            infoText6.setTextColor(Color.DKGRAY);
							            Base.loadView(contentView, 
							            		infoText6, 
							            		        elementX,
							            		        elementY,
							            		        elementWidth,
							            		        elementHeight);
							            
							            elementX=2*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=60;
					            		
							            Button pButton=new Button(Base.currentActivityContext);
							            pButton.setBackgroundResource(R.drawable.glass_nomal);
							            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
							            pButton.setPadding(0, 0, 0, 0);
							            pButton.setOnTouchListener(new View.OnTouchListener(){
											@Override
											public boolean onTouch(View v, MotionEvent event) {
												if(event.getAction()==MotionEvent.ACTION_DOWN){
												}
									        	else if(event.getAction()==MotionEvent.ACTION_UP){
									        		Base.pSelectedCouponType="2";
									        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyCouponViewActivity);
									        	}
												
												return false;
											}
							        	});
					        	}
					        	{
					        			elementX=3*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=30;
					        			
					        			ImageView pImageView=new ImageView(Base.currentActivityContext);
						            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.ticket4));
						            	Base.loadView(contentView, pImageView, elementX, elementY, elementWidth, elementHeight);
						            	elementX=3*Base.appScreenWidth/4;
					        			elementY=32+32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=20;
					            		
					        			TextView infoText7=new TextView(Base.currentActivityContext);
							            infoText7.setText("全部");
							            infoText7.setTextSize(12);
							            infoText7.setGravity(Gravity.CENTER);
							            infoText7.setTextColor(Color.DKGRAY);
							            Base.loadView(contentView, 
							            		        infoText7, 
							            		        elementX,
							            		        elementY,
							            		        elementWidth,
							            		        elementHeight);
							            
							            elementX=3*Base.appScreenWidth/4;
					        			elementY=32;
					        			elementWidth=Base.appScreenWidth/4;
					        			elementHeight=60;
					            		
							            Button pButton=new Button(Base.currentActivityContext);
							            pButton.setBackgroundResource(R.drawable.glass_nomal);
							            Base.loadView(contentView, pButton, elementX, elementY, elementWidth, elementHeight);
							            pButton.setPadding(0, 0, 0, 0);
							            pButton.setOnTouchListener(new View.OnTouchListener(){
											@Override
											public boolean onTouch(View v, MotionEvent event) {
												if(event.getAction()==MotionEvent.ACTION_DOWN){
												}
									        	else if(event.getAction()==MotionEvent.ACTION_UP){
									        		Base.pSelectedCouponType="3";
									        		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MyCouponViewActivity);
									        	}
												
												return false;
											}
							        	});
					        			
					        	}
				            }else if(position==4){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*20);
				            	contentView.setLayoutParams(layoutParams);
				            	contentView.setBackgroundColor(Color.LTGRAY);
				            }else if(position==5){
				            	// Positions 5 and 10 are heading rows 30 density units tall with
				            	// an icon and a title. They set no background, so a new row keeps
				            	// its default and a recycled one keeps the white set in the
				            	// recycling branch.
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*30);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int elementX=8;
			        			int elementY=8;
			        			int elementWidth=18;
			        			int elementHeight=18;
			        			ImageView _ImageView=new ImageView(Base.currentActivityContext);
				        		_ImageView.setImageBitmap(Base.readBitMap(R.drawable.ss3));
				        		Base.loadView(contentView, _ImageView, elementX, elementY, elementWidth, elementHeight);
				        		int infoTextX=elementWidth+10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            		
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("我的资料");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
				            	
				            }else if(position==6){
				            	// Positions 6, 7, 8 and 11 are tappable text rows 40 density units
				            	// tall, handled by the item-click listener. Position 6 is shown
				            	// here.
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*40);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int infoTextX=10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            	
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("修改基本资料");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
					            {
					            	int _x=10;
					            	int _y=39;
					            	int _width=Base.appScreenWidth;
					            	int _height=1;
					            	ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
					            	// The one-pixel line runs at y 39, the last pixel of a
					            	// 40-pixel row, from x 10 with width appScreenWidth - 20. With
					            	// a width of 480, it spans 10 to 469, leaving 10 on each side.
					            	Base.loadView(contentView, pImageView, _x, _y, _width-20, _height);
					            }
				            }else if(position==7){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*40);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int infoTextX=10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            	
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("修改密码");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
					            {
					            	int _x=10;
					            	int _y=39;
					            	int _width=Base.appScreenWidth;
					            	int _height=1;
					            	ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
					            	Base.loadView(contentView, pImageView, _x, _y, _width-20, _height);
					            }
				            }else if(position==8){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*40);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int infoTextX=10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            	
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("编辑收货地址");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
					            {
					            	int width=Base.appScreenWidth;
					            	ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
					            }
				            }else if(position==9){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*20);
				            	contentView.setLayoutParams(layoutParams);
				            	contentView.setBackgroundColor(Color.LTGRAY);
				            }else if(position==10){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*30);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int elementX=8;
			        			int elementY=8;
			        			int elementWidth=18;
			        			int elementHeight=18;
			        			ImageView _ImageView=new ImageView(Base.currentActivityContext);
				        		_ImageView.setImageBitmap(Base.readBitMap(R.drawable.ss1));
				        		Base.loadView(contentView, _ImageView, elementX, elementY, elementWidth, elementHeight);
				        		int infoTextX=elementWidth+10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=18;
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("系统");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
				            	
				            }else if(position==11){
				            	ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
				            	layoutParams.width=LayoutParams.MATCH_PARENT;
				            	layoutParams.height=(int)(Base.appDensity*40);
				            	contentView.setLayoutParams(layoutParams);
				            	
				            	int infoTextX=10;
				            	int infoTextY=6;
				            	int infoTextWidth=100;
				            	int infoTextHeight=20;
				            	
				            	TextView infoText=new TextView(Base.currentActivityContext);
					            infoText.setText("退出登录");
					            infoText.setTextSize(16);
					            infoText.setGravity(Gravity.LEFT);
					            infoText.setTextColor(Color.GRAY);
					            Base.loadView(contentView, infoText, infoTextX, infoTextY, infoTextWidth, infoTextHeight);
					            {
					            	int width=Base.appScreenWidth;
					            	ImageView pImageView=new ImageView(Base.currentActivityContext);
					            	pImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
					            }
				            }
				            
				            // The TableLayout is what the ListView hands back later as
				            // convertView, which is why the recycling branch casts convertView to
				            // TableLayout and reads its tag.
				            return tab;
				    		
						}catch(Exception e){
							System.out.println("======================"+e.toString());
						}  
				        return null;  
					}
		        	
				};
		        tableView.setDivider(null); // 隐藏ListView上的水平分隔线  
		        tableView.setAdapter(listAdapter); 
		        tableView.setBackgroundColor(Color.WHITE);
		        // Taps are handled by position: positions 0 to 5 do nothing here, because the
		        // buttons inside rows 1 and 3 handle their own taps. Positions 6, 7, 8 and 11 act.
		        // Positions 9 and 10 match no branch, and every tap ends by printing its position.
		        tableView.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if(position==0||position==1||position==2||position==3||position==4||position==5){
							
						}else if(position==6){
							Base.pSysController.handleJumpToNormalForm(Base.ActivityID_EditMemberInfoViewActivity);
						}else if(position==7){
							Base.pSysController.handleJumpToNormalForm(Base.ActivityID_UpdatePasswordActivity);
						}else if(position==8){
							// The address screen's open mode is stored in Base before the jump, so
							// it is in place when handleJumpToNormalForm runs.
							Base.openMemberAddressHistoryViewActivityMethod=0;
							Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MemberAddressHistoryViewActivity);
						}else if(position==11){
							// The dialog needs the activity as its context, and this inside the
							// listener is the listener, so the stored self-reference is used. A
							// null negative listener means that button only dismisses the dialog.
							new AlertDialog.Builder(_PersonalActivity) 
							.setTitle("确认") 
							.setMessage("退出登录?") 
							.setIcon(android.R.drawable.ic_dialog_alert) 
							.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// logoff runs before the jump to the main activity at the root, so
								// the member state is cleared first.
								Base.pSysController.logoff();
								Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
							}
							}) 
							.setNegativeButton("放弃", null) 
							.show();
						}
						
						System.out.println("position is "+position);
					}
		        });
	        }
        }
        
        return true;
	}

	/**
	 * Re-reads the name, registration time and points from pMemberInfoData, and recounts the
	 * favourites with the same null and result rules as loadUI. It needs the five label fields
	 * that loadUI assigns after the online check. It always returns true.
	 */
	public boolean loadData(){
		
		pUserName.setText(Base.pSysController.pMemberInfoData.name);
		pcreateData.setText("注册时间:"+Base.pSysController.pMemberInfoData.registerData);
		pPoint.setText(Base.pSysController.pMemberInfoData.point);
		{
			Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg_GetMemberFavoriteGoodsCellDataListResponse=Base.pSysController.pMemberInfoData.getMemberFavoriteGoodsCellDataList(0, 19);
			int favoriteGoodsCount=0;
			if(pMsg_GetMemberFavoriteGoodsCellDataListResponse==null){
			}else if(pMsg_GetMemberFavoriteGoodsCellDataListResponse.result==false){
			}else{
				favoriteGoodsCount=pMsg_GetMemberFavoriteGoodsCellDataListResponse.pItemList.size();
			}
			
			Msg_GetMemberFavoriteShopCellDataListResponse pMsg_GetMemberFavoriteShopCellDataListResponse=Base.pSysController.pMemberInfoData.getMemberFavoriteShopsCellDataList(0, 19);
			int favoriteShopsCount=0;
			if(pMsg_GetMemberFavoriteShopCellDataListResponse==null){
			}else if(pMsg_GetMemberFavoriteShopCellDataListResponse.result==false){
			}else{
				favoriteShopsCount=pMsg_GetMemberFavoriteShopCellDataListResponse.pItemList.size();
			}
			
			favoriteGoodsCountView.setText(favoriteGoodsCount+"");
        	
        	favoriteShopsCountView.setText(favoriteShopsCount+"");
		}
		return true;
	}
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event){
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
            exitBy2Click(); 
            break;
        }   
        return false;
    }
    /**
     * The flag is static, so it is shared by all instances of this activity. It stays true for two
     * seconds after the first back press, which is the window in which a second press exits.
     */
    private static Boolean isExit = false; 
    private void exitBy2Click() { 
        // Declared final so the anonymous TimerTask can reach it and cancel the timer from inside
        // run.
        final Timer tExit; 
        if (isExit == false) { 
            isExit = true; 
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); 
            tExit = new Timer(); 
            // java.util.Timer runs the task on its own background thread after 2000 ms. The task
            // resets isExit so that a later back press starts over with the prompt, then cancels
            // the timer so its thread does not stay alive.
            tExit.schedule(new TimerTask() { 
                @Override 
                public void run() { 
                    isExit = false; 
                    tExit.cancel();
                } 
            }, 2000); 

        } else { 
        	// On a second press within the window, each activity registered in Base is finished if
        	// its reference is non-null, so a page that was never opened is skipped.
        	if(Base.pMainActivity!=null){
        		Base.pMainActivity.finish();
        	}
        	if(Base.pCommunityActivity!=null){
        		Base.pCommunityActivity.finish();
        	}
        	if(Base.pFindGoodsActivity!=null){
        		Base.pFindGoodsActivity.finish();
        	}
        	if(Base.pFindShopActivity!=null){
        		Base.pFindShopActivity.finish();
        	}
        	
        	if(Base.pCartViewActivity!=null){
        		Base.pCartViewActivity.finish();
        	}
        	if(Base.pLoginViewActivity!=null){
        		Base.pLoginViewActivity.finish();
        	}
        	// finish() is overridden above to move the task to the back, so this call does not
        	// destroy the activity; System.exit(0) is what ends the process.
        	this.finish();
            System.exit(0); 
        } 
    } 

}
