/*
 * Shows caller-supplied views as swipeable pages in a ViewPager and can advance them
 * automatically. init stores the page list, the auto-play flag and interval, and resets the page
 * index. loadUI then places the pager in the parent layout and backs it with an adapter that adds
 * and removes the stored views by position. When auto-play is on, loadUI also starts a timer on a
 * Handler. The adapter and the timer both read subViewList and viewIndex through the outer
 * instance, so init must run before loadUI.
 */
package com.Base.CommUIElement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.Base.Base;

import java.util.ArrayList;

/**
 * 可切换多个子视图的多页视图
 */
public class MultiPageView {
	// 管理的子视图界面的集合
	private ArrayList<View> subViewList; 
	// 显示切页控件内容的 ViewPager
	private ViewPager viewPager;
	
	//相对父容器的坐标与尺寸
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	
	// 父模块引用
	public Object parent;
	
	//父容器引用
	public AbsoluteLayout parentView;
	//父容器的Context赋值
	public Context parentContext;
	
	/**
	 * Index of the page the next timer tick scrolls to. It runs 0, 1, …, size-1 and then wraps
	 * back to 0.
	 */
	public int viewIndex;
	
	//是否使用自动轮播功能
	public boolean enableAutoPlay;
	//控制轮播的handler对象
	public  Handler handler;
	
	//自动轮播定时器
	int autoPlayTimerValue;
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：Init                                                           */
	/*  功能：初始化公共模块                                                 */
	/*  参数：                                                               */
	/*  parent_input：父模块对象                                             */
	/*	list_input：页面                                                     */
	/*  enableAutoPlay_input:是否自动播放                                    */
	/*  autoPlayTimerValue_input:轮播的时间间隔，即两页切换时间              */
	/*  返回：                                                               */
	/*  true：初始化成功                                                     */
	/*                                                                       */
	/*************************************************************************/
	@SuppressWarnings("deprecation")
	public boolean init(Object parent_input, ArrayList list_input,
						boolean enableAutoPlay_input, 
						int autoPlayTimerValue_input) {
		// The list is stored as given, not copied, so the adapter reads whatever views it holds
		// when the pager asks for a page.
		parent = parent_input;
		subViewList = list_input;

		//是否启用轮播
		this.enableAutoPlay=enableAutoPlay_input;
		//轮播的时间间隔
		this.autoPlayTimerValue=autoPlayTimerValue_input;
		
		// Starting at 0 makes the first tick show the first page.
		viewIndex=0;
		return true;
	}
	
	/*************************************************************************/
	/*                                                                       */
	/*  名称：loadUI                                                         */
	/*  功能：初始化页面                                                     */
	/*  参数：                                                               */
	/*  v_parentContext：父容器的context                                     */
	/*  absoluteLayout：父容器                                               */
	/*  offsetX、Y：轮播图偏移量                                             */
	/*  width、height：宽高                                                  */
	/*  返回：                                                               */
	/*  true：初始化成功                                                     */
	/*                                                                       */
	/*************************************************************************/
	public boolean loadUI(Context v_parentContext,
						AbsoluteLayout absoluteLayout,
						int offsetX, 
						int offsetY, 
						int width, 
						int height) 
	{
		this.width=width;
		this.height=height;
		this.xPosition=offsetX;
		this.yPosition=offsetY;
		this.parentView=absoluteLayout;
		//父容器的context
		this.parentContext=v_parentContext;
		
		
		//创建ViewPager
		this.viewPager=new ViewPager(v_parentContext);
		//把ViewPager加入父容器
		Base.loadView(absoluteLayout, viewPager, this.xPosition, this.yPosition, this.width,this.height);
		//new 一个PageAdapter
		PagerAdapter mPagerAdapter=new PagerAdapter(){

				@Override
				public int getCount() {
					// The page count is read from subViewList each time the pager asks for it.
					return MultiPageView.this.subViewList.size();
				}

				//判断页面视图是否与对象为同一个
				@Override
				public boolean isViewFromObject(View view, Object object) {
					// Each page key is the View itself, so comparing identities is enough.
					return view==object;
				}

				// Uses the View-container overloads of PagerAdapter and casts the container to
				// ViewPager. It detaches the stored view at this position.
				@Override
				public void destroyItem(View container, int position, Object object) {
					//container是父控件
					((ViewPager) container).removeView((View) MultiPageView.this.subViewList.get(position));
				}

				// Attaches the stored view for this position and returns that same view as the
				// page key, which isViewFromObject then matches.
				@Override
				public Object instantiateItem(View container, int position){
					((ViewPager) container).addView((View) MultiPageView.this.subViewList.get(position));
					return MultiPageView.this.subViewList.get(position);
				}	
		};
		viewPager.setAdapter(mPagerAdapter);
		
		@SuppressWarnings("deprecation")
		final Handler handler=new Handler();
		// Stored in a public field so other code can reach the same handler; the runnable uses the
		// final local copy.
		this.handler=handler;
		//定时器，按autoPlayTimerValue间隔刷新轮播界面
		Runnable runnable=new Runnable(){
				// Each tick scrolls with animation to viewIndex and then moves the index on. With
				// 3 pages the ticks show 0, 1, 2, 0, and so on. parentContext must be an Activity,
				// or the cast throws.
				@Override
				public void run(){
					// Once the hosting screen is destroyed the ticks stop.
					if(((Activity)MultiPageView.this.parentContext).isDestroyed())
						return;
					//滚动到指定索引对应的页面
					MultiPageView.this.viewPager.setCurrentItem(MultiPageView.this.viewIndex,true);
					MultiPageView.this.viewIndex++;
					//判断当前是否显示是最后一页,是的话就调到第一页
					if(MultiPageView.this.viewIndex == MultiPageView.this.subViewList.size())
						MultiPageView.this.viewIndex = 0;
					//设置下次轮播时间
					handler.postDelayed(this,MultiPageView.this.autoPlayTimerValue);
				}
		};
		//按需执行
		if(this.enableAutoPlay){
			// The first tick fires after one interval, in milliseconds. Each run reposts itself,
			// so ticks keep coming at that interval until the screen is destroyed.
			handler.postDelayed(runnable,this.autoPlayTimerValue);//启动轮播
		}
		// Returns true whether or not auto-play was started.
		return true;
	}
}
