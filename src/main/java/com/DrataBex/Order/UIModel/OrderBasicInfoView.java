/*
 * Backs a four-row ListView on an order form. The rows are delivery address, delivery time,
 * payment method and remark, and each is read from a cart object held in Base.pSysController.
 * bi_flag picks which cart is used: pCartInfo when false, pCartInfo_bi when true.
 * Base.couponType_flag switches the rows into in-store mode. init must run before loadUI, which
 * builds the ListView, sets itself as its adapter and installs the click handler. Each click opens
 * a dialog that writes into the cart and then calls notifyDataSetChanged, so getView rebuilds the
 * rows from the updated cart fields.
 */
package com.DrataBex.Order.UIModel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.example.smartcommunityclient.R;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class OrderBasicInfoView extends BaseAdapter
{
	public Object parent;
	public ListView view;
	public AbsoluteLayout parentView;
	public Context parentContext;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;

	/**
	 * Self reference set in init so the anonymous listeners can call notifyDataSetChanged on this
	 * adapter and hand it to Base.
	 */
	public OrderBasicInfoView pOrderBasicInfoView;
	/**
	 * Kept as a field because the OK handler reads getTime from the picker after the dialog has
	 * been built.
	 */
	WheelMain wheelMain;
	public boolean bi_flag;
	public boolean couponType_flag;
	/**
	 * Holds the too-early warning so the timer task can dismiss that same dialog one second later.
	 */
	public AlertDialog alertDialog;
	/**
	 * Must run before loadUI, because getView and the click handler read bi_flag to choose between
	 * pCartInfo and pCartInfo_bi.
	 */
	public boolean init(Object parent_input,boolean bi_flag_input)
	{
		parent = parent_input;
		pOrderBasicInfoView=this;
		bi_flag=bi_flag_input;
		return true;	
	}
	/**
	 * width is kept because getView sizes every text column from it as width-30. The ListView is
	 * placed in parentView at the given position and size, then bound to this adapter.
	 */
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input,int xPosition_input, int yPosition_input, int width_input, int height_input)
	{
		width=width_input;
		height=height_input;
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView = parentView_input;
		parentContext = parentContext_input;
		view=new ListView(parentContext);
		Base.loadView(parentView,view, xPosition, yPosition,width, height);
		view.setAdapter(this);
		view.setBackgroundColor(Color.WHITE);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener()     
		{     
	            @Override    
	            public void onItemClick(AdapterView<?> parent, View view, int position,long id)     
	            {     
	            	System.out.println("position is "+position);
	            	// In in-store mode (Base.couponType_flag set) a tap on row 0 does nothing, so
	            	// the address cannot be changed.
	            	if(position==0)
	            	{
	            		//设置为到店取货时，地址栏禁用
	            		if(Base.couponType_flag)
	            		{
	            		
	            		}
	            		else
	            		{
			            	// Publishes this adapter and a mode value of 1 through Base before
			            	// jumping to the address history activity.
			            	Base.pOrderBasicInfoView=pOrderBasicInfoView;
		            		Base.openMemberAddressHistoryViewActivityMethod=1;
		            		Base.pSysController.handleJumpToNormalForm(Base.ActivityID_MemberAddressHistoryViewActivity);
	            		}
	            	}
	            	else if(position==1)
	            	{
	            		//设置为到店取货时，配送时间禁用
	            		if(!Base.couponType_flag)
	            		{
		            		// Builds a date-time wheel picker from the timepicker layout and sizes
		            		// it to the current screen height.
		            		View timepickerview;
		        			timepickerview = LayoutInflater.from(Base.currentActivityContext).inflate(R.layout.timepicker, null); 
		        			ScreenInfo screenInfo = new ScreenInfo(Base.currentActivity);
		        	        wheelMain = new WheelMain(timepickerview, true);
		        	        wheelMain.screenheight = screenInfo.getHeight();
		        	        Calendar calendar = Calendar.getInstance();
		        	        // The picker opens 35 minutes ahead, which is 5 minutes past the
		        	        // 30-minute minimum checked in the OK handler, so accepting the
		        	        // default passes.
		        	        calendar.add(Calendar.MINUTE, 35);
		        	        int year = calendar.get(Calendar.YEAR);
		        	        int month = calendar.get(Calendar.MONTH);
		        	        int day = calendar.get(Calendar.DATE);
		        	        int hour=calendar.get(Calendar.HOUR_OF_DAY);
		        	        int min=calendar.get(Calendar.MINUTE);
		        	        wheelMain.initDateTimePicker(year, month, day,hour,min);
		        			new AlertDialog.Builder(Base.currentActivity)
		        			.setTitle("选择时间").setView(timepickerview)
		        			.setPositiveButton("确定", new DialogInterface.OnClickListener() 
		        			{
		        				@Override
		        				public void onClick(DialogInterface dialog, int which) 
		        				{
		        					
		        					// The cart is chosen here by the static Base.bi_flag, not by
		        					// this adapter's bi_flag field.
		        					if(Base.bi_flag==false)
		        					{
		        						System.out.println(wheelMain.getTime());
			    	        			try
			    	        			{
				        					Calendar time=new GregorianCalendar();
				        					// The picker string is parsed to whole minutes. If
				        					// parsing throws, the catch returns without saving
				        					// anything.
				        					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				        					Date time2=df.parse(wheelMain.getTime());
				        					System.out.println("wheelMain.getTime() is "+wheelMain.getTime());
				        					time.setTime(time2);
				        					
				        					
				        					// Worked example: at 14:00:40, now becomes 14:30:40. A
				        					// pick of 14:30 parses to 14:30:00, which is earlier,
				        					// so it is rejected, while a pick of 14:31 is
				        					// accepted.
				        					Calendar now=Calendar.getInstance();
				        					now.add(Calendar.MINUTE, 30);
				        					
				        					System.out.println("now is "+now.getTime());
				        					System.out.println("time is "+time.getTime());
				        					
				        			        if (time.compareTo(now) < 0)
				        			        {
				        			        	alertDialog=new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("要求配送时间必须晚于订单提交时间30分钟！").create();
				        			        	alertDialog.show();
				        			        	// The warning closes itself after 1000 ms, and the
				        			        	// timer cancels itself in the same task. The return
				        			        	// leaves para1 unchanged.
				        			        	final Timer t = new Timer();
				        			        	TimerTask task = new TimerTask() 
				        			        	{
				        			        	   @Override
				        			        	   public void run() 
				        			        	   { 
				        			        		  alertDialog.dismiss();
				        			        	      t.cancel(); 
				        			        	   } 
				        			        	}; 
				        			        	t.schedule(task, 1000);
				        			        	return;
				        			        }
			    	        			}
			    	        			catch(Exception e)
			    	        			{
			    	        				return;
			    	        			}
			    	        			
		        						// The picker text is stored as-is in para1, which getView
		        						// row 1 shows after the "配送时间" label.
		        						Base.pSysController.pCartInfo.para1=wheelMain.getTime();
		        					}
		        					else
		        					{
		        						// Same check as the branch above, applied to pCartInfo_bi.
		        						System.out.println(wheelMain.getTime());
			    	        			try
			    	        			{
				        					Calendar time=new GregorianCalendar();
				        					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				        					Date time2=df.parse(wheelMain.getTime());

				        					time.setTime(time2);
				        					
				        					
				        					Calendar now=Calendar.getInstance();
				        					now.add(Calendar.MINUTE, 30);
				        					
				        			        if (time.compareTo(now) < 0)
				        			        {
				        			        	alertDialog=new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("要求配送时间必须晚与订单提交时间30分钟！").create();
				        			        	alertDialog.show();
				        			        	final Timer t = new Timer();
				        			        	TimerTask task = new TimerTask() 
				        			        	{
				        			        	   @Override
				        			        	   public void run() 
				        			        	   { 
				        			        		  alertDialog.dismiss();
				        			        	      t.cancel(); 
				        			        	   } 
				        			        	}; 
				        			        	t.schedule(task, 1000);
				        			        	return;
				        			        }
			    	        			}
			    	        			catch(Exception e)
			    	        			{
			    	        				return;
			    	        			}
		        						Base.pSysController.pCartInfo_bi.para1=wheelMain.getTime();
		        					}
		        					// Redraws all four rows so the new time appears.
		        					pOrderBasicInfoView.notifyDataSetChanged();
		        					
		        				}
		        			}).setNegativeButton("取消", new DialogInterface.OnClickListener() 
		        			{
		        				@Override
		        				public void onClick(DialogInterface dialog, int which) 
		        				{
		        				}
		        			}).show();
	            		}
	            	}
	            	else if(position==2)
	            	{
	            		//到店消费时，只能选择支付宝
	            		if(bi_flag&&Base.couponType_flag)
	            		{
	            			final String[] items = new String[]{"支付宝"}; 
	            			new AlertDialog.Builder(parentContext).setTitle("请选择支付方式...") 
	            				.setItems(items, new DialogInterface.OnClickListener() 
				            	{ 
	            					public void onClick(DialogInterface dialog, int which) 
	            					{ 
				            			if(bi_flag==false)
	            						{
		            						Base.pSysController.pCartInfo.payType="2";         //在线支付
		            						Base.pSysController.pCartInfo.ePayChannel="1";   //  支付宝
		            											
	            						}
	            						else
	            						{
	            							Base.pSysController.pCartInfo_bi.payType="2";      //在线支付
	            							Base.pSysController.pCartInfo_bi.ePayChannel="1";   // 支付宝
	                        			
	            						}
	            						
	            						pOrderBasicInfoView.notifyDataSetChanged();
	            					} 
	            				} 
	            			) .show(); 
	            		}
	            		else
	            		{
            	        	// Index 0 sets payType "1" and index 1 sets payType "2". Both set
            	        	// ePayChannel "1". getView checks payType first, so the channel only
            	        	// affects the label when payType is "2".
            	        	String[] items = new String[]{"货到付款","支付宝"}; 
            	        	new AlertDialog.Builder(parentContext).setTitle("请选择支付方式...") 
            	                .setItems(items, new DialogInterface.OnClickListener() 
            	                { 
            	                    public void onClick(DialogInterface dialog, int which) 
            	                    { 
            	                    	// This handler uses the adapter's own bi_flag, while the
            	                    	// time and remark handlers use Base.bi_flag.
            	                    	if(bi_flag==false)
                						{
            	                    		if(which==0)
            	                    		{
            	                    			Base.pSysController.pCartInfo.payType="1";
                        						Base.pSysController.pCartInfo.ePayChannel="1";  //货到付款
            	                    		}
            	                    		else if(which==1)
            	                    		{
            	                    			Base.pSysController.pCartInfo.payType="2";
                        						Base.pSysController.pCartInfo.ePayChannel="1";   //  支付宝
            	                    		}
                						}
                						else
                						{
            	                    		if(which==0)
            	                    		{
            	                    			Base.pSysController.pCartInfo_bi.payType="1";  //货到付款
                        						Base.pSysController.pCartInfo_bi.ePayChannel="1";
            	                    		}
            	                    		else if(which==1)
            	                    		{
            	                    			Base.pSysController.pCartInfo_bi.payType="2";      //在线支付
                        						Base.pSysController.pCartInfo_bi.ePayChannel="1";   // 支付宝
            	                    		}
                        			
                						}
                						
                						pOrderBasicInfoView.notifyDataSetChanged();
            	                    } 
            	                } 
            	        ) .show(); 
	            		}
	            	}
	            	else if(position==3)
	            	{
	            		// The edit box is pre-filled with the cart's current remark, so confirming
	            		// without typing keeps it.
	            		final EditText inputServer = new EditText(Base.currentActivityContext);
	            		
	                	if(Base.bi_flag==false)
	                	{
	                		inputServer.setText(Base.pSysController.pCartInfo.remark);
					    }
	                	else
	                	{
	                		inputServer.setText(Base.pSysController.pCartInfo_bi.remark);
	                	}

		            	   
		            	AlertDialog.Builder builder = new AlertDialog.Builder(Base.currentActivityContext);
						builder.setTitle("备注").setIcon(
							android.R.drawable.ic_dialog_info).setView(
								inputServer).setNegativeButton("取消", null);
							// Only the OK button copies the text back into the cart. Cancel has a
							// null listener and changes nothing.
							builder.setPositiveButton("确定",new DialogInterface.OnClickListener() 
								{
	
									public void onClick(DialogInterface dialog,int which)
									{
										if(Base.bi_flag==false)
					                	{
											Base.pSysController.pCartInfo.remark=inputServer.getText().toString();
					                	}
					                	else
					                	{
											Base.pSysController.pCartInfo_bi.remark=inputServer.getText().toString();
					                	}
					            		pOrderBasicInfoView.notifyDataSetChanged();
									}
								});
						builder.show();
            	        			
	            	}
	            } 
		});
		return true;
	}
	public boolean loadData()
	{
		notifyDataSetChanged();
		return true;
	}
	@Override
	public int getCount()
	{
		// The row count is fixed at four whatever the cart holds, and positions 0 to 3 map to the
		// four branches in getView and the click handler.
		return 4;
	}
	@Override
	public Object getItem(int position)
	{
		// Items and ids are just the row position, since the rows show cart fields rather than
		// list data.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		String tempStr;
		TableLayout tableLayout;
		AbsoluteLayout _AbsoluteLayout;
		TextView _TextView;
		ImageView _ImageView;
		try
		{
			// A fresh row is a stretched TableLayout with one TableRow holding an AbsoluteLayout.
			// That inner layout is stored as the tag so a recycled row can reach it without
			// searching.
			if(convertView==null)
			{
				tableLayout=new TableLayout(Base.currentActivityContext);
				tableLayout.setStretchAllColumns(true);
				TableRow row1 = new TableRow(Base.currentActivityContext);
				tableLayout.addView(row1);
				_AbsoluteLayout=new AbsoluteLayout(Base.currentActivityContext);
				row1.addView(_AbsoluteLayout);
				// The params are read after addView, which gives the child default row params, so
				// p is not null here.
				ViewGroup.LayoutParams p = _AbsoluteLayout.getLayoutParams();
				p.width = ViewGroup.LayoutParams.MATCH_PARENT;
				// Density 1.5 gives 60 px and 3.0 gives 120 px.
				p.height =(int)(Base.appDensity*40);
				_AbsoluteLayout.setLayoutParams(p);
				convertView=tableLayout;
				tableLayout.setTag(_AbsoluteLayout);
			}
			else
			{
				tableLayout=(TableLayout)convertView;
				_AbsoluteLayout=(AbsoluteLayout)tableLayout.getTag();
				// Every child is added again below, so a recycled row is emptied first to avoid
				// stacking old views, and shown again in case in-store mode hid it at row 0 or 1.
				_AbsoluteLayout.removeAllViews();
				_AbsoluteLayout.setVisibility(View.VISIBLE);
				_AbsoluteLayout.setEnabled(true);
			}
			
			// Every row puts a 26x26 icon at (4,8) and a text column from x=36 that is width-30
			// wide and 40 tall.
			if(position==0)
			{
				//配送地址图标
				_ImageView=new ImageView(parentContext);
				Base.loadView(_AbsoluteLayout,_ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.addressa));
				
				if(bi_flag==false)
				{
					// A null address is written back as an empty string, so the label shows
					// nothing instead of the text "null".
					if(Base.pSysController.pCartInfo.dispatchAddress==null)
					{
						Base.pSysController.pCartInfo.dispatchAddress="";
					}
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText("  配送地址:"+Base.pSysController.pCartInfo.dispatchAddress);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
				else
				{
					//到店消费时，隐藏该行，配送地址为空
					if(Base.couponType_flag)
					{
						// INVISIBLE keeps the row's height in the list. The bi cart's address is
						// also cleared, so in-store orders carry an empty address.
						_AbsoluteLayout.setVisibility(View.INVISIBLE);
						_AbsoluteLayout.setEnabled(false);
						Base.pSysController.pCartInfo_bi.dispatchAddress="";
					}
					else
					{
						if(Base.pSysController.pCartInfo_bi.dispatchAddress==null)
						{
							Base.pSysController.pCartInfo_bi.dispatchAddress="";
						}
						_TextView=new TextView(Base.currentActivityContext);
						_TextView.setText("  配送地址:"+Base.pSysController.pCartInfo_bi.dispatchAddress);
						_TextView.setTextSize(18);
						_TextView.setGravity(Gravity.CENTER_VERTICAL);
						Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
					}
				}
			}
			else if(position==1)
			{
				//配送时间图标
				_ImageView=new ImageView(parentContext);
				Base.loadView(_AbsoluteLayout,_ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.clocka));
				if(bi_flag==false)
				{
					if(Base.pSysController.pCartInfo.para1==null)
					{
						Base.pSysController.pCartInfo.para1="";
					}
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText("  配送时间:"+Base.pSysController.pCartInfo.para1);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
				else
				{
					//当为到店消费时，配送时间长度为0
					if(Base.couponType_flag)
					{
						// In in-store mode the row is hidden and para1 is cleared, but unlike row
						// 0 its text view is still added, with an empty time.
						_AbsoluteLayout.setVisibility(View.INVISIBLE);
						_AbsoluteLayout.setEnabled(false);
						Base.pSysController.pCartInfo_bi.para1="";
					}
					if(Base.pSysController.pCartInfo_bi.para1==null)
					{
						Base.pSysController.pCartInfo_bi.para1="";
					}
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText("  配送时间:"+Base.pSysController.pCartInfo_bi.para1);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
			}
			else if(position==2)
			{
				//支付方式图标
				_ImageView=new ImageView(parentContext);
				Base.loadView(_AbsoluteLayout,_ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.moneya));
				
				
				
				if(bi_flag==false)
				{
					tempStr="";
					// A null payType is saved back into the cart as "1", so an untouched cart
					// shows and keeps the first payment option.
					if(Base.pSysController.pCartInfo.payType==null)
					{
						Base.pSysController.pCartInfo.payType="1";
						
						//默认为货到付款
						tempStr="  支付方式:"+"货到付款";
					}
					else if(Base.pSysController.pCartInfo.payType.equals("1"))
					{
						tempStr="  支付方式:"+"货到付款";
					}
					else
					{
						// For any payType other than "1", the channel codes "1", "2" and "3" each
						// pick a label. Any other code leaves tempStr empty and the row shows only
						// its icon.
						if(Base.pSysController.pCartInfo.ePayChannel.equals("1"))
						{
							tempStr="  支付方式:支付宝";
						}
						else if(Base.pSysController.pCartInfo.ePayChannel.equals("2"))
						{
							tempStr="  支付方式:银联支付";
						}
						else if(Base.pSysController.pCartInfo.ePayChannel.equals("3"))
						{
							tempStr="  支付方式:微信支付";
						}
					}

					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText(tempStr);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
				else
				{
					tempStr="";
					// Same payment label mapping as above, read from and defaulted on
					// pCartInfo_bi.
					if(Base.pSysController.pCartInfo_bi.payType==null)
					{
						Base.pSysController.pCartInfo_bi.payType="1";
						
						tempStr="  支付方式:"+"货到付款";
					}
					else if(Base.pSysController.pCartInfo_bi.payType.equals("1"))
					{
						tempStr="  支付方式:"+"货到付款";
					}
					else
					{
						if(Base.pSysController.pCartInfo_bi.ePayChannel.equals("1"))
						{
							tempStr="  支付方式:支付宝";
						}
						else if(Base.pSysController.pCartInfo_bi.ePayChannel.equals("2"))
						{
							tempStr="  支付方式:银联支付";
						}
						else if(Base.pSysController.pCartInfo_bi.ePayChannel.equals("3"))
						{
							tempStr="  支付方式:微信支付";
						}
					}
					
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText(tempStr);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
			}
			else if(position==3)
			{
				_ImageView=new ImageView(parentContext);
				Base.loadView(_AbsoluteLayout,_ImageView, 4, 8, 26, 26);
				_ImageView.setImageBitmap(Base.readBitMap(R.drawable.remarka));
				

				
				if(bi_flag==false)
				{
					// A null remark is normalised to an empty string in the cart before it is
					// shown.
					if(Base.pSysController.pCartInfo.remark==null)
					{
						Base.pSysController.pCartInfo.remark="";
					}
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText(Base.pSysController.pCartInfo.remark);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					// This second setText replaces the bare remark set just above with the
					// labelled form.
					tempStr="  备注:"+Base.pSysController.pCartInfo.remark;
					_TextView.setText(tempStr);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
				else
				{
					// Same remark display for pCartInfo_bi.
					if(Base.pSysController.pCartInfo_bi.remark==null)
					{
						Base.pSysController.pCartInfo_bi.remark="";
					}
					_TextView=new TextView(Base.currentActivityContext);
					_TextView.setText(Base.pSysController.pCartInfo_bi.remark);
					_TextView.setTextSize(18);
					_TextView.setGravity(Gravity.CENTER_VERTICAL);
					tempStr="  备注:"+Base.pSysController.pCartInfo_bi.remark;
					_TextView.setText(tempStr);
					Base.loadView(_AbsoluteLayout,_TextView, 36,0,(width-30),40);
				}
			}
			return convertView;
		}
		catch (Exception e)
		{
			System.out.println("======================"+e.toString());
			return null;
		}

	}

}
