/*
 * Builds a top bar for a screen as an AbsoluteLayout of absolutely positioned buttons, labels and
 * images, with one of several layouts chosen by a numeric style. A caller first runs init with the
 * owning screen, the style and a title, then loadUI with a context, the parent layout and the
 * bar's position and size; loadUI reads what init stored. Touch listeners on the bar's controls
 * route navigation through Base.pSysController, and styles 7 and 8 also call back into the owning
 * screen. In style 1 the community label reads the selected name from the shared system data
 * buffer, both when it is built and when CommunitySelected refreshes it.
 */
package com.Base.CommUIElement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.SearchView;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.SmartCommunity.UIModel.SmartCommunitySelectorView;
import com.example.smartcommunityclient.CartViewActivity;
import com.example.smartcommunityclient.MemberAddressHistoryViewActivity;
import com.example.smartcommunityclient.R;

/**
 * A plain holder object, not itself a View: the visible bar is the layout kept in view, and the
 * control fields stay null until loadUI builds them for the chosen style.
 */
public class TopBarView {
	

	/**
	 * Set in init, this is the bar that the listeners pass to SmartCommunitySelectorView; inside
	 * an anonymous listener a bare this would be the listener, not the bar.
	 */
	public TopBarView self;
	public Context parentContext;
	public TextView communityNameSelected;//现在选择小区的名字
	public TextView titleInfo;
	/**
	 * The owning screen as given to init. Style 7 casts it to MemberAddressHistoryViewActivity and
	 * style 8 to CartViewActivity, so those styles need that exact screen type or the touch fails
	 * with a ClassCastException.
	 */
	public Object parent;
	/**
	 * In style 10 this field is assigned again to the cart button, so after loadUI it refers to
	 * the cart button rather than the back button.
	 */
	public Button goBackButton;
	public SearchView _SearchView;
	/**
	 * Search target flag, 0 or 1. init resets it to 0 and the inner OnTouchListener class flips it
	 * on each down event.
	 */
	public int searechContentType;
	Button pSearchButton;
	public Button goShopButton;
	public Button goGoodsButton;
	public Button sysButton;
	public Button addItemButton;
	public Button goToCartButton;
	/**
	 * In style 1 two buttons are assigned here in turn; afterwards the field refers to the second,
	 * smaller one, while the first stays in the layout with its own listener.
	 */
	public Button pSelectCommunity;
	
	/**
	 * The label that the inner OnTouchListener rewrites to show the current search target.
	 */
	public Button pSearchContentTypeSelectButton;
	/**
	 * The bar's own layout, created in loadUI inside parentView; every style's controls go into it
	 * or into its child containers.
	 */
	public AbsoluteLayout view;
	public AbsoluteLayout parentView;
	/**
	 * Size and position as passed to loadUI. Child coordinates are computed from width and height,
	 * so a different bar size moves and stretches the controls.
	 */
	public int height;
	public int width,xPosition, yPosition;
	public String titleStr;
	/**
	 * Layout selector from init. loadUI knows values 1 to 11 and builds only the green background
	 * for any other value.
	 */
	public int styleSelected;
	
	/**
	 * Stores the settings that loadUI reads and always returns true. It must run before loadUI,
	 * because loadUI branches on styleSelected and shows titleStr.
	 */
	public boolean init(Object parentInput, int inputStyle, String title) {
		parent = parentInput;
		titleStr = title;
		styleSelected = inputStyle;
		searechContentType = 0;
		self = this;
		return true;
	}
	@SuppressLint("NewApi")
	public boolean loadUI(Context parentContextInput,AbsoluteLayout parentViewInput, int x, int y, int w, int h) {
		width = w;
		height = h;
		xPosition = x;
		yPosition = y;	
		 
		
		parentView = parentViewInput;
		parentContext = parentContextInput;
		view = new AbsoluteLayout(parentContext);
		Base.loadView(parentView, view, xPosition, yPosition, width, height);
		
		
		Color pColorSelected  = new Color();
		// Color.rgb packs the three channels into one int with full alpha. The same green is the
		// background of the text buttons in styles 5, 7, 8 and 9, so they blend into the bar.
		int backGroundColor = pColorSelected.rgb(102, 204, 51);
	    view.setBackgroundColor(backGroundColor);
	    
	    // Style 1: the left quarter shows the selected community with a drop-down arrow, and the
	    // right three quarters hold an underlined search box and a scan button. Example: width 480
	    // gives a community area from 0 to 120 and a search area from 120 to 480, 360 wide.
	    if(styleSelected==1) {
	    	
	      	AbsoluteLayout pCommunitySelectedView = new AbsoluteLayout(Base.currentActivityContext);
	      	Base.loadView(view, pCommunitySelectedView, 0, 0, width/4, height);
	      	
	      	AbsoluteLayout pSearchContentCorectView = new AbsoluteLayout(Base.currentActivityContext);
	      	Base.loadView(view, pSearchContentCorectView,width/4, 0 , width*3/4, height);
	      	
	      	
	      
	      
	    	ImageView pUIImageView = new ImageView(parentContext);
			// The arrow sits against the right edge of the community area; with width 480 it spans
			// x 108 to 120.
			Base.loadView(view, pUIImageView,width/4-12,25, 12, 12);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.arrow));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
			
			communityNameSelected = new TextView(parentContext);
			communityNameSelected.setText("");
			communityNameSelected.setTextSize(16);
			communityNameSelected.setTextColor(Color.WHITE);
			communityNameSelected.setGravity(Gravity.RIGHT);
			// The right-aligned name starts at 12 and is width/4-30 wide. With width 480 it spans
			// 12 to 102 and ends 6 pixels before the arrow at 108.
			Base.loadView(view, communityNameSelected, 12,20, width/4-30, height);
			
			
			 pSelectCommunity = new Button(Base.currentActivityContext);	
			 pSelectCommunity.setBackgroundColor(Color.rgb(255, 255, 255));
			 // Alpha 0.01 makes the button practically invisible while it still receives touches.
			 // Added after the label and arrow, it lies on top of them, so the whole left quarter
			 // acts as one tap target.
			 pSelectCommunity.setAlpha((float) 0.01);
			 Base.loadView(view,pSelectCommunity,0,0,width/4,height);
			 pSelectCommunity.setOnTouchListener(new SelectCommunityOnTouchListener());
			
			
			 
			 
			 // The string "NULL" is treated like a missing value: both clear the label, and only a
			 // real name is shown.
			 if(Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected==null) {
					communityNameSelected.setText("");
				}else if(!Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected.equals("NULL")) {
					communityNameSelected.setText(Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected);
				}else {
					communityNameSelected.setText("");
				}
			 
			 
			 pUIImageView = new ImageView(parentContext);
				// The underline runs from x 10 across width*3/4-60 pixels inside the search area,
				// and the two 4-pixel ticks mark its ends. With width 480 the area is 360 wide,
				// the line covers 10 to 310, and the ticks sit at 10 and 309.
				Base.loadView(pSearchContentCorectView, pUIImageView,10, height-5, width*3/4-60, 1);
				pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline1));
				pUIImageView.setScaleType(ScaleType.FIT_XY);
				
				pUIImageView = new ImageView(parentContext);
				Base.loadView(pSearchContentCorectView, pUIImageView,10, height-9, 1,4);
				pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
				pUIImageView.setScaleType(ScaleType.FIT_XY);
				
				
				pUIImageView = new ImageView(parentContext);
				pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
				pUIImageView.setScaleType(ScaleType.FIT_XY);
				
				pUIImageView = new ImageView(parentContext);
				Base.loadView(pSearchContentCorectView, pUIImageView,width*3/4-51, height-9,1,4);
				pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
				pUIImageView.setScaleType(ScaleType.FIT_XY);
				
				
				pUIImageView = new ImageView(parentContext);
				Base.loadView(pSearchContentCorectView, pUIImageView,20, 20,  22, 18);
				pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.search));
				pUIImageView.setScaleType(ScaleType.FIT_XY);
    					
    			TextView pSearchContentsHintView = new TextView(Base.currentActivityContext);
    			pSearchContentsHintView.setText("查找商品或店铺");
    			pSearchContentsHintView.setTextSize(16);
    			pSearchContentsHintView.setGravity(Gravity.LEFT);
    			// Only the last setGravity call applies, so the hint is centred within its box.
    			pSearchContentsHintView.setGravity(Gravity.CENTER);
    			pSearchContentsHintView.setTextColor(Color.WHITE);
    			Base.loadView(pSearchContentCorectView, pSearchContentsHintView,40, 20,width*3/4-80, 20);
				
				Button pShowSearchContent = new Button(Base.currentActivityContext);	
				pShowSearchContent.setBackgroundColor(Color.rgb(255, 255, 255));
				pShowSearchContent.setAlpha((float) 0.01);
					// A transparent cover over the whole search area, added after the icon and
					// hint so it lies above them. A tap anywhere there opens the search screen on
					// release.
					Base.loadView(pSearchContentCorectView,pShowSearchContent,0,0,width*3/4,height);
					// OnTouchListener here resolves to this class's inner OnTouchListener, so each
					// anonymous listener is a subclass that overrides onTouch. The toggling code
					// of the inner class does not run for them.
					pShowSearchContent.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_DOWN) {
							
						}else if(event.getAction()==MotionEvent.ACTION_UP){
							Base.pSysController.handleJumpToNormalForm(Base.ActivityID_SearchContentActivity);
						}
						// Returning false lets the Button's own touch handling run. A Button is
						// clickable, so it consumes the down event, and that keeps the later up
						// event coming to this listener.
						return false;
					}
				});	
				
			

				
				pSelectCommunity = new Button(Base.currentActivityContext);	
				 pSelectCommunity.setBackgroundColor(Color.rgb(255, 255, 255));
				 pSelectCommunity.setAlpha((float) 0.01);
				 // A second selector button at a fixed 54x36 spot whose y depends on
				 // Base.appStartPosition_y. It is added later, so it lies above the first one;
				 // touches inside it reach this listener, which also opens the selector on
				 // release.
				 Base.loadView(view,pSelectCommunity,12,Base.appStartPosition_y+4,54,36);
				 pSelectCommunity.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN) {
								
							}else if(event.getAction()==MotionEvent.ACTION_UP){
								SmartCommunitySelectorView pSmartCommunitySelectorView = new SmartCommunitySelectorView();
								pSmartCommunitySelectorView.createAndShow(self);
							}
							return false;
						}
					});
		
				 sysButton = new Button(Base.currentActivityContext);	
				 sysButton.setBackgroundResource(R.drawable.sys);
				 // The scan button is added to the search area after the transparent cover, so it
				 // lies above it, and taps on its 41x41 square open the scan screen instead of
				 // search. With width 480 it spans x 318 to 359 inside the area.
				 Base.loadView(pSearchContentCorectView,sysButton,width*3/4-42,10,41,41);
				    sysButton.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN) {
								
							}else if(event.getAction()==MotionEvent.ACTION_UP){
								Base.pSysController.handleJumpToNormalForm(Base.ActivityID_ScanActivity);
							}
							return false;
						}
					});
		    
	    	
	    }else if(styleSelected==2) {
	    			
	    	int pReturnButton_x = 6;
	    	int pReturnButton_y = 6;
	 	    int pReturnButton_width = 32;
	 	    int pReturnButton_height = 32;
		      
			int pTitle_x = 1*(60);
	    	int pTitle_y = 0;
	 	    int pTitle_width = width - 2*(60);
	 	    int pTitle_height = height;
		      
		       
		    goBackButton = new Button(Base.currentActivityContext);
		    goBackButton.setBackgroundResource(R.drawable.backicon1);
			Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
			
			// Base.hideWedReturn is a one-shot flag: the first style 2 bar built while it is set
			// hides its back button and clears the flag, so later bars show the button again.
			if(Base.hideWedReturn == true) {
				goBackButton.setVisibility(View.INVISIBLE);
				Base.hideWedReturn = false;
			}

	  	  goBackButton.setTag(1);
		  goBackButton.setOnTouchListener(new OnTouchListener() {
		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
			  	// This back button acts on the down event, so the return happens on touch without
			  	// waiting for release; styles 10 and 11 act on release instead.
			  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
		            Base.pSysController.handleReturn();
		        } else if(event.getAction()==MotionEvent.ACTION_UP) {
		        }

		        return false;
		      }
		    });
		    
		    titleInfo = new TextView(Base.currentActivityContext);
		    titleInfo.setText(titleStr);
		    titleInfo.setTextSize(18);
		    titleInfo.setGravity(Gravity.CENTER);
		    titleInfo.setTextColor(Color.WHITE);
		    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);

	    }else if(styleSelected==3) {
	    		    	      
	         int goodsButton_width = 67;
	         int goodsButton_height = 28;
	       	 int goodsButton_x = width/2 - goodsButton_width;
	         int goodsButton_y = 10;
	       	
	         
	       	 int shopButton_x = width/2;
	         int shopButton_y = 10;
	    	 int shopButton_width =  goodsButton_width;
	    	 int shopButton_height =  goodsButton_height;
		      
		    int searchButton_x = width - 50;
			int searchButton_y = 8;
			int searchButton_width = 40;
			int searchButton_height = 34;
	    	 
	      
	      
	       goGoodsButton = new Button(Base.currentActivityContext);
							
			Base.loadView(view,goGoodsButton,goodsButton_x,goodsButton_y,goodsButton_width,goodsButton_height);
			goGoodsButton.setBackgroundResource(R.drawable.goodsb);
			 
			goGoodsButton.setTag(1);
			
			goGoodsButton.setPadding(0,0,0,0);
	
	
	       goShopButton = new Button(Base.currentActivityContext);
		 
		  	Base.loadView(view,goShopButton,shopButton_x,shopButton_y,shopButton_width,shopButton_height);
		  	goShopButton.setBackgroundResource(R.drawable.shopa);
		  	 
		  	goShopButton.setTag(1);
		  	
		  	goShopButton.setPadding(0, 0, 0, 0);
		  	
		  	goShopButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						//jump to findshopActiviy
						Base.pSysController.handleFormJumpToRoot(Base.ActivityID_FindShopActivity);
					}
					return false;
				}
			});

		  	
		
		
		  	
			pSearchButton = new Button(Base.currentActivityContext);
			
			pSearchButton.setBackgroundResource(R.drawable.search);
			pSearchButton.setTextColor(Color.WHITE);
			pSearchButton.setTextSize(18);
			Base.loadView(view,pSearchButton,searchButton_x,searchButton_y,searchButton_width,searchButton_height);
			pSearchButton.setTag(1);
			
			// A view keeps one touch listener, so the listener set below replaces this one, and
			// its toggle never takes effect on this button.
			pSearchButton.setOnTouchListener(new OnTouchListener());
			pSearchButton.setPadding(0, 0, 0, 0);
			
			pSearchButton.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						 Base.pSysController.handleJumpToNormalForm(Base.ActivityID_SearchContentActivity);
					}
					return false;
				}
			});
			
		  	
	    	
	    
	    }else if(styleSelected==4) {
	    		    	      
	         int goodsButton_width = 67;
	         int goodsButton_height = 28;
	         int goodsButton_x = width/2 - goodsButton_width;
	         int goodsButton_y = 10;
	       	
	         
	         int shopButton_x = width/2;
	         int shopButton_y = 10;
	         int shopButton_width =  goodsButton_width;
	    	 int shopButton_height =  goodsButton_height;
		      
		    int searchButton_x = width - 50;
			int searchButton_y = 8;
			int searchButton_width = 40;
			int searchButton_height = 34;
	    	 
	      
	      
	    goGoodsButton = new Button(Base.currentActivityContext);
						
		Base.loadView(view,goGoodsButton,goodsButton_x,goodsButton_y,goodsButton_width,goodsButton_height);
		goGoodsButton.setBackgroundResource(R.drawable.goodsa);
		 
		goGoodsButton.setTag(1);
		
		goGoodsButton.setPadding(0,0,0,0);
		
		goGoodsButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					Base.pSysController.handleFormJumpToRoot(Base.ActivityID_FindGoodsActivity);
				}
				return false;
			}
		});

	       goShopButton = new Button(Base.currentActivityContext);
		 
		  	Base.loadView(view,goShopButton,shopButton_x,shopButton_y,shopButton_width,shopButton_height);
		  	goShopButton.setBackgroundResource(R.drawable.shopb);
		  	 
		  	goShopButton.setTag(1);
		  	
		  	goShopButton.setPadding(0, 0, 0, 0);
		

		  	
			pSearchButton = new Button(Base.currentActivityContext);
			
			pSearchButton.setBackgroundResource(R.drawable.search);
			pSearchButton.setTextColor(Color.WHITE);
			pSearchButton.setTextSize(18);
			Base.loadView(view,pSearchButton,searchButton_x,searchButton_y,searchButton_width,searchButton_height);
			pSearchButton.setTag(1);
			pSearchButton.setOnTouchListener(new OnTouchListener());
		pSearchButton.setPadding(0, 0, 0, 0);
		
		pSearchButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					 Base.pSysController.handleJumpToNormalForm(Base.ActivityID_SearchContentActivity);
				}
				return false;
			}
		});
		
		  		
	}else if(styleSelected==5){
		   
		    int pReturnButton_x = 6;
	    	int pReturnButton_y = 6;
	 	    int pReturnButton_width = 32;
	 	    int pReturnButton_height = 32;
	 	    
		      int pGoToMainButton_x = width - 1*(60);
		      int pGoToMainButton_y = 0;
		      int pGoToMainButton_width = 1*(60);
		      int pGoToMainButton_height = height;
	 	    
		    	int pTitle_x = 1*(60);
	    	int pTitle_y = 0;
	 	    int pTitle_width = width - 2*(60);
	 	    int pTitle_height = height;
		      
		       
		    goBackButton = new Button(Base.currentActivityContext);
		    goBackButton.setBackgroundResource(R.drawable.backicon1);
			Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
			

	  	  goBackButton.setTag(1);
		  goBackButton.setOnTouchListener(new OnTouchListener() {
		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
			  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
		            Base.pSysController.handleReturn();
		        } else if(event.getAction()==MotionEvent.ACTION_UP) {
		        }

		        return false;
		      }
		    });
		    
		    titleInfo = new TextView(Base.currentActivityContext);
		    titleInfo.setText(titleStr);
		    titleInfo.setTextSize(18);
		    titleInfo.setGravity(Gravity.CENTER);
		    titleInfo.setTextColor(Color.WHITE);
		    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
		    
		    
		    Button pJumpToMainPage = new Button(Base.currentActivityContext);
		    pJumpToMainPage.setText("首页");
		    pJumpToMainPage.setTextColor(Color.WHITE);
		    pJumpToMainPage.setBackgroundColor(Color.rgb(102, 204, 51));
			Base.loadView(view,pJumpToMainPage,pGoToMainButton_x,pGoToMainButton_y,pGoToMainButton_width,pGoToMainButton_height);
		  	 
			pJumpToMainPage.setTag(1);
		  	
			pJumpToMainPage.setPadding(0, 0, 0, 0);
			
			pJumpToMainPage.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						// Acts on the down event and jumps to the main screen as the new root.
						Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						
					}
					return false;
				}
			});
		  	
			
				   
		
		  	
	    
	   }else if(styleSelected==6){
		   
		   int pGoToMainButton_x = width - 1*(60);
	 	    
		    int pTitle_x = 1*(60);
	    	int pTitle_y = 0;
	 	    int pTitle_width = width - 2*(60);
	 	    int pTitle_height = height;
		    
		    titleInfo = new TextView(Base.currentActivityContext);
		    titleInfo.setText(titleStr);
		    titleInfo.setTextSize(18);
		    titleInfo.setGravity(Gravity.CENTER);
		    titleInfo.setTextColor(Color.WHITE);
		    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
		    
		    
		    	   
		
		   }else if(styleSelected==7){
		   
		    int pReturnButton_x = 6;
	    	int pReturnButton_y = 6;
	 	    int pReturnButton_width = 32;
	 	    int pReturnButton_height = 32;
	 	    
		    int addItemButton_y = 0;
		    int addItemButton_width = 1*(60);
		    int addItemButton_height = height;
		      
		    int pTitle_x =1*(60);
	    	int pTitle_y = 0;
	 	    int pTitle_width = width - 2*(60);
	 	    int pTitle_height = height;
		       
		    goBackButton = new Button(Base.currentActivityContext);
		    goBackButton.setBackgroundResource(R.drawable.backicon1);
			Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
			

	  	  goBackButton.setTag(1);
		  goBackButton.setOnTouchListener(new OnTouchListener() {
		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
			  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
		            Base.pSysController.handleReturn();
		        } else if(event.getAction()==MotionEvent.ACTION_UP) {
		        }

		        return false;
		      }
		    });
		    
		    titleInfo = new TextView(Base.currentActivityContext);
		    titleInfo.setText(titleStr);
		    titleInfo.setTextSize(18);
		    titleInfo.setGravity(Gravity.CENTER);
		    titleInfo.setTextColor(Color.WHITE);
		    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
		    
		    
		    addItemButton = new Button(Base.currentActivityContext);
		    addItemButton.setText("添加");
		    addItemButton.setTextColor(Color.WHITE);
		    addItemButton.setBackgroundColor(Color.rgb(102, 204, 51));
			// The add button starts at width-80 and is 60 wide, so it ends 20 pixels short of the
			// right edge; with width 480 it spans 400 to 460.
			Base.loadView(view,addItemButton,width - (1*(60)+20),addItemButton_y,addItemButton_width,addItemButton_height);
		  	 
			addItemButton.setTag(1);
			
			addItemButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						
						// Runs on the down event and requires the owning screen passed to init to
						// be a MemberAddressHistoryViewActivity.
						MemberAddressHistoryViewActivity pMemberAddressHistoryViewActivity = (MemberAddressHistoryViewActivity) parent;
						pMemberAddressHistoryViewActivity.handleAdd();
						
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						
					}
					return false;
				}
			});
			
			
		  	
	    }else if(styleSelected==8) {
	    	
	    	int pReturnButton_x = 6;
	    	int pReturnButton_y = 6;
	 	    int pReturnButton_width = 32;
	 	    int pReturnButton_height = 32;
	 	    
		    int pDeleteCartData_x = width - 1*(60);
		      
		    int pTitle_x =1*(60);
	    	int pTitle_y = 0;
	 	    int pTitle_width = width - 2*(60);
	 	    int pTitle_height = height;
		       
		    goBackButton = new Button(Base.currentActivityContext);
		    goBackButton.setBackgroundResource(R.drawable.backicon1);
			Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
		  	 goBackButton.setTag(1);
			 goBackButton.setOnTouchListener(new OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
				  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
			            Base.pSysController.handleReturn();
			        }else{
			        
			        }

			        return false;
			      }
			    });
		    
		    titleInfo = new TextView(Base.currentActivityContext);
		    titleInfo.setText(titleStr);
		    titleInfo.setTextSize(18);
		    titleInfo.setGravity(Gravity.CENTER);
		    titleInfo.setTextColor(Color.WHITE);
		    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
		    
		    
		    Button pDeleteCartData= new Button(Base.currentActivityContext);
		    pDeleteCartData.setText("清空");
		    pDeleteCartData.setTextColor(Color.WHITE);
		    pDeleteCartData.setBackgroundColor(Color.rgb(102, 204, 51));
			Base.loadView(view,pDeleteCartData,pDeleteCartData_x,0,60,height);
		    
		  	 
			pDeleteCartData.setTag(1);
		  	
			pDeleteCartData.setPadding(0, 0, 0, 0);
			
			pDeleteCartData.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						// The cart is cleared first and the owning CartViewActivity reloads
						// afterwards, so the reload shows the emptied cart; parent must be that
						// activity type.
						Base.pSysController.clearCart();
						
						CartViewActivity pCartViewActivity = (CartViewActivity) parent;
						pCartViewActivity.loadData();
					}
					return false;
				}
			});
	    	
	    	
	    }else if(styleSelected==9){
			
			   int pReturnButton_x = 6;
		    	int pReturnButton_y = 6;
		 	    int pReturnButton_width = 32;
		 	    int pReturnButton_height = 32;
		 	    
			   int pGoToMainButton_x = width - 1*(60);
		      int pGoToMainButton_y = 0;
		      int pGoToMainButton_width = 1*(60);
		      int pGoToMainButton_height = height;
		 	    
			 int pTitle_x = 1*(60);
		    	int pTitle_y = 0;
		 	    int pTitle_width = width - 2*(60);
		 	    int pTitle_height = height;
			      
			       
			    goBackButton = new Button(Base.currentActivityContext);
			    goBackButton.setBackgroundResource(R.drawable.backicon1);
				Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
				

		  	  goBackButton.setTag(1);
			  goBackButton.setOnTouchListener(new OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
				  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
			            Base.pSysController.handleReturn();
			        } else if(event.getAction()==MotionEvent.ACTION_UP) {
			        }

			        return false;
			      }
			    });
			    
			    titleInfo = new TextView(Base.currentActivityContext);
			    titleInfo.setText(titleStr);
			    titleInfo.setTextSize(18);
			    titleInfo.setGravity(Gravity.CENTER);
			    titleInfo.setTextColor(Color.WHITE);
			    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
			    
			    
			    Button pJumpToMainPage = new Button(Base.currentActivityContext);
			    pJumpToMainPage.setText("结算");
			    pJumpToMainPage.setTextColor(Color.WHITE);
			    pJumpToMainPage.setBackgroundColor(Color.rgb(102, 204, 51));
				Base.loadView(view,pJumpToMainPage,pGoToMainButton_x,pGoToMainButton_y,pGoToMainButton_width,pGoToMainButton_height);
			  	 
				pJumpToMainPage.setTag(1);
			  	
				pJumpToMainPage.setPadding(0, 0, 0, 0);
				
				pJumpToMainPage.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_DOWN) {
							Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);
						}else if(event.getAction()==MotionEvent.ACTION_UP){
							
						}
						return false;
					}
				});
				
		   
	    	
	    }
	    
	    // A separate if chain that matches only 10 or 11, values for which the chain above built
	    // nothing.
	    if(styleSelected==11) {
		       
				// Style 11: a back button acting on release, a search box starting 60 pixels in,
				// and a scan button near the right edge of the screen.
				int pReturnButton_x = 6;
		    	int pReturnButton_y = 6;
		 	    int pReturnButton_width = 32;
		 	    int pReturnButton_height = 32;
		 	    
			     int searchButton_x = 1*(60);
		      
		       
		    goBackButton = new Button(Base.currentActivityContext);
		    goBackButton.setBackgroundResource(R.drawable.backicon1);
			Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
			

	  	  goBackButton.setTag(1);
		  goBackButton.setOnTouchListener(new OnTouchListener() {
		  @Override
		  public boolean onTouch(View v, MotionEvent event) {
			  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
			            
			        } else if(event.getAction()==MotionEvent.ACTION_UP) {
			        	Base.pSysController.handleReturn();
			        }

		        return false;
		      }
		    });
		   
		    AbsoluteLayout pSearchContentCorectView = new AbsoluteLayout(Base.currentActivityContext);
	      	Base.loadView(view, pSearchContentCorectView, searchButton_x, 0 , width*3/4, height);
		  
		    ImageView pUIImageView = new ImageView(parentContext);
			// Here the underline is width*3/4-40 wide, and the right tick at width*3/4-31 marks
			// its end. With width 480 the line covers 10 to 330 within the area, and the tick
			// spans 329 to 330.
			Base.loadView(pSearchContentCorectView, pUIImageView,10, height-5, width*3/4-40, 1);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline1));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
			
			pUIImageView = new ImageView(parentContext);
			Base.loadView(pSearchContentCorectView, pUIImageView,10, height-9, 1,4);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
			
			
			pUIImageView = new ImageView(parentContext);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
			
			pUIImageView = new ImageView(parentContext);
			Base.loadView(pSearchContentCorectView, pUIImageView,width*3/4-31, height-9,1,4);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.whiteline2));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
			
			
			pUIImageView = new ImageView(parentContext);
			Base.loadView(pSearchContentCorectView, pUIImageView,20, 20,  22, 18);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.search));
			pUIImageView.setScaleType(ScaleType.FIT_XY);
					
			TextView pSearchContentsHintView = new TextView(Base.currentActivityContext);
			// The hint shows Base.searchContent_goods instead of fixed text, so it reflects
			// whatever that shared value holds when the bar is built.
			pSearchContentsHintView.setText(Base.searchContent_goods);
			pSearchContentsHintView.setTextSize(16);
			pSearchContentsHintView.setGravity(Gravity.LEFT);
			pSearchContentsHintView.setGravity(Gravity.CENTER);
			pSearchContentsHintView.setTextColor(Color.WHITE);
			Base.loadView(pSearchContentCorectView, pSearchContentsHintView,40, 20,width*3/4-80, 20);
			
			Button pShowSearchContent = new Button(Base.currentActivityContext);	
			pShowSearchContent.setBackgroundColor(Color.rgb(255, 255, 255));
			pShowSearchContent.setAlpha((float) 0.01);
				Base.loadView(pSearchContentCorectView,pShowSearchContent,0,0,width*3/4,height);
				pShowSearchContent.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN) {
						
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						Base.pSysController.handleJumpToNormalForm(Base.ActivityID_SearchContentActivity);
					}
					return false;
				}
			});	
						
					sysButton = new Button(Base.currentActivityContext);	
					 sysButton.setBackgroundResource(R.drawable.sys);
					 // Placed in the bar itself at Base.appScreenWidth-50, so its position follows
					 // the screen width, not the width given to loadUI. With both at 480 it spans
					 // 430 to 471, right of the search area, which ends at 420.
					 Base.loadView(view,sysButton,Base.appScreenWidth-50,10,41,41);
					  
					  sysButton.setOnTouchListener(new OnTouchListener() {
							
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if(event.getAction()==MotionEvent.ACTION_DOWN) {
									
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									Base.pSysController.handleJumpToNormalForm(Base.ActivityID_ScanActivity);
								}
								return false;
							}
						});
	    }else if(styleSelected==10) {
	
	 		    // Style 10: a back button acting on release, a title, and a cart button at the top
	 		    // right.
	 		    int pReturnButton_x = 6;
		    	int pReturnButton_y = 6;
		 	    int pReturnButton_width = 32;
		 	    int pReturnButton_height = 32;
		       
			     int pTitle_x = 1*(60);
		         int pTitle_y = 0;
		         int pTitle_width = width - 2*(60);
		         int pTitle_height = height;
			   
				
			     int cartButton_x = width - 32 - 6;
		         int cartButton_y = 16;
		         int cartButton_width = 28;
		         int cartButton_height = 28;
			      
			       
			    goBackButton = new Button(Base.currentActivityContext);
			    goBackButton.setBackgroundResource(R.drawable.backicon1);
				Base.loadView(view,goBackButton,pReturnButton_x,pReturnButton_y,pReturnButton_width,pReturnButton_height);
				

		  	  goBackButton.setTag(1);
			  goBackButton.setOnTouchListener(new OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
				  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
			            
			        } else if(event.getAction()==MotionEvent.ACTION_UP) {
			        	Base.pSysController.handleReturn();
			        }

			        return false;
			      }
			    });
			    
			    titleInfo = new TextView(Base.currentActivityContext);
			    titleInfo.setText(titleStr);
			    titleInfo.setTextSize(18);
			    titleInfo.setGravity(Gravity.CENTER);
			    titleInfo.setTextColor(Color.WHITE);
			    Base.loadView(view,titleInfo,pTitle_x,pTitle_y,pTitle_width,pTitle_height);
			    
			    goBackButton = new Button(Base.currentActivityContext);
			    goBackButton.setBackgroundResource(R.drawable.cart41);
				// The cart button is 28x28 at x width-38 and y 16; with width 480 it spans 442 to
				// 470, ending 10 pixels from the right edge.
				Base.loadView(view,goBackButton,cartButton_x,cartButton_y,cartButton_width,cartButton_height);
				

			  goBackButton.setOnTouchListener(new OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
				  	if(event.getAction()==MotionEvent.ACTION_DOWN) {
			            
			        } else if(event.getAction()==MotionEvent.ACTION_UP) {
			        	
			        	// Opens the cart screen on release through handleJumpToNormalForm, not as
			        	// a new root.
			        	Base.pSysController.handleJumpToNormalForm(Base.ActivityID_CartViewActivity);
			        }

			        return false;
			      }
			    });

	    }
	    
	    
		return true;

	}

	/**
	 * Does nothing and always returns true.
	 */
	public boolean loadData() {

		return true;
	}
	
	/**
	 * Refreshes the community label from the shared data buffer. Unlike loadUI, it leaves the
	 * current text unchanged when the value is "NULL". It writes to communityNameSelected, which
	 * only style 1 creates, so on any other style the field is null.
	 */
	public void CommunitySelected() {
		if(Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected==null) {
			communityNameSelected.setText("");
		}else if(!Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected.equals("NULL")) {
			communityNameSelected.setText(Base.pSysController.pSystemDataBuffer.defaultCommunityNameSelected);
		}
	}
	
	/**
	 * Builds a state-dependent background from three drawable ids, in the order normal, selected,
	 * pressed; the array needs at least three entries.
	 */
	class ButtonStyle extends View{
		  
		  public ButtonStyle(Context context) {  
		        super(context);  
		    }  
		  
		   	public StateListDrawable setbg(Integer[] mImageIds){
		   		StateListDrawable bg = new StateListDrawable();  
		        Drawable normal = this.getResources().getDrawable(mImageIds[0]);  
		        Drawable selected = this.getResources().getDrawable(mImageIds[1]);  
		        Drawable pressed = this.getResources().getDrawable(mImageIds[2]);  
		        
		        // StateListDrawable uses the first entry whose state set matches. Pressed is
		        // therefore listed before focused and enabled, and EMPTY_STATE_SET comes last as
		        // the fallback for any state.
		        bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
		        bg.addState(View.ENABLED_FOCUSED_STATE_SET, selected);
		        bg.addState(View.ENABLED_STATE_SET, normal);
		        bg.addState(View.FOCUSED_STATE_SET, selected);
		        bg.addState(View.EMPTY_STATE_SET, normal);
		        
		        return bg;
		   	}
	}
	/**
	 * The listener type that every anonymous listener in loadUI extends. Its own onTouch flips
	 * searechContentType on each down event and relabels pSearchContentTypeSelectButton, 0 as "商品"
	 * and 1 as "商店"; returning true consumes the whole gesture.
	 */
	public class OnTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
	
			if (event.getAction() == MotionEvent.ACTION_DOWN) {// 如果不是移动，抬起等事件
	
				// Any value other than 0 becomes 0, so the flag returns to 0 or 1 even if it was
				// set to something else.
				if(searechContentType==0) {
					searechContentType = 1;
				}else {
					searechContentType = 0;
				}

				if(searechContentType==0) {
					pSearchContentTypeSelectButton.setText("商品");
				}else {
					pSearchContentTypeSelectButton.setText("商店");
				}
					
			}
			return true;
		}
	}
	
	/**
	 * Attached to style 1's transparent button over the whole community area; on release it hands
	 * self to a new SmartCommunitySelectorView.
	 */
	public class SelectCommunityOnTouchListener implements View.OnTouchListener{

		/**
		 * Unlike the inner listeners, this one returns true. A single gesture therefore delivers
		 * down, any moves and up here; only the up opens the selector, as in the inner listeners.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_UP) {
				SmartCommunitySelectorView pSmartCommunitySelectorView = new SmartCommunitySelectorView();
				pSmartCommunitySelectorView.createAndShow(self);
			}
			return true;
		}
	}
}
