/*
 * Builds a search screen by hand on an AbsoluteLayout, with a back button, a selector that
 * switches between goods (type 0) and shops (type 1), a text field, a search button and a list of
 * past search words. The history for each type is one '&'-joined string held in
 * Base.pSysController.pSystemDataBuffer. The inner adapter splits the string for the current type
 * into serviceDataList, and the list shows those words. The search button puts a new word at the
 * front, keeps at most 20 words, saves the buffer, calls doSearch and closes the activity. Each
 * lifecycle callback writes this activity back into Base's static fields, and loadUI builds every
 * widget through Base.currentActivityContext.
 */
package com.example.smartcommunityclient;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.ClearEditText;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchContentActivity extends Activity{

	/**
	 * Root container for every widget on this screen; created once in loadUI and placed inside
	 * view at the app start position.
	 */
	AbsoluteLayout panel;
	/**
	 * Set to true only after loadUI has built the whole screen, so later calls to loadUI add
	 * nothing a second time.
	 */
	public boolean isUILoaded=false;
	public AbsoluteLayout view;
    ClearEditText searchContent;
    
    Button pSearchContentTypeSelectButton;
	/**
	 * 0 means goods and 1 means shops; it picks which history string is read and written, and it
	 * is passed to doSearch.
	 */
	public int searechContentType;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_content);
		// These assignments come before loadUI because loadUI builds every widget with
		// Base.currentActivityContext; onStart, onRestart and onResume repeat them so Base points
		// at this activity whenever it comes back to the front.
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchContentActivity;
		Base.currentActivity=this;
		
		// The layout container must be found before loadUI, which attaches panel to it.
		view=(AbsoluteLayout)findViewById(R.id.FormDisplayPanel);
		view.setBackgroundColor(Color.WHITE);
		loadUI();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchContentActivity;
		Base.currentActivity=this;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchContentActivity;
		Base.currentActivity=this;		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Base.currentActivity=this;
		Base.currentActivityContext=this;
		Base.currentFirstLevelActivityID=Base.ActivityID_SearchContentActivity;
		Base.currentActivity=this;
	}
	
    /**
     * The type-picker overlay currently on panel, if there is one; showMenu replaces it and each
     * menu choice removes it.
     */
    AbsoluteLayout menuView;
    /**
     * Each call replaces the overlay on panel with a new one. Picking either entry removes the
     * overlay stored in menuView.
     */
    public void showMenu()
    {
        // Removing the old overlay before making a new one keeps at most one menu on panel when
        // the selector is tapped again while the menu is open.
        panel.removeView(menuView);
        menuView=new AbsoluteLayout(Base.currentActivityContext);
        // The 100x100 overlay sits at (30,34), just under the type selector at (50,8).
        Base.loadView(panel, menuView, 30, 34, 100, 100);
       
        ImageView _ImageView = new ImageView(Base.currentActivityContext);
        Base.loadView(menuView, _ImageView, 0, 0, 100, 100);
        _ImageView.setImageBitmap(Base.readBitMap(R.drawable.menu));
        
        Button selectGoodsButton=new Button(Base.currentActivityContext);
        selectGoodsButton.setBackgroundResource(R.drawable.white);
        selectGoodsButton.setTextColor(Color.WHITE);
        selectGoodsButton.setTextSize(18);
        // The two buttons split the overlay into halves: goods takes y 0 to 50 and shops takes y
        // 50 to 100.
        Base.loadView(menuView, selectGoodsButton, 0, 0, 100, 50);
        selectGoodsButton.setPadding(0, 0, 0, 0);
        selectGoodsButton.setOnTouchListener(new Button.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP acts; returning false leaves the touch to the button's default
				// handling.
				if (event.getAction()==MotionEvent.ACTION_DOWN){
					}else if (event.getAction()==MotionEvent.ACTION_UP){
						panel.removeView(menuView);
						pSearchContentTypeSelectButton.setText("搜商品");
						searechContentType=0;
						// Reloads the list so the history shown matches the type just chosen.
						_SearchRecorderList.loadData(searechContentType);
					}
				return false;
			}
        });
        
        Button selectShopButton=new Button(Base.currentActivityContext);
        selectShopButton.setBackgroundResource(R.drawable.white);
        selectShopButton.setTextColor(Color.WHITE);
        selectShopButton.setTextSize(18);
        Base.loadView(menuView, selectShopButton, 0, 50, 100, 50);
        selectShopButton.setPadding(0, 0, 0, 0);
        selectShopButton.setOnTouchListener(new Button.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_DOWN){
					}else if (event.getAction()==MotionEvent.ACTION_UP){
						panel.removeView(menuView);
						pSearchContentTypeSelectButton.setText("搜商店");
						searechContentType=1;
						_SearchRecorderList.loadData(searechContentType);
					}
				return false;
			}
        });
    }

	public boolean loadUI(){
		if(!isUILoaded){
			int panel_width,panel_height;
			int panel_x,panel_y;
			panel_x=Base.appStartPosition_x;
			panel_y=Base.appStartPosition_y;
			panel_width=Base.appScreenWidth;
			panel_height=Base.appScreenHeight;
			panel=new AbsoluteLayout(Base.currentActivityContext);
			// The panel covers the full app area given by Base's start position and screen size.
			Base.loadView(view, panel, panel_x, panel_y, panel_width, panel_height);
			panel.setBackgroundColor(Color.rgb(240, 240, 240));
			
			int topBarCtrl_width;
			topBarCtrl_width=Base.appScreenWidth;
			//======= 搜索条UI =========
			int pReturnButton_x,pReturnButton_y;
			int pReturnButton_width,pReturnButton_height;
			pReturnButton_x=6;
			pReturnButton_y=6;
			pReturnButton_width=32;
			pReturnButton_height=32;
			Button pReturnButton;
			pReturnButton=new Button(Base.currentActivityContext);
			pReturnButton.setBackgroundResource(R.drawable.backicongreen);
			Base.loadView(panel, pReturnButton, pReturnButton_x, pReturnButton_y, pReturnButton_width, pReturnButton_height);
			
			// The back button takes the same handleReturn path as the hardware back key in
			// onKeyDown; returning true consumes the touch.
			pReturnButton.setOnTouchListener(new Button.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()==MotionEvent.ACTION_DOWN){
						}else if (event.getAction()==MotionEvent.ACTION_UP){
							Base.pSysController.handleReturn();
						}
					return true;
				}
	        });
				
			int searchContent_x,searchContent_y;
			int searchContent_width,searchContent_height;
			searchContent_x=120;
			searchContent_y=8;
			searchContent_width=180;
			searchContent_height=42;
			searchContent = new ClearEditText(Base.currentActivityContext);
			searchContent.setHintTextColor(Color.LTGRAY);
			searchContent.setHint("查找商品或店铺");
			searchContent.setMaxLines(1);
			searchContent.setSingleLine(true);
			searchContent.setTextSize(16);
			searchContent.setTextColor(Color.GRAY);
			searchContent.setBackgroundColor(Color.rgb(240, 240, 240));
			searchContent.setGravity(Gravity.CENTER);
			Base.loadView(panel, searchContent, searchContent_x, searchContent_y, searchContent_width, searchContent_height);
			
			ImageView pUIImageView;
			pUIImageView = new ImageView(Base.currentActivityContext);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline1));
			// A green underline runs from x=50 to width-60, with 1x4 ticks at 50, 110 and
			// width-60; for a width of 320 the line starts at 50 and is 211 wide.
			Base.loadView(panel, pUIImageView,50,39, topBarCtrl_width-60-50+1, 1);
			
			pUIImageView = new ImageView(Base.currentActivityContext);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline2));
			Base.loadView(panel, pUIImageView,50,35, 1, 4);    
			
			pUIImageView = new ImageView(Base.currentActivityContext);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline2));
			Base.loadView(panel, pUIImageView,110,35, 1,4);    
		
			pUIImageView = new ImageView(Base.currentActivityContext);
			pUIImageView.setImageBitmap(Base.readBitMap(R.drawable.greenline2));
			Base.loadView(panel, pUIImageView,topBarCtrl_width-60,35, 1,4);
			
			// Each time the UI is built, the search type starts as goods, matching the selector's
			// starting label.
			searechContentType=0;
			pSearchContentTypeSelectButton=new Button(Base.currentActivityContext);
			pSearchContentTypeSelectButton.setBackgroundResource(R.drawable.white);
			Base.loadView(panel, pSearchContentTypeSelectButton,50,8, 64, 32);
			pSearchContentTypeSelectButton.setPadding(0, 0, 0, 0);
			pSearchContentTypeSelectButton.setText("搜商品");
			pSearchContentTypeSelectButton.setTextColor(Color.rgb(102, 204, 51));
			pSearchContentTypeSelectButton.setOnTouchListener(new Button.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()==MotionEvent.ACTION_DOWN){
						}else if (event.getAction()==MotionEvent.ACTION_UP){
							showMenu();
						}
					return false;
				}
	        });
			
			Button pSearchButton=new Button(Base.currentActivityContext);
			pSearchButton.setBackgroundColor(Color.rgb(102, 204, 51));
			pSearchButton.setTextColor(Color.WHITE);
			pSearchButton.setTextSize(16);
			pSearchButton.setText("搜索");
			// The search button is right-aligned 2 px from the edge: for a width of 320, x =
			// 320-50-2 = 268.
			Base.loadView(panel, pSearchButton, Base.appScreenWidth-50-2,10+2, 50, 28);
			pSearchButton.setPadding(0, 0, 0, 0);
			pSearchButton.setOnTouchListener(new Button.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction()==MotionEvent.ACTION_DOWN){
						}else if (event.getAction()==MotionEvent.ACTION_UP){
							// Input is trimmed; blank input returns at once, with no history
							// change and no search.
							String input=searchContent.getText().toString().trim();
							if(input.equals("")){
								return false;
							}
							if(searechContentType==0){
								if(!Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods.trim().equals("")){
									    String code;
										boolean ifFind=false;
										// The duplicate check looks at serviceDataList, the words
										// currently shown for the selected type, and stops at the
										// first match; a repeated word leaves the history as it
										// is, so it is not moved to the front.
										for(int i=0;_SearchRecorderList.serviceDataList!=null && i<_SearchRecorderList.serviceDataList.size();i++)
										{
											String words=(String)_SearchRecorderList.serviceDataList.get(i);
											if(words.equals(input))
											{
												ifFind=true;
												break;
											}
										}
										if(ifFind==true)
										{
										}else
										{
											int keyWordList_max_count=20;
											// Putting the new word first keeps the history
											// newest-first.
											Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods=input+"&"+Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods;
											
									        Pattern splitSign=Pattern.compile("&");
											code=Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods.trim();
											// Any input that contains '&' is split here and stored
											// as separate words.
											String[] keyWordListTemp=splitSign.split(code);
											
											int count=keyWordListTemp.length;
											// Caps the history at 20 entries: 20 stored words plus
											// a new "x" give 21 tokens, the count drops to 20, and
											// the rebuild below leaves out the oldest word.
											if(count>keyWordList_max_count)
											{
												count=keyWordList_max_count;      
											}
											
											// The string is rebuilt from token 0 so that no '&' is
											// left at the start or the end.
											code=keyWordListTemp[0];
											for(int i=1;i<count;i++)
											{
												code=code+"&"+keyWordListTemp[i];
											}  
											Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods=code;
										}
								}else
								{
									// With no history yet, the input becomes the whole string,
									// with no separator.
									Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods=input;
								}
								// The buffer is saved on every path, including when the word was a
								// duplicate.
								Base.pSysController.pSystemDataBuffer.saveData();
								
							}else
							{
								// Same steps as the goods branch, applied to
								// searchWordHistoryForShop.
								if(!Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop.trim().equals("")){
									String code;
									boolean ifFind=false;
										for(int i=0;_SearchRecorderList.serviceDataList!=null && i<_SearchRecorderList.serviceDataList.size();i++)
										{
											String words=(String)_SearchRecorderList.serviceDataList.get(i);
											if(words.equals(input))
											{
												ifFind=true;
												break;
											}
										}
										if(ifFind==true)
										{
										}else
										{
											int keyWordList_max_count=20;
											Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop=input+"&"+Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop;
											
									        Pattern splitSign=Pattern.compile("&");
											code=Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop.trim();
											String[] keyWordListTemp=splitSign.split(code);
											
											int count=keyWordListTemp.length;
											if(count>keyWordList_max_count)
											{
												count=keyWordList_max_count;      
											}
											
											code=keyWordListTemp[0];
											for(int i=1;i<count;i++)
											{
												code=code+"&"+keyWordListTemp[i];
											}  
											Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop=code;
										}
								}else
								{
									Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop=input;
								}
								Base.pSysController.pSystemDataBuffer.saveData();
							}
							// The search runs with the current type and the trimmed input, then
							// the screen closes; Base.currentActivity is this activity, set during
							// the lifecycle callbacks.
							Base.pSysController.doSearch(searechContentType, input);
							Base.currentActivity.finish();
							
						}
					return false;
				}
	        });
			//=========== 历史记录 ================
			int lsWord_x,lsWord_y;
			int lsWord_width,lsWord_height;
			lsWord_x=10;
			lsWord_y=50;
			lsWord_width=100;
			lsWord_height=32;
			TextView _TextView=new TextView(Base.currentActivityContext);
			_TextView.setText("历史记录");
			_TextView.setTextSize(16);
			_TextView.setGravity(Gravity.LEFT);
			_TextView.setTextColor(Color.DKGRAY);
			Base.loadView(panel, _TextView, lsWord_x, lsWord_y, lsWord_width, lsWord_height);
			
			int line_x,line_y;
			int line_width,line_height;
			line_x=10;
			// The divider goes 4 px below the label: 50+32+4 = 86.
			line_y=lsWord_y+lsWord_height+4;
			line_width=Base.appScreenWidth-20;
			line_height=1;
			ImageView _ImageView = new ImageView(Base.currentActivityContext);
			_ImageView.setImageBitmap(Base.readBitMap(R.drawable.line));
			Base.loadView(panel, _ImageView, line_x,line_y, line_width, line_height);
			
			int table_x,table_y;
			int table_width,table_height;
			table_x=0;
			table_y=line_y+line_height;
			table_width=Base.appScreenWidth;
			// The list fills the space under the divider: it starts at y=87 and its height is
			// screenHeight-87.
			table_height=Base.appScreenHeight-line_y-line_height;
			//========== 列表框 =====================
			_SearchRecorderList=new SearchRecorderList();
			// Order matters: loadUI attaches the ListView and sets this adapter on it, then
			// loadData fills serviceDataList and notifies the list.
			_SearchRecorderList.init(this);
			_SearchRecorderList.loadUI(Base.currentActivityContext, panel, table_x, table_y, table_width, table_height);
			loadData();
			isUILoaded=true;
			}
			return true;
		}
	
	/**
	 * Reloads the history for whichever type is selected now.
	 */
	public boolean loadData(){
		_SearchRecorderList.loadData(searechContentType);
		return true;
	}
	
	SearchRecorderList _SearchRecorderList;
	/**
	 * Adapter for the history ListView, where each row is one past search word; a null
	 * serviceDataList counts as an empty list.
	 */
	public class SearchRecorderList extends BaseAdapter
	{
		   public SearchRecorderList pSearchRecorderList;
		   public Object parent;
		   
		   public AbsoluteLayout parentView;
		   public Context  parentContext;
		   public int xPosition,yPosition,width,height;
		   public ListView view;

		   /**
		    * Holds String entries. The search button reads it for its duplicate check and the
		    * item-click handler reads it to fill the field.
		    */
		   public ArrayList serviceDataList;
		   
		   /**
		    * Stores the owner and a reference to itself; the shown code does not read either of
		    * them again.
		    */
		   public boolean init(Object parent_input)
		   {
			    parent=parent_input;
			    pSearchRecorderList=this;

			    return true;
		   }
		   
		   
		   public boolean loadUI(Context parentContext_input,
				   AbsoluteLayout parentView_input,
				   int xPosition_input,
				   int yPosition_input,
				   int width_input,
				   int height_input)
		   {
			    width=width_input;
			    height=height_input;
			    xPosition=xPosition_input;
			    yPosition=yPosition_input;
			    parentView=parentView_input;
			    parentContext=parentContext_input;

			    view=new ListView(parentContext);    
				Base.loadView(parentView, view, xPosition, yPosition, width, height);
			    // Because the list uses this adapter, notifyDataSetChanged in loadData redraws it.
			    view.setAdapter(this);
			    view.setBackgroundColor(Color.WHITE);
				view.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) 
					{
						// Tapping a history entry copies the word into the search field; the
						// search does not run until the search button is pressed.
						searchContent.setText((String)serviceDataList.get(position));
						
					}
				});
				return true;		
		   }
		   
		   public boolean loadData(int GoodsOrShop)
		   {
		        String code;

			    // When the system is offline, the list is cleared whatever the type.
			    if(Base.pSysController.isSystemOnline==false)
			    {
			    	serviceDataList=null;
			    	this.notifyDataSetChanged();
				}else
				{
					if(GoodsOrShop==0)
					{
						// A null history gives an empty list, notified and returned early.
						if(Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods==null)
						{
					    	serviceDataList=null;
							this.notifyDataSetChanged();
					        return true;
						}else
						{
					        Pattern splitSign=Pattern.compile("&");
							code=Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods.trim();
						
							System.out.println("code is "+code);
							// Splitting an empty string gives one empty token, so an empty history
							// shows one blank row.
							String[] keyWordListTemp=splitSign.split(code);
							serviceDataList = new ArrayList();
							
							for(int i=0;i<keyWordListTemp.length;i++)
							{
					        	serviceDataList.add(keyWordListTemp[i]);
							}
						}    
					}else
					{  
						if(Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop==null)
						{
					    	serviceDataList=null;
							this.notifyDataSetChanged();
					        return true;
						}else
						{
					        Pattern splitSign=Pattern.compile("&");
							code=Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop.trim();
							String[] keyWordListTemp=splitSign.split(code);
							serviceDataList = new ArrayList();
							
							for(int i=0;i<keyWordListTemp.length;i++)
							{
					        	serviceDataList.add(keyWordListTemp[i]);
							}
						}  
					}
					// A single notify covers both branches after serviceDataList is rebuilt.
					this.notifyDataSetChanged();

				}
				return true;		
		   }
		   
		   public int getCount() 
		   {
				if(serviceDataList==null){
					return 0;
				}
				return serviceDataList.size();
				
		    }

			/**
			 * Returns the position rather than the word; the click handler reads serviceDataList
			 * directly.
			 */
			public Object getItem(int position) 
			{
				return position;
			}

			public long getItemId(int position)
			{
				return position;
			}
			
			public View getView(int position, View convertView, ViewGroup parent)
			{				
				try {
					// Row height is 40 scaled by Base.appDensity; a density of 1.5 gives 60 px.
					int height=(int)(40*Base.appDensity);
						
					TableLayout table;
					TextView titleTextView;
					// Row recycling: a new row stores its TextView in the table's tag, and a
					// reused convertView gets it back from that tag, with no lookup by id.
					if(convertView==null)
					{
						table=new TableLayout(Base.currentActivityContext);    
						table.setStretchAllColumns(true);
						
						TableRow Row=new TableRow(Base.currentActivityContext);
						table.addView(Row);
	
						titleTextView=new TextView(Base.currentActivityContext);
						Row.addView(titleTextView);
						table.setTag(titleTextView);
	
					}else
					{
						table=(TableLayout)convertView;
						titleTextView=(TextView)table.getTag();
					}
					titleTextView.setHeight(height);
					// The word gets three leading spaces in total (two here and one in setText) as
					// a left indent.
					String textStr="  " +(String) serviceDataList.get(position);
					titleTextView.setGravity(Gravity.CENTER_VERTICAL);
					titleTextView.setText(" "+textStr );
					titleTextView.setTextSize(18);
	
				return table;
				} catch (Exception e) 
				{
					System.out.println("======================"+e.toString());
					return null;
				}
			}	 
	    }
	
	
	public void loadServiceData()
	{
		// Reloads the history list for the current type.
		loadData();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first, non-repeated back press goes to handleReturn and is consumed; repeated back
		// events and other keys go to the default handling.
		boolean ret=true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Base.pSysController.handleReturn();
			return ret;
		}
		return super.onKeyDown(keyCode, event);
	}



}
