/*
 * Adapts a list of favourite-goods items to a ListView that it creates and places itself. Call
 * init first, then loadUI to attach the ListView with this object as its adapter. Then call
 * loadData whenever a new list arrives, including from a cell's cancel button. getView wraps each
 * row in a TableLayout holding an AbsoluteLayout and fills it with a fresh
 * FavoriteGoodsInfoCellView. Tapping a row stores the item's goods ID in Base and asks the system
 * controller to open the goods detail activity.
 */
package com.DrataBex.Member.UIModel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.Base.Base;
import com.DrataBex.Member.DataModel.FavoriteGoodsInfoCellViewData;

import java.util.ArrayList;

public class FavoriteGoodsInfoTableView extends BaseAdapter{
    public int width;
    public int height;
    public int xPosition;
    public int yPosition;
    public ListView view;
    public AbsoluteLayout parentView;
    public int parentClassTytpe;
    public boolean isParentSQ;
    public Context parentContext;
    /**
     * Raw list of FavoriteGoodsInfoCellViewData; null stands for no data and makes getCount return
     * 0.
     */
    private ArrayList serviceDataList=null;
	private BaseAdapter adapter;

	public Object parent;
    
    public boolean init(Object parent_input)
    {
    	parent=parent_input;

        // Starts empty, so the list shows no rows until loadData supplies items.
        serviceDataList=null;
    	return true;
    }
    
    public boolean loadUI(Context parentContext_input,AbsoluteLayout parentView_input,int xPosition_input,int yPosition_input,int width_input,int height_input)
    {
    	width=width_input;
    	height=height_input;
    	xPosition=xPosition_input;
    	yPosition=yPosition_input;
    	parentView=parentView_input;
    	parentContext=parentContext_input;
    	
    	view=new ListView(parentContext);
    	Base.loadView(parentView,view, xPosition, yPosition, width, height);
        view.setAdapter(this);
    	view.setBackgroundColor(Color.WHITE);
    	view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // The clicked position indexes serviceDataList directly. The goods ID goes into a
                // Base static, and the shared detail data is cleared before the jump.
                FavoriteGoodsInfoCellViewData pFavoriteGoodsInfoCellViewData=(FavoriteGoodsInfoCellViewData)serviceDataList.get(position);
                Base.goodsID=pFavoriteGoodsInfoCellViewData.goodsID;
                Base.pGoodsDetailData=null;
                Base.pSysController.handleJumpToNormalForm(Base.ActivityID_GoodsDetailViewActivity);
            }
        });
    	return true;
    }

    /**
     * Replaces the list reference without copying it and tells the ListView to rebuild its rows;
     * null empties the list.
     */
    public boolean loadData(ArrayList dataList){
        serviceDataList=dataList;
        notifyDataSetChanged();
        return true;
    }



    @Override
    public int getCount() {
        return serviceDataList==null?0:serviceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceDataList==null?null:serviceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so IDs change whenever the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        try{
            TableLayout tableLayout = null;
            AbsoluteLayout contentView=null;
            if(convertView==null){
                tableLayout = new TableLayout(Base.currentActivityContext);
                tableLayout.setStretchAllColumns(true);
                TableRow tableRow=new TableRow(Base.currentActivityContext);
                tableLayout.addView(tableRow);
                contentView=new AbsoluteLayout(Base.currentActivityContext);
                tableRow.addView(contentView);

                ViewGroup.LayoutParams layoutParams=contentView.getLayoutParams();
                layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
                // 100 density units: 1.5 gives 150 px and 2.75 gives 275 px. The cell itself is
                // always laid out for height 100.
                layoutParams.height=(int)(Base.appDensity*100);
                contentView.setLayoutParams(layoutParams);

                // The inner layout is stored as the row's tag so a recycled row can find it again.
                tableLayout.setTag(contentView);
            }
            else{
                // Reuse the recycled row and clear its previous cell content
                tableLayout = (TableLayout) convertView;
                contentView = (AbsoluteLayout) tableLayout.getTag();
                contentView.removeAllViews();
            }

            // A new cell object is created on every bind; the row keeps no reference to it, only
            // to the views it adds.
            FavoriteGoodsInfoCellView pFavoriteGoodsInfoCellView=new FavoriteGoodsInfoCellView();
            FavoriteGoodsInfoCellViewData pFavoriteGoodsInfoCellViewData=(FavoriteGoodsInfoCellViewData)serviceDataList.get(position);
            pFavoriteGoodsInfoCellView.init(this,pFavoriteGoodsInfoCellViewData);
            pFavoriteGoodsInfoCellView.loadUI(parentContext,contentView,width,100);

            return tableLayout;

        }catch (Exception e){
            System.out.println("======================"+e.toString());
            return null;
        }
    }
}
