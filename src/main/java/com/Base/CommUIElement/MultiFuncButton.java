/*
 * Builds a button with an optional caption and an optional count badge inside its own
 * AbsoluteLayout, and switches its look between normal and selected states. init only stores the
 * parent module, the caption and badge flags, the caption text and the count. loadUI must run
 * next, because it reads those flags to size and fill a holder layout that it places in the parent
 * view. The holder stacks the button at the top, the caption under it and a 16×16 badge in the
 * top-right corner. selected, unselected and setNum only restyle or relabel views made by loadUI,
 * so calling them before loadUI fails on null views.
 */
package com.Base.CommUIElement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.example.smartcommunityclient.R;

/*************************************************************************/
/*                                                        				 */
/*  类名：MultifuncButton                                                */
/*  功能：提供一个多功能按钮                                             */
/*       外观为按钮+描述文字                                             */
/*                                                                       */
/*************************************************************************/
public class MultiFuncButton 
{
	//按钮正常显示状态样式ID
	public int buttonNormalResID;
	
	//按钮被按下样式ID
	public int buttonPressedResID;
	
	//按钮被选中样式ID
	public int buttonSelectedResID;
	
	/**
	 * Count shown in the badge. setNum copies the current value into the badge, so callers change
	 * this field first and then call setNum.
	 */
	public int num;
	
	//按钮正常显示状态文字显示颜色
	public int normalStateTextColor;
	
	//按钮选中状态文字显示颜色
	public int selectedStateTextColor;
	
	//按钮组宽度
	public int width;
	
	public boolean useSelectedID=false;
	//按钮组高度
	public int height;
	
	//相对父控件X坐标
	public int xPosition;
	
	//相对父控件Y坐标
	public int yPosition;
	
	//父组件
	public AbsoluteLayout parentView;
	
	//父模块引用
	public Object parent;
	
	//控件自身视图
	public AbsoluteLayout view;
	
	//按钮上描述文字控件
	public TextView descText;
	
	//描述文字控件内容
	public String descTextStr;
	
	//按钮组所加载父控件Context
	public Context parentContext;
	
	//按钮控件对象
	public Button _button;
	
	//是否使用描述文字
	public boolean useDescText;
	
	//是否使用商品数量显示
	public boolean useNumShow;
	
	/**
	 * Badge view in the holder's top-right corner. It is created only when useNumShow is true and
	 * stays null otherwise.
	 */
	public TextView numShow;
	/*************************************************************************/
	/*                                                                       */
	/*  名称：Init                                                           */
	/*  功能：初始化公共模块                                                 */
	/*  参数：                                                               */
	/*  parent_input：父模块对象                                             */
	/*  返回：                                                               */
	/*  true：初始化成功                                                     */
	/*                                                                       */
	/*************************************************************************/
	public boolean init(Object parent_input,boolean useNumShow,boolean useDescText,String descTextStr,int num)
	{		
		// Stores its inputs and always returns true. No view exists until loadUI runs, and loadUI
		// reads the useDescText, useNumShow, descTextStr and num values set here.
		parent=parent_input;
		this.useNumShow=useNumShow;
		this.useDescText=useDescText;
		this.descTextStr=descTextStr;
		this.num=num;
		return true;
	}
		
	/*************************************************************************/
	/*                                                                       */
	/*  名称：loadUI                                                         */
	/*  功能：初始化页面                                                     */
	/*  参数：                                                               */
	/*  parentContext：父控件Context                                         */
	/*  parentView：父控件视图                                               */
	/*  xPosition：按钮组X坐标                                               */
	/*  yPosition：按钮组Y坐标                                               */
	/*  width：按钮组宽度                                                    */
	/*  height：按钮高度                                                     */
	/*  buttonNormalResID：按钮正常状态样式ID                                */
	/*  buttonPressedResID：按钮被按下状态样式ID                             */
	/*  buttonSelectedResID：按钮被选中状态样式ID                            */
	/*  normalStateTextColor：按钮正常显示状态显示文字颜色                   */
	/*  selectedStateTextColor：按钮选中状态显示文字颜色                     */
	/*  tagNum：按钮组编号用于事件响应                                       */
	/*  _OnTouchListener：控件点击事件监听器                                 */
	/*  返回：                                                               */
	/*  true：成功                                                           */
	/*                                                                       */
	/*************************************************************************/
	@SuppressLint("NewApi") public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,
												  int xPosition_input,int yPosition_input,
												  int width_input,int height_input,
												  int buttonNormalResID,
												  int buttonPressedResID,
												  int buttonSelectedResID,
												  int normalStateTextColor,
												  int selectedStateTextColor,
												  int tagNum,
												  FootBarView.OnTouchListener _OnTouchListener)
	{
		// After this block, height is the holder height and height_input stays the button's own
		// height. For example, with a caption and height_input 40 the holder is 54 tall, which
		// leaves 14 pixels under the button for the 12-pixel caption.
		width=width_input;

		//使用描述文字时为文字预留高度
			if(useDescText)
				height=height_input+14;
			else
				height=height_input;
		
		xPosition=xPosition_input;
		yPosition=yPosition_input;
		parentView=parentView_input;
		parentContext=parentContext_input;
		this.buttonNormalResID=buttonNormalResID;
		this.buttonPressedResID=buttonPressedResID;
		this.buttonSelectedResID=buttonSelectedResID;
		this.normalStateTextColor=normalStateTextColor;
		this.selectedStateTextColor=selectedStateTextColor;
		//创建用于中转的View
		view=new AbsoluteLayout(parentContext);
		// The holder is placed at the given position in parentView with the full height. The
		// button, caption and badge below are laid out in the holder's coordinates, not the
		// parent's.
		Base.loadView(parentView, view, xPosition, yPosition, width,  height);
		//创建按钮
		this._button=new Button(Base.currentActivityContext);
		_button.setBackgroundResource(buttonNormalResID);
		Base.loadView(view, _button, 0,0, width,  height_input);
		// The tag carries tagNum so that one shared touch listener can tell which button produced
		// the event.
		_button.setTag(tagNum);
		_button.setOnTouchListener(_OnTouchListener);
		if(useDescText)
		{
			// The caption sits right under the button at y = height_input. It is 12 tall, centred
			// across the full width, and starts in the normal text colour.
			descText=new TextView(Base.currentActivityContext);
			descText.setText(descTextStr);
			if(descTextStr.equals("购物车")){
				descText.setTextSize(10);
			}
			else{
				descText.setTextSize(10);
			}
			descText.setGravity(Gravity.CENTER);
			descText.setTextColor(normalStateTextColor);
			Base.loadView(view, descText, 0,height_input, width,  12);
		}
		if(useNumShow){
			// The badge shows num as white text. The textview_border drawable set a few lines
			// below takes the place of the plain red background set just before it.
			numShow=new TextView(Base.currentActivityContext);
			numShow.setText(""+num);
			numShow.setTextSize(10);
			numShow.setGravity(Gravity.CENTER);
			numShow.setBackgroundColor(Color.RED);
			Drawable drawable = Base.currentActivity.getResources().getDrawable(R.drawable.textview_border);
			numShow.setBackground(drawable);
			numShow.setTextColor(Color.WHITE);
			// With width 60 the 16×16 badge starts at x = 44. That is flush with the holder's
			// right edge and on top of the button's top-right corner.
			Base.loadView(view, numShow, width-16,0, 16,  16);
		}
		// Always returns true; a problem shows up as an exception, not as a false result.
		return true;	
	}
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：selected                                                       */
	/*  功能：按钮组被选中                                                   */
	/*  参数：                                                               */
	/*  返回：                                                               */
	/*                                                                       */
	/*************************************************************************/
	@SuppressLint("NewApi") public void selected()
	{
		//改变按钮样式
		_button.setBackgroundResource(buttonSelectedResID);
		// The caption colour changes only when a caption was created; without the flag descText is
		// null.
		if(useDescText)
			descText.setTextColor(selectedStateTextColor);
	}
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：unselected                                                     */
	/*  功能：按钮组被取消选中                                               */
	/*  参数：                                                               */
	/*  返回：                                                               */
	/*                                                                       */
	/*************************************************************************/
	@SuppressLint("NewApi") public void unselected()
	{
		// Restores the normal background and caption colour, undoing selected.
		_button.setBackgroundResource(buttonNormalResID);
		if(useDescText)
			descText.setTextColor(normalStateTextColor);
	}
	
	/**
	 * Refreshes the badge text from num. It does nothing when the badge is off.
	 */
	public void setNum(){
		if(useNumShow){
			numShow.setText(""+num);
		}
	}
}
