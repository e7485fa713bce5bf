/*
 * Builds one row of the favourite-goods list inside a row layout that the list adapter supplies.
 * The row shows a remote product image, the full goods name, the mall price and a cancel-favourite
 * button. init must run before loadUI, because loadUI reads the stored cell data and parent table.
 * Each child view is placed at fixed coordinates through Base.loadView. Releasing the button asks
 * the shared member data object to delete the favourite, fetches the favourites again with
 * arguments 0 and 19, and passes the result to the parent table's loadData, which replaces the
 * adapter's list and redraws the rows.
 */
package com.DrataBex.Member.UIModel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.Base.Base;
import com.Base.PrintfFormat;
import com.Message.Msg_CancleMemberSCJResponse;
import com.Message.Msg_GetMemberFavoriteGoodsCellDataListResponse;
import com.DrataBex.Member.DataModel.FavoriteGoodsInfoCellViewData;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.Timer;
import java.util.TimerTask;

public class FavoriteGoodsInfoCellView {
    public FavoriteGoodsInfoTableView parent;
    public FavoriteGoodsInfoCellViewData pCellData;
    public SmartImageView pGoodsImageView;
    public TextView pGoodsName;
    public TextView pMallPrice;
    public TextView pGoodsStatus;
    public TextView pShopName;
    public TextView createDate;
    public TextView pStock;
    public AbsoluteLayout view;
    public int width;
    public int height;
    public Context parentContext;
    public Button addToCartButton;
    public Button cancelCollectionButton;
    /**
     * Kept in a field so the timer task can dismiss the error dialog one second after it is shown.
     */
    AlertDialog alertDialog;


    /**
     * Only stores the owning table, used to reload the list after a cancel, and the item's data;
     * it builds no views.
     */
    public boolean init(FavoriteGoodsInfoTableView parent_input,FavoriteGoodsInfoCellViewData serviceData_input)
    {
        parent=parent_input;
        pCellData=serviceData_input;
        return true;
    }

    public boolean loadUI(Context parentContext_input,AbsoluteLayout rowView,int width_input,int height_input)
    {
        width=width_input;
        height=height_input;
        view=rowView;
        parentContext=parentContext_input;
        // The image takes a square slot as tall as the row, and the text starts to its right. For
        // width 400 and height 100, the name sits at x 100, y 10, 300 wide, and the price at y
        // 10+26+10 = 46, 150 wide.
        int pImageView_width=height;
        int pImageView_height=height;
        int pGoodsName_x=pImageView_width;
        int pGoodsName_y=10;
        int pGoodsName_width=width-pImageView_width;
        int pGoodsName_height=26;

        int pMallPrice_x=pImageView_width;
        int pMallPrice_y=pGoodsName_y+pGoodsName_height+10;
        int pMallPrice_width=(width-pImageView_width)/2;
        int pMallPrice_height=26;

        int pMarketPrice_x=pMallPrice_x+pMallPrice_width;
        int pMarketPrice_width=100;
        int pStock_x=pMarketPrice_x+pMarketPrice_width;
        int pStock_width=pMallPrice_width;

        int pSaleNum_x=pImageView_width;
        int pSaleNum_y=pMallPrice_y+pMallPrice_height+2;
        int pSaleNum_width=100;
        int pSaleNum_height=8;

        int levelWord_x=pImageView_width;
        int levelWord_y=pSaleNum_y+pSaleNum_height+6;
        int levelWord_width=40;

        int star1ImageView_x=levelWord_x+levelWord_width;

        int addToCartButton_width=90;
        int addToCartButton_height=24;
        // Right-aligned with a 10 px margin: width 400 gives x 400-10-90 = 300, and y is 46+20 =
        // 66, which is where the cancel button is placed.
        int addToCartButton_x=width-10-addToCartButton_width;
        int addToCartButton_y=pMallPrice_y+20;

        int cancelCollectionButton_width=90;
        int cancelCollectionButton_x=addToCartButton_x-cancelCollectionButton_width-10;

        int pStock_end_x=pStock_x+pStock_width;
        int pSaleNum_end_x=pSaleNum_x+pSaleNum_width;
        pGoodsImageView=new SmartImageView(parentContext);
        // Inset by 10 on each side of the square slot, so a 100 high row shows an 80 by 80 image.
        Base.loadView(view,pGoodsImageView,10,10,pImageView_width-20,pImageView_height-20);
        // The loading placeholder is used both while the image downloads and if loading fails.
        pGoodsImageView.setImageUrl(pCellData.goodsImgUrl, R.drawable.waitforloading,R.drawable.waitforloading);
        pGoodsName=new TextView(Base.currentActivityContext);
        pGoodsName.setText(pCellData.goodsFullName);
        pGoodsName.setTextSize(16.0f);
        pGoodsName.setGravity(Gravity.LEFT);
        pGoodsName.setTextColor(Color.DKGRAY);
        Base.loadView(view, pGoodsName, pGoodsName_x, pGoodsName_y, pGoodsName_width, pGoodsName_height);

        pMallPrice=new TextView(Base.currentActivityContext);
        // Two decimals after a yuan sign, so a price of 12.5 shows as ¥12.50.
        pMallPrice.setText(new PrintfFormat("¥%.2f").sprintf(pCellData.mallPrice));
        pMallPrice.setTextSize(16.0f);
        pMallPrice.setGravity(Gravity.LEFT);
        pMallPrice.setTextColor(Color.rgb(194, 3, 3));
        Base.loadView(view, pMallPrice, pMallPrice_x, pMallPrice_y, pMallPrice_width, pMallPrice_height);


        cancelCollectionButton=new Button(Base.currentActivityContext);
        cancelCollectionButton.setBackgroundColor(Color.LTGRAY);
        cancelCollectionButton.setTextColor(Color.WHITE);
        cancelCollectionButton.setTextSize(12);
        cancelCollectionButton.setText("取消收藏");
        cancelCollectionButton.setPadding(0,0,0,0);
        Base.loadView(view,cancelCollectionButton,addToCartButton_x,addToCartButton_y,addToCartButton_width,addToCartButton_height);
        cancelCollectionButton.setTag(1);
        // not focusable, so a tap on the row still reaches the list's item click
        cancelCollectionButton.setFocusable(false);
        cancelCollectionButton.setPadding(0,0,0,0);
        // On release: remove the favourite, then reload the list from the server
        cancelCollectionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    cancelCollectionButton.setBackgroundColor(Color.GRAY);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    cancelCollectionButton.setBackgroundColor(Color.LTGRAY);
                    // The delete request is issued when the finger lifts; a null response ends
                    // handling and leaves the list unchanged.
                    Msg_CancleMemberSCJResponse pMsg_CancleMemberSCJResponse= Base.pSysController.pMemberInfoData.deleteFavoriteGoodsRecord(pCellData.goodsID);
                    if(pMsg_CancleMemberSCJResponse==null)
                        return true;
                    // On a failed delete, a tip dialog is shown and a one-shot timer closes it
                    // after 1000 ms; cancelling the timer inside its own task ends its background
                    // thread.
                    if(pMsg_CancleMemberSCJResponse.result==false){
                        alertDialog=new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("亲，好像出错了").create();
                        alertDialog.show();
                        final Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            public void run() {
                                alertDialog.dismiss();
                                t.cancel();
                            }
                        }, 1000);
                        return false;
                    }
                    // Requests the favourites again with arguments 0 and 19, rather than removing
                    // only this row locally.
                    Msg_GetMemberFavoriteGoodsCellDataListResponse pMsg_GetMemberFavoriteGoodsCellDataListResponse= Base.pSysController.pMemberInfoData.getMemberFavoriteGoodsCellDataList(0,19);
                    // A missing or failed reload passes null, which the table treats as an empty
                    // list.
                    if(pMsg_GetMemberFavoriteGoodsCellDataListResponse==null) {
                        parent.loadData(null);
                        return true;
                    }
                    if(pMsg_GetMemberFavoriteGoodsCellDataListResponse.result==false) {
                        parent.loadData(null);
                        return true;
                    }
                    parent.loadData(pMsg_GetMemberFavoriteGoodsCellDataListResponse.pItemList);
                }
                // ACTION_DOWN and every other action besides up return false here, so the event is
                // not reported as consumed.
                return false;
            }
        });
        return true;
    }
}
