/*
 * Shows the goods categories as a ListView and serves as that list's own adapter.
 * FindGoodsMainView calls init, then loadUI, then loadData with a list of GoodsCatalogueData.
 * Tapping a row records that row's instID as the selected category, or clears the selection for
 * row 0, then asks the main view to reload goods. The main view reads the selection back through
 * getSelectedGoodsGroupID when it builds the goods query.
 */
package com.DrataBex.Goods.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.DrataBex.Goods.DataModel.GoodsCatalogueData;

import java.util.ArrayList;

//商品分类信息
//-------------------------------------------------------------
public class GoodsCatalogueTableView extends BaseAdapter
{
	 public  Context    parentContext;
	   public  FindGoodsMainView     parentFindGoodsMainView;
	   public  AbsoluteLayout        parentView;
	   public  ListView              view;
	   public  int  width,height;
	   public  int  xPosition,yPosition;

	   //分类数据
	   private ArrayList                 serviceDataList=null;
	   
	   //被选中商品的分类ID 一级ID
	   String                      pSelectedGoodsGroupID;
//---------------------------------------------------------------------------------
public  void  clearSelectedGoodsGroupID()
{
	pSelectedGoodsGroupID=null;
}
public  String  getSelectedGoodsGroupID()
{
	// Null when nothing, or row 0, has been chosen.
	return pSelectedGoodsGroupID;
}
public  boolean  init(FindGoodsMainView parent_input)
{
	serviceDataList=null;
	parentFindGoodsMainView=parent_input;
	return true;
}
//加载UI界面
public  boolean  loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
{
	//设置显示数据
	this.width=width_input;this.height=height_input;
	this.xPosition=xPosition_input;this.yPosition=yPosition_input;
	this.parentView=parentView_input;
	this.parentContext=parentContext_input;
	//
	view=new ListView(parentContext);

	//设置父视图和坐标
	Base.loadView(parentView,view,xPosition,yPosition,width,height);
	// This object is the adapter, so getCount and getView read serviceDataList directly.
	view.setAdapter(this);
	view.setBackgroundColor(Color.WHITE);
	//点击事件
	view.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// Row 0 never becomes a selection: tapping it clears the filter whatever its instID
			// is.
			GoodsCatalogueData   pGoodsCatalogueData=(GoodsCatalogueData)serviceDataList.get(position);
			if (position==0)
			{
				pSelectedGoodsGroupID=null;
				parentFindGoodsMainView.goodsGroupSelected();
			}
			else
			{
				pSelectedGoodsGroupID=pGoodsCatalogueData.instID;
				parentFindGoodsMainView.goodsGroupSelected();
			}
		}
	});
	//
	return true;
}
//加载数据 更新table 
public  boolean  loadData(ArrayList  dataList)
{
	// Only swaps the reference; the caller must call notifyDataSetChanged for the ListView to show
	// the new rows.
	this.serviceDataList=dataList;
	//返回
	return true;
}
//提供 TableView 初始化接口
//----------------------------------------------------------------------------------------
@Override
public int getCount() 
{
	// Null data counts as zero rows, so the list can be attached before loadData runs.
	return (this.serviceDataList==null?0:this.serviceDataList.size());	
}
//----------------------------------------------------------------------------------------
//重写getItem方法,根据位置Position获取数据
@Override
public Object getItem(int position) 
{
		return (this.serviceDataList==null?null:this.serviceDataList.get(position));
}
//----------------------------------------------------------------------------------------
//重写getItemId方法,获取当前Item的Id
@Override
public long getItemId(int position) 
{
		// The position doubles as the ID; rows carry no stable IDs.
		return position;
}
//----------------------------------------------------------------------------------------
//重写getView方法,每一个listitem
@Override
public View getView(int position, View convertView, ViewGroup parent) 
{
	 try
     { 
	 	//创建列表项视图 并把文本视图保存到Tag
    	 TableLayout          tab=null;
    	 TextView             contentView=null;
	     // A new row gets a one-row TableLayout whose TextView is stored as the layout's tag, so
	     // recycled rows need no view lookup.
	     if (convertView==null) 
	     {
	         tab=new TableLayout(Base.currentActivityContext);
	         tab.setStretchAllColumns(true);

	         {
	         TableRow        row=new TableRow(Base.currentActivityContext);
	         tab.addView(row);
	         //
	         contentView=new TextView(Base.currentActivityContext);
	         row.addView(contentView);
	         //
	         tab.setTag(contentView);
	         }
	     } 
	     else 
	     {
	      	 //取出保存的文本视图
	    	 tab=(TableLayout)convertView;
	    	 // A recycled row is expected to be a TableLayout built by this method, with its
	    	 // TextView in the tag.
	    	 contentView=(TextView)((TableLayout)convertView).getTag();
	     }

         {
	     GoodsCatalogueData   pGoodsCatalogueData=(GoodsCatalogueData)serviceDataList.get(position);
	     {//内容视图
	       //设置高度
		  contentView.setHeight((int)(40*Base.appDensity));
		  //字体大小
		  if (pGoodsCatalogueData.levelID==-1)
		  {
		    // Each row is first set to 40 times Base.appDensity high. levelID -1 rows get 20sp
		    // centred text with no leading space; level 0 gets 18sp and every other level 14sp,
		    // both left-aligned with one leading space. Example: levelID 2 gives a 14sp
		    // left-aligned label.
		    contentView.setTextSize((float)(20));
		    contentView.setGravity(Gravity.CENTER);

			contentView.setText(pGoodsCatalogueData.fullName);
		  }
		  else
		  {
			if (pGoodsCatalogueData.levelID==0)
			{
			  contentView.setTextSize((float)(18));
			  contentView.setGravity(Gravity.LEFT);

			  contentView.setText(" "+pGoodsCatalogueData.fullName);
			}
			else
			{
			  contentView.setTextSize((float)(14));
			  contentView.setGravity(Gravity.LEFT);

			  contentView.setText(" "+pGoodsCatalogueData.fullName);
			}
		  }
	     }
         }
	     
         return tab;
     } catch (Exception e) 
     {
        // Any exception during binding is printed and null is returned; the return exits the loop
        // on its first pass.
        do{
		   System.out.println("======================"+e.toString());
		   try {
			   return null;
		   } catch (Exception e1) {
				continue;
				}}while(true);
     }
}

}
