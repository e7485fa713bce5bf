/*
 * Builds a full-screen white editing panel on the system controller's top view, with a title, one
 * editor picked by editorType and submit and close buttons. createAndShow(String, ...) stores the
 * parent, the field ID and the editor type in fields, and submitValue reads them when the submit
 * button is touched. A successful submit or a touch on close removes the panel from rootPanel. The
 * overload that takes an int parent type builds only a type-1 text editor, adds no buttons and
 * leaves rootPanel unassigned.
 */
package com.Base.CommUIElement;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Member.UIModel.MemberAddressHistoryDetailView;
import com.DrataBex.SmartCommunity.DataModel.SmartCommunityData;

import java.util.ArrayList;

public class EditValueView {
	//顶层的父窗口
	String parentClassName;
	/**
	 * Set only by the int overload of createAndShow.
	 */
	int parentType;
	/**
	 * submitValue casts this to MemberAddressHistoryDetailView when parentClassName names that
	 * class.
	 */
	Object pParent;
	/**
	 * Passed back unchanged to the parent's valueChanged so the parent knows which field was
	 * edited.
	 */
	int paraID;
	int editorType;
	String initValue;
	
	String title;
	String serviceData = null;
	
	DatePicker dateTimePicker;
	
	ArrayList tempData;
	
	Object returnElement ;
	AbsoluteLayout rootPanel;
	AbsoluteLayout pEditorPanel;
	EditText pUITextView ;
	Button 		pSubmitButton;
	Button 		pCloseButton;
	private Spinner _Spinner;
	private ArrayAdapter<String>  _ArrayAdapter;
	/**
	 * Must run before submitValue, which reads the fields set here and the editor widget built
	 * here. Always returns null.
	 */
	public String  createAndShow(String parentClassName,Object pParent_input,int paraID_input,int editorType_input,String initValue_input,String title_input)
	{
		this.parentClassName = parentClassName;
		pParent = pParent_input;
		paraID = paraID_input ;
		editorType = editorType_input ;
		initValue = initValue_input;
		title = title_input;
		
		int positionX = Base.appStartPosition_x + 0;
		int positionY = Base.appStartPosition_y + 0;
		int width = Base.appScreenWidth ;
		int height = Base.appScreenHeight  ;
		// Kept in a field because both button listeners remove pEditorPanel from this view.
		rootPanel = Base.pSysController.getTopView();
		pEditorPanel = new AbsoluteLayout(Base.currentActivityContext);
		Base.loadView(rootPanel, pEditorPanel, positionX, positionY, width, height);
		pEditorPanel.setBackgroundColor(Color.WHITE);
		
		int x = 20;
		int y = 100;
		// Leaves a 20 px margin on each side: with x = 20 and width minus 40, a 480 px screen
		// gives a 440 px wide row.
		int valueEditWidth =  Base.appScreenWidth -40;
		int valueEditHeight = 32;
		//标题名称
		TextView _TextView = new TextView(Base.currentActivityContext);
		_TextView.setText(title);
		_TextView.setTextSize(20);
		_TextView.setGravity(Gravity.CENTER);
		_TextView.setTextColor(Color.GRAY);
		_TextView.setBackgroundColor(Color.WHITE);	
		Base.loadView(pEditorPanel, _TextView, x, y, valueEditWidth, valueEditHeight);
		
		//数据编辑区
		int heightUnit = 20;
		// Rows stack with 20 px gaps: the title sits at y = 100 with height 32, the editor at 152
		// with height 40, the submit button at 212 and the close button at 264.
		y = y + valueEditHeight + heightUnit ;
		valueEditHeight = 40;
		// Types 1 and 2 build identical plain text fields, types 5, 6 and 8 build phone-input
		// fields, type 3 builds a spinner and type 9 builds a date picker. Any other value builds
		// no editor, so a fresh instance keeps pUITextView null.
		if(editorType == 1)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setText(initValue);
		}
		else if(editorType == 2)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setText(initValue);
		}
		else if(editorType == 8)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setInputType(InputType.TYPE_CLASS_PHONE);
			pUITextView.setText(initValue);
		}
		else if(editorType == 3)
		{
			_Spinner = new Spinner(Base.currentActivityContext);
			Base.loadView(pEditorPanel, _Spinner, x, y, valueEditWidth, valueEditHeight);
			_ArrayAdapter = new ArrayAdapter<String>(Base.currentActivityContext,android.R.layout.simple_spinner_item);
			_Spinner.setAdapter(_ArrayAdapter);
			// Fills the spinner with community names in list order. An empty list leaves nothing
			// to select, so submitValue returns false.
			for(int i=0;i<Base.pSysController.pSmartCommunityDataMgr.smartCommunityDataList.size();i++)
			{
				// Every list element must be a SmartCommunityData, or this cast throws
				// ClassCastException.
				SmartCommunityData _SmartCommunityData = (SmartCommunityData)Base.pSysController.pSmartCommunityDataMgr.smartCommunityDataList.get(i);
				_ArrayAdapter.add(_SmartCommunityData.name);
			}
		}
		else if(editorType == 9)
		{
			dateTimePicker = new DatePicker(Base.currentActivityContext);
			// The picker is 200 px tall, but y below still advances by valueEditHeight (40), so
			// the buttons start at 212 as for the other types.
			Base.loadView(pEditorPanel, dateTimePicker, x, y, valueEditWidth, 200);
			pUITextView = new EditText(Base.currentActivityContext); 
			pUITextView.setInputType(InputType.TYPE_CLASS_PHONE);
			pUITextView.setText(initValue);
		}
		else if(editorType == 5)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setInputType(InputType.TYPE_CLASS_PHONE);
			pUITextView.setText(initValue);
		}
		else if(editorType == 6)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setInputType(InputType.TYPE_CLASS_PHONE);
			pUITextView.setText(initValue);
		}
		
		//控制按钮区
		y = y + valueEditHeight + heightUnit;
		valueEditWidth = Base.appScreenWidth  - 40;
		valueEditHeight = 32;
		
		Button pSubmitButton = new Button(Base.currentActivityContext);
		pSubmitButton.setBackgroundColor(Color.rgb(0x66, 0xcc, 0x33));
		pSubmitButton.setTextColor(Color.WHITE);
		pSubmitButton.setText("确定");
		pSubmitButton.setTextSize(18);
		Base.loadView(pEditorPanel, pSubmitButton,  x, y, valueEditWidth, valueEditHeight);
		pSubmitButton.setPadding(0, 0, 0, 0);
		// On ACTION_DOWN this calls submitValue. When it returns true, the panel is removed and
		// false is returned. When it returns false, the event is consumed and the panel stays open
		// with its input. Other actions return false.
		pSubmitButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(submitValue() == true)
					{
						rootPanel.removeView(pEditorPanel);
					}
					else
					{
						return true;
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
				}
				return false;
			}
		
		});
		
		Button pCloseButton = new Button(Base.currentActivityContext);
		pCloseButton.setBackgroundColor(Color.GRAY);
		pCloseButton.setTextColor(Color.WHITE);
		pCloseButton.setText("返回");
		pCloseButton.setTextSize(18);
		// One row below submit: 212 + 32 + 20 = 264.
		Base.loadView(pEditorPanel, pCloseButton,  x, y + valueEditHeight + heightUnit, valueEditWidth, valueEditHeight);
		pCloseButton.setPadding(0, 0, 0, 0);
		pCloseButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Closes without calling submitValue, so the parent receives no value.
					rootPanel.removeView(pEditorPanel);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
				}
				return false;
			}
		
		});
		
		return null;
	}
	/**
	 * Only a parent named exactly "MemberAddressHistoryDetailView" with editorType 1, 2 or 3 is
	 * handled, and pParent must then be that class or the cast throws. paraID tells the parent
	 * which field changed. Any other case, or type 3 with no community to choose, returns false.
	 */
	public boolean submitValue()
	{
		boolean returnValue = true ;
		if(editorType == 1)
		{
			if(parentClassName.equals("MemberAddressHistoryDetailView"))
			{
				MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = (MemberAddressHistoryDetailView)pParent;
				// Sends the text as it is at submit time, not initValue, so an unedited field
				// sends back its starting text.
				pMemberAddressHistoryDetailView.valueChanged(paraID, pUITextView.getText().toString());
				return returnValue;
			}
		}
		else if(editorType == 2)
		{
			if(parentClassName.equals("MemberAddressHistoryDetailView"))
			{
				MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = (MemberAddressHistoryDetailView)pParent;
				pMemberAddressHistoryDetailView.valueChanged(paraID, pUITextView.getText().toString());
				return returnValue;
			}
		}
		else if(editorType == 3)
		{
			if(parentClassName.equals("MemberAddressHistoryDetailView"))
			{
				MemberAddressHistoryDetailView pMemberAddressHistoryDetailView = (MemberAddressHistoryDetailView)pParent;
				// When no item is selected, false is returned, and the submit listener then leaves
				// the panel in place.
				if(_Spinner.getSelectedItem() == null)
					return false;
				_Spinner.getSelectedItem().toString();
				pMemberAddressHistoryDetailView.valueChanged(paraID, _Spinner.getSelectedItem().toString());
				return returnValue;
			}
		}
		return false;
	}
	
	/**
	 * The panel here gets no background and no buttons, and the editor uses a 10 px margin (width
	 * minus 20). Because rootPanel is not assigned, nothing in this method removes the panel.
	 */
	public String  createAndShow(int parentType_input,Object pParent_input,int paraID_input,int editorType_input,String initValue_input)
	{
		parentType = parentType_input;
		pParent = pParent_input;
		paraID = paraID_input ;
		editorType = editorType_input ;
		serviceData = initValue_input;
		
		
		int positionX = Base.appStartPosition_x + 0;
		int positionY = Base.appStartPosition_y + 0;
		int width = Base.appScreenWidth ;
		int height = Base.appScreenHeight  ;
		pEditorPanel = new AbsoluteLayout(Base.currentActivityContext);
		Base.loadView(Base.pSysController.getTopView(), pEditorPanel, positionX, positionY, width, height);

		int x = 10;
		int y = 100;
		int valueEditWidth =  Base.appScreenWidth -20;
		int valueEditHeight = 32;
		if(editorType == 1)
		{
			pUITextView = new EditText(Base.currentActivityContext); 
			Base.loadView(pEditorPanel, pUITextView, x, y, valueEditWidth, valueEditHeight);
			pUITextView.setText(initValue_input);
		}
		
		return null;
	}
	
	public void close() {
		
	}
	
	public void clear()
	{
		
	}
}
