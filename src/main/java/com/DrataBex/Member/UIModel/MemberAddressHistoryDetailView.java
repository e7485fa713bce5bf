/*
 * Shows an editable form for one member delivery-address record as a panel placed inside a parent
 * layout, and acts as the adapter for its own five-row list. init must run before loadUI. It
 * stores the operation type and the record, or a blank record in add mode, and loadUI builds the
 * list and buttons that read them. Tapping rows 1–4 opens an EditValueView and hides the list, and
 * valueChanged writes the new value back into the record, shows the list again and redraws the
 * rows. Confirm sends the record to the add or edit call on Base.pSysController.pMemberInfoData
 * depending on opType, reloads the parent table on success and removes the panel.
 */
package com.DrataBex.Member.UIModel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.EditValueView;
import com.Message.Msg_AddMemberAddressResponse;
import com.Message.Msg_DeleteMemberAddressResponse;
import com.Message.Msg_EditMemberAddressResponse;
import com.DrataBex.Member.DataModel.MemberAddressHistoryData;

import java.util.Timer;
import java.util.TimerTask;

public class MemberAddressHistoryDetailView extends BaseAdapter{
	Button pCloseButton,pSubmitButton,pDeleteButton,pSaveButton;
	public Context parentContext;
	public AbsoluteLayout view,parentView;
	public MemberAddressHistoryTableView parent;
	public int width,height;
	/**
	 * A value of 1 selects add mode: Confirm calls AddMemberAddress and there is no Delete button.
	 * Any other value selects edit mode, with Confirm calling EditMemberAddress and three buttons
	 * in the bottom row.
	 */
	int opType;
	/**
	 * Shared by every status popup. Each timer task dismisses whatever dialog this field holds
	 * when it fires, not necessarily the one it was scheduled for.
	 */
	AlertDialog alertDialog;
	//目标View相对于父类View的位置
	public int xPosition;
	public int yPosition;
	/**
	 * Set to this in init so the anonymous item-click listener can hand the outer instance to
	 * EditValueView as the callback target.
	 */
	MemberAddressHistoryDetailView eventHandle;
	/**
	 * The record edited in place: row text, the editors' initial values and the server calls read
	 * it, and valueChanged writes it.
	 */
	MemberAddressHistoryData pServiceData;
	public ListView _ListView;//配送信息编辑列表
	//初始处理函数
	public boolean init(MemberAddressHistoryTableView parent_input,MemberAddressHistoryData pServiceData_input,int opType)
	{
		this.parent=parent_input;
		this.opType=opType;
		eventHandle=this;
		// A null record means add mode. A new record is built with every string field set instead
		// of left null, so the rows and the add call never meet a null field.
		if(pServiceData_input==null)
		{
			//增加模式 初始化一个空的对象
			MemberAddressHistoryData	poData=new MemberAddressHistoryData();
			poData.memberAddressHistoryID="";
			poData.communityID="";
			poData.communityName="";
			poData.linkphone="";
			poData.receiver="";
			poData.detailAddress="";
			poData.needReceipt="";
			poData.receiptTitle="";
			poData.isDefault="";
			pServiceData_input=poData;
		}
		this.pServiceData=pServiceData_input;
		return true;
	}
	
	/**
	 * Expects init to have run already, because opType and pServiceData are read while building
	 * the buttons and inside their listeners.
	 */
	public boolean loadUI(Context parentContext_input, AbsoluteLayout parentView_input, int xPosition_input,int yPosition_input,int width_input,int height_input)
	{
		this.width=width_input;
		this.height=height_input;
		this.xPosition=xPosition_input;
		this.yPosition=yPosition_input;
		this.parentView=parentView_input;
		this.parentContext=parentContext_input;
		view=new AbsoluteLayout(Base.currentActivityContext);

		Base.loadView(parentView, view, xPosition_input, yPosition_input, width_input, height_input);
		view.setBackgroundColor(Color.WHITE);
		int xOffet=10;
		// Worked example with width 300: subWith is 280. In edit mode each of the three buttons is
		// 93 wide, at x 10, 103 and 196. In add mode each of the two buttons is 140 wide, at x 10
		// and 150.
		int subWith=width-xOffet*2;
		 _ListView=new ListView(parentContext);
		// The list spans y 50 to 280, and the button row starts at y 290, just below it.
		Base.loadView(view,_ListView, xOffet, 50, subWith, 230);
		// The panel is its own adapter, so getCount and getView below supply the rows of this
		// list.
		_ListView.setAdapter(this);
		_ListView.setBackgroundColor(Color.WHITE);
		 _ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override   
	            public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {  
	            	   // Position 0 is the title row and gets no handler. The third argument to
	            	   // createAndShow is the paraID that valueChanged later switches on, so rows
	            	   // 1–4 map to paraIDs 1–4.
	            	   if(position==1)
	            	   {
	            			//显示修改接收人名称
	            		   EditValueView pEditValueView=new EditValueView();
	            		   pEditValueView.createAndShow("MemberAddressHistoryDetailView",eventHandle,1,1,pServiceData.receiver,"编辑收件人姓名");
	            		   // The list stays hidden while the editor is open; valueChanged makes it
	            		   // visible again.
	            		   _ListView.setVisibility(View.INVISIBLE);
	            			
	            	   }
	            	   else if(position==2)
	            	   {
	            			//显示修改接收人联系电话
	            		   EditValueView pEditValueView=new EditValueView();
	            		   pEditValueView.createAndShow("MemberAddressHistoryDetailView",eventHandle,2,2,pServiceData.linkphone,"编辑收件人联系电话");
	            		   _ListView.setVisibility(View.INVISIBLE);
	            			
	            	   }
	            	   else if(position==3)
	            	   {
	            			//显示选择小区
	            		   EditValueView pEditValueView=new EditValueView();
	            		   pEditValueView.createAndShow("MemberAddressHistoryDetailView",eventHandle,3,3,pServiceData.communityName,"选择配送所属社区");
	            		   _ListView.setVisibility(View.INVISIBLE);
	            			
	            	   }
	            	   else if(position==4){
	            			//修改详细地址
	            		   EditValueView pEditValueView=new EditValueView();
	            		   pEditValueView.createAndShow("MemberAddressHistoryDetailView",eventHandle,4,1,pServiceData.detailAddress,"编辑详细地址");
	            		   _ListView.setVisibility(View.INVISIBLE);
	            	   }
	                System.out.println("position is "+position);  
	            }  
	        }); 
		
		Button pSubmitButton=new Button(Base.currentActivityContext);
		pSubmitButton.setBackgroundColor(Color.rgb(102, 204, 51));
		pSubmitButton.setTextColor(Color.WHITE);
		pSubmitButton.setText("确定");
		pSubmitButton.setTextSize(18);
		// In add mode there is no Delete button, so Confirm and Return split the row in halves.
		// Otherwise each button takes a third.
		if(opType==1)
			Base.loadView(view, pSubmitButton, 10, 290,subWith/2, 32);
		else
			Base.loadView(view, pSubmitButton, 10, 290,subWith/3, 32);
		pSubmitButton.setPadding(0, 0, 0, 0);
		pSubmitButton.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event)
			{
				// Acts on the initial press rather than the release. Returning false leaves the
				// event to the button's own handling.
				if (event.getAction()==MotionEvent.ACTION_DOWN)
				{
					//客户进行确定处理
					Msg_AddMemberAddressResponse pMsg_AddMemberAddressResponse = null;
					Msg_EditMemberAddressResponse pMsg_EditMemberAddressResponse = null;
					if(opType==1)
					// 添加新的配送地址记录
					{
						// A null response and a false result both show the failure popup and
						// return early. The parent reload and panel removal are skipped, so the
						// form stays open with the edits intact.
						pMsg_AddMemberAddressResponse=Base.pSysController.pMemberInfoData.AddMemberAddress(pServiceData);
						if(pMsg_AddMemberAddressResponse==null){
							alertDialog=new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("创建配送地址信息失败")
							.create();
							alertDialog.show();
							//定时关闭消息框
							final Timer t = new Timer();
							t.schedule(new TimerTask() {
							    public void run() {
							    	alertDialog.dismiss(); // when the task active then close the dialog
							            t.cancel(); // also stop the timer thread
							        }
							}, 1*1000); // delay in milliseconds
				    		return false;	
						}
						if(!pMsg_AddMemberAddressResponse.result)
						{
							alertDialog=new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("创建配送地址信息失败")
							.create();
							alertDialog.show();
							//定时关闭消息框
							final Timer t = new Timer();
							t.schedule(new TimerTask() {
							    public void run() {
							    	alertDialog.dismiss(); // when the task active then close the dialog
							            t.cancel(); // also stop the timer thread
							        }
							}, 1*1000); // delay in milliseconds
				    		return false;	
						}
						// The parent table is reloaded before the success popup and panel removal,
						// so the list underneath already shows the new record.
						parent.loadServiceData();
						alertDialog=new AlertDialog.Builder(Base.currentActivity)
						.setTitle("通知")
						.setMessage("创建配送地址信息成功")
						.create();
						alertDialog.show();
						//定时关闭消息框
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
						    public void run() {
						    	alertDialog.dismiss(); // when the task active then close the dialog
						            t.cancel(); // also stop the timer thread
						        }
						}, 1*1000); // delay in milliseconds
					}
					else
					{
						//更新配送地址记录
						pMsg_EditMemberAddressResponse=Base.pSysController.pMemberInfoData.EditMemberAddress(pServiceData);
						if(pMsg_EditMemberAddressResponse==null)
						{
							alertDialog=new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("更新配送地址信息失败")
							.create();
							alertDialog.show();
							//定时关闭消息框
							final Timer t = new Timer();
							t.schedule(new TimerTask() {
							    public void run() {
							    	alertDialog.dismiss(); // when the task active then close the dialog
							            t.cancel(); // also stop the timer thread
							        }
							}, 1*1000); // delay in milliseconds
				    		return false;	
						}
						if(!pMsg_EditMemberAddressResponse.result)
						{
							alertDialog=new AlertDialog.Builder(Base.currentActivity)
							.setTitle("警告")
							.setMessage("更新配送地址信息失败")
							.create();
							alertDialog.show();
							//定时关闭消息框
							final Timer t = new Timer();
							t.schedule(new TimerTask() {
							    public void run() {
							    	alertDialog.dismiss(); // when the task active then close the dialog
							            t.cancel(); // also stop the timer thread
							        }
							}, 1*1000); // delay in milliseconds
				    		return false;	
						}
						parent.loadServiceData();
						alertDialog=new AlertDialog.Builder(Base.currentActivity)
						.setTitle("通知")
						.setMessage("更新配送地址信息成功")
						.create();
						alertDialog.show();
						//定时关闭消息框
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
						    public void run() {
						    	alertDialog.dismiss(); // when the task active then close the dialog
						            t.cancel(); // also stop the timer thread
						        }
						}, 1*1000); // delay in milliseconds
					}
					//删除处理窗口
					parentView.removeView(view);
					return false;
				}
				return false;
			}});
		Button pDeleteButton=new Button(Base.currentActivityContext);
		pDeleteButton.setBackgroundColor(Color.rgb(255, 127, 0));
		pDeleteButton.setTextColor(Color.WHITE);
		pDeleteButton.setText("删除");
		pDeleteButton.setTextSize(18);
		// The Delete button is built in both modes but attached to the panel only in edit mode, so
		// in add mode it never appears.
		if(opType!=1)
			Base.loadView(view, pDeleteButton, 10+(subWith*1/3), 290,subWith/3, 32);
		pDeleteButton.setPadding(0, 0, 0, 0);
		pDeleteButton.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction()==MotionEvent.ACTION_DOWN)
				{
		    		//删除处理窗口
		    		parentView.removeView(view);
		    		// Only the record ID is sent; the other fields of pServiceData play no part in
		    		// deletion.
		    		Msg_DeleteMemberAddressResponse pMsg_DeleteMemberAddressResponse=Base.pSysController.pMemberInfoData.DeleteMemberAddress(pServiceData.memberAddressHistoryID);
		    		if(pMsg_DeleteMemberAddressResponse==null)
		    		{
		    			alertDialog=new AlertDialog.Builder(Base.currentActivity)
						.setTitle("警告")
						.setMessage("删除配送地址信息失败")
						.create();
						alertDialog.show();
						//定时关闭消息框
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
						    public void run() {
						    	alertDialog.dismiss(); // when the task active then close the dialog
						            t.cancel(); // also stop the timer thread
						        }
						}, 1*1000); // delay in milliseconds
		    		}
		    		else
		    		{
		    			if(pMsg_DeleteMemberAddressResponse.result==false)
		    				{
		    					alertDialog=new AlertDialog.Builder(Base.currentActivity)
								.setTitle("警告")
								.setMessage("删除配送地址信息失败")
								.create();
								alertDialog.show();
								//定时关闭消息框
								final Timer t = new Timer();
								t.schedule(new TimerTask() {
								    public void run() {
								    	alertDialog.dismiss(); // when the task active then close the dialog
								            t.cancel(); // also stop the timer thread
								        }
								}, 1*1000); // delay in milliseconds
		    				}
		    			else
		    			{
		    				//更新配送地址列表
							parent.loadServiceData();
		    				parentView.removeView(view);
		    			}
		    		}
				}
				return false;
			}});
		Button pCloseButton=new Button(Base.currentActivityContext);
		pCloseButton.setBackgroundColor(Color.GRAY);
		pCloseButton.setTextColor(Color.WHITE);
		pCloseButton.setText("返回");
		pCloseButton.setTextSize(18);
		// Return always takes the last slot: the right half in add mode or the right third in edit
		// mode, matching the Confirm widths above.
		if(opType==1)
			Base.loadView(view, pCloseButton, 10+(subWith/2), 290,subWith/2,32);
		else
			Base.loadView(view, pCloseButton, 10+(subWith*2/3), 290,subWith/3,32);
		pCloseButton.setPadding(0, 0, 0, 0);
		pCloseButton.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction()==MotionEvent.ACTION_DOWN)
				{
					//删除处理窗口
		    		parentView.removeView(view);
				}
				return false;
			}});
		
		
		return true;
	}
	//修改某个变量
	public boolean valueChanged(int paraID,String inputString)
	{
		_ListView.setVisibility(View.VISIBLE);
		if(paraID==1)
		{
			//接收人名称变动了
			pServiceData.receiver=inputString;
			// notifyDataSetChanged makes the ListView call getView again, so the row shows the new
			// text.
			this.notifyDataSetChanged();
		}
		if(paraID==2)
		{
			//接收人联系电话 变动了
			pServiceData.linkphone=inputString;
			this.notifyDataSetChanged();
		}
		if(paraID==3)
		{
			//选择小区变动了
			pServiceData.communityName=inputString;
			// The community ID is looked up from the chosen name, so the ID sent to the server
			// stays in step with the name shown in row 3.
			pServiceData.communityID=Base.pSysController.pSmartCommunityDataMgr.getIDByName(inputString);
			this.notifyDataSetChanged();
		}
		if(paraID==4)
		{
			//详细地址变动了
			pServiceData.detailAddress=inputString;
			this.notifyDataSetChanged();
		}
		return true;
	}
	public boolean loadData()
	{
		
		return true;
	}
	
	@Override
    public int getCount() {
        // One title row plus four field rows. This count must stay in step with the position
        // branches in getView and in the click listener.
        return 5;
    }

    @Override
    public Object getItem(int position) {

        // Items are just their positions; getView reads the field values straight from
        // pServiceData.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	try
    	{
        TableLayout tab;
        TableRow row;
        TextView contentView = null;
        // Each new row is a one-cell TableLayout whose TextView is stored as the tag. A recycled
        // row then recovers its TextView from the tag instead of searching its children.
        if (convertView == null) 
        {
            // 新建一个表格
            tab = new TableLayout(Base.currentActivityContext);
            // 每一列宽度都拉伸，即填满一行空白部分
            tab.setStretchAllColumns(true);
            {
                row = new TableRow(Base.currentActivityContext);                                  
                tab.addView(row);
                {
                	contentView = new TextView(Base.currentActivityContext);                                        
                    row.addView(contentView);
                }
            }
            tab.setTag(contentView);                                    
        } 
        else     
        {
            tab = (TableLayout) convertView;
            contentView = (TextView) tab.getTag();                
        }
            // The height is 40 units scaled by Base.appDensity; with appDensity 2.0 the row is 80
            // pixels tall.
            contentView.setHeight((int)(Base.appDensity*40));
            	
            // Every branch sets size, gravity and color again because a recycled view may still
            // carry another row's style, such as the title's centered 24-size text.
            if(position==0)
            {
            	contentView.setText("编辑配送信息");
                contentView.setTextSize(24);
                contentView.setGravity(Gravity.CENTER);
                contentView.setTextColor(Color.GRAY);

            }
            else if(position==1)
            {
            	// A null field shows only its label; otherwise the value is appended after the
            	// colon.
            	if(pServiceData.receiver==null)
            		contentView.setText("收件人姓名:");
            	else
            		contentView.setText("收件人姓名:"+pServiceData.receiver);	
                contentView.setTextSize(18);
                contentView.setGravity(Gravity.LEFT);
                contentView.setTextColor(Color.GRAY);
            }
            else if(position==2)
            {
                if(pServiceData.linkphone==null)
                	 contentView.setText("收件人联系电话:");
                else
                	 contentView.setText("收件人联系电话:"+pServiceData.linkphone);	
                contentView.setTextSize(18);
                contentView.setGravity(Gravity.LEFT);
                contentView.setTextColor(Color.GRAY);
            }
            else if(position==3)
            {
            	if(pServiceData.communityName==null)
            		contentView.setText("社区:");
            	else
            		contentView.setText("社区:"+pServiceData.communityName);	
                contentView.setTextSize(18);
                contentView.setGravity(Gravity.LEFT);
                contentView.setTextColor(Color.GRAY);
            }
            else if(position==4)
            {
            	if(pServiceData.detailAddress==null)
                	 contentView.setText("详细地址:");
            	else
            		 contentView.setText("详细地址:"+pServiceData.detailAddress);		
                contentView.setTextSize(18);
                contentView.setGravity(Gravity.LEFT);
                contentView.setTextColor(Color.GRAY);
            }
            
        return tab;
    	}
    	catch(Exception e)
    	{
    		System.out.println("======================" + e.toString());  
    	}
		return null;
    }
}
