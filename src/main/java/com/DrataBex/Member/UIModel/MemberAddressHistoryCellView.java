/*
 * Fills one row of an address history list with four text labels: receiver, contact phone,
 * community and detailed address. init stores the owning table view and the row's data. loadUI
 * then places the labels at fixed coordinates inside the row's AbsoluteLayout, two per line. Null
 * data fields are replaced with empty strings on the data object itself before display, so each
 * label shows at least its prefix.
 */
package com.DrataBex.Member.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Member.DataModel.MemberAddressHistoryData;

public class MemberAddressHistoryCellView 
{
	public AbsoluteLayout view;
	public Context parentContext;
	public MemberAddressHistoryTableView parent;
	public int width;
	public int height;
	
	public MemberAddressHistoryData pCellData;
	Button pEdit;
	Button pDelete;
	public Button editButton;
	public Button deleteButton;

	/**
	 * Label views created by loadUI; each is null until then.
	 */
	public TextView isDefault;
	public TextView receiver;
	public TextView linkphone;
	public TextView detailAddress;
	public TextView pCommiuntyName;
	
	
	public boolean init(MemberAddressHistoryTableView parent_input, MemberAddressHistoryData serviceData_input)
	{
		parent = parent_input;
		pCellData = serviceData_input;
		return true;
	}
	
	/**
	 * Coordinates are passed to Base.loadView unscaled, and width must exceed 180 for the phone
	 * label to get a positive width.
	 */
	public boolean loadUI(Context parentContext_input, AbsoluteLayout rowView, int width_input, int height_input)
	{
		width = width_input;
		height = height_input;
		view = rowView;
		parentContext = parentContext_input;
	
		int receiver_x = 40;
		int receiver_y = 10;
		int receiver_width = 140;
		int receiver_height = 20;
		                           
		// The phone label starts where the receiver label ends: 40 + 140 = 180. A width of width -
		// 180 then stretches it to the row's right edge; for a 480-wide row that is 300.
		int linkphone_x = receiver_x + receiver_width;
		int linkphone_y = receiver_y;
		int linkphone_width = width - 180;
		int linkphone_height = 20;
		
		int pCommiuntyName_x = 40;
		// The second line starts below the first: 10 + 20 + 10 = 40.
		int pCommiuntyName_y = receiver_y + linkphone_height + 10;
		int pCommiuntyName_width = 100;
		int pCommiuntyName_height = 20;		
		
		int detailAddress_x = pCommiuntyName_x + pCommiuntyName_width;
		int detailAddress_y = pCommiuntyName_y ;  
		// Same rule as the phone label: 40 + 100 = 140, so width - 140 reaches the right edge.
		int detailAddress_width = width - 140;
		int detailAddress_height = 20;

		receiver = new TextView(Base.currentActivityContext);
		if(pCellData.receiver == null)
		{
			pCellData.receiver = "";
		}
		
		receiver.setText("收件人:"+pCellData.receiver);//把人名写上去
		receiver.setTextSize(16f);
		receiver.setGravity(Gravity.LEFT);
		receiver.setTextColor(Color.DKGRAY);
		Base.loadView(view, receiver, receiver_x, receiver_y, receiver_width, receiver_height);
		
		linkphone = new TextView(Base.currentActivityContext);
		if(pCellData.linkphone == null)
		{
			pCellData.linkphone = "";
		}
		linkphone.setText("联系电话:"+pCellData.linkphone);
		linkphone.setTextSize(16f);
		linkphone.setGravity(Gravity.LEFT);
		linkphone.setTextColor(Color.DKGRAY);
		Base.loadView(view, linkphone, linkphone_x, linkphone_y, linkphone_width, linkphone_height);
		
		//接下来是社区
		pCommiuntyName = new TextView(Base.currentActivityContext);
		if(pCellData.communityName == null)
		{
			pCellData.communityName = "";
		}
		pCommiuntyName.setText("社区:" + pCellData.communityName);
		pCommiuntyName.setTextSize(16f);
		pCommiuntyName.setGravity(Gravity.LEFT);
		pCommiuntyName.setTextColor(Color.DKGRAY);
		Base.loadView(view, pCommiuntyName, pCommiuntyName_x, pCommiuntyName_y, pCommiuntyName_width, pCommiuntyName_height);
		
		//接下来是具体地址
		detailAddress = new TextView(Base.currentActivityContext);
		if(pCellData.detailAddress == null)
		{
			pCellData.detailAddress = "";
		}
		detailAddress.setText("详细地址：" + pCellData.detailAddress);
		detailAddress.setTextSize(16f);
		detailAddress.setGravity(Gravity.LEFT);
		detailAddress.setTextColor(Color.DKGRAY);
		Base.loadView(view, detailAddress, detailAddress_x, detailAddress_y, detailAddress_width, detailAddress_height);
		
		int openMemberAddressHistoryViewActivityMethod = (Base.openMemberAddressHistoryViewActivityMethod);
	
		return true;
	}

}
