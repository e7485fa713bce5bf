/*
 * Builds one row of the favourite-shops list inside a row layout that its table supplies. The row
 * shows a remote shop image, the shop name, labelled lines for sales, address and business, a
 * rating label with a star image, and a cancel-favourite button. init must run before loadUI,
 * which reads the stored ShopDetailData and places each child at fixed coordinates via
 * Base.loadView. Releasing the button deletes the favourite shop through the shared member data
 * object. It then fetches the favourite shops again with arguments 0 and 19 and passes the result,
 * or null on failure, to the parent table's loadData.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.Base;
import com.Message.Msg_CancleMemberSCJResponse;
import com.Message.Msg_GetMemberFavoriteShopCellDataListResponse;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.example.smartcommunityclient.R;
import com.loopj.android.image.SmartImageView;

import java.util.Timer;
import java.util.TimerTask;

public class FavoriteShopInfoCellView {
    public FavoriteShopInfoTableView parent;
    public ShopDetailData pCellData;
    public SmartImageView pShopImageView;
    public TextView pShopName;
    public TextView pGoodsNum;
    public TextView pGoodsSoldNum;
    public TextView pAddress;
    public TextView pGoodsNumWord;
    public TextView pCJWord;
    public TextView pDZWord;
    public TextView pYYWord;
    public TextView pLevelWord;
    public ImageView pShopTypeImageView;
    public ImageView pShopStartImageView;
    public AbsoluteLayout view;
    public int width;
    public int height;
    public Context parentContext;
    public ImageView pImageViewCover;
    public Button cancelCollectionButton;
    /**
     * Held in a field so the timer task can dismiss the error dialog one second after showing it.
     */
    AlertDialog alertDialog;


    /**
     * Only records the owning table, used for the reload after a cancel, and the shop data to
     * display; no views are built here.
     */
    public boolean init(FavoriteShopInfoTableView parent_input, ShopDetailData serviceData_input)
    {
        parent=parent_input;
        pCellData=serviceData_input;
        return true;
    }

    /**
     * height_input sets the image size and the width_input sets the right-aligned positions, while
     * label sizes and vertical gaps are fixed pixel values.
     */
    public boolean loadUI(Context parentContext_input,AbsoluteLayout rowView,int width_input,int height_input)
    {
        width=width_input;
        height=height_input;
        view=rowView;
        parentContext=parentContext_input;

        // The image takes a square slot as tall as the row, and all text columns start to its
        // right.
        int pShopImageView_width=height;
        int pShopImageView_height=height;

        int pShopName_x=pShopImageView_width;
        int pShopName_y=10;
        int pShopName_width=width-pShopImageView_width;
        int pShopName_height=20;

        // Lines stack 4 px apart below the 20 high name: the name is at y 10, this line at y 34,
        // the address at y 54 and the business line at y 74.
        int pCJWord_x=pShopImageView_width;
        int pCJWord_y=pShopName_y+pShopName_height+4;
        int pCJWord_width=60;
        int pCJWord_height=16;

        // Values start 30 px to the right of their label's x, for example x 130 in a row whose
        // image slot is 100 wide.
        int pGoodsSoldNum_x=pCJWord_x+30;
        int pGoodsSoldNum_y=pCJWord_y;
        int pGoodsSoldNum_width=80;
        int pGoodsSoldNum_height=16;

        // The rating column starts halfway across the text area: width 400 and height 100 give 100
        // + 300/2 = 250, and the star image sits 20 further right at 270.
        int pLevelWord_x=pCJWord_x+(width-pShopImageView_width)/2;
        int pLevelWord_y=pCJWord_y;
        int pLevelWord_width=60;
        int pLevelWord_height=16;

        int pAddressWord_x=pShopImageView_width;
        int pAddressWord_y=pCJWord_y+pCJWord_height+4;
        int pAddressWord_width=60;
        int pAddressWord_height=16;

        int pAddressGoodsSoldNum_x=pAddressWord_x+30;
        int pAddressGoodsSoldNum_y=pAddressWord_y;
        // The address value stretches from its x to the right edge, 400 - 130 = 270 wide for a 400
        // wide row.
        int pAddressGoodsSoldNum_width=width-pAddressGoodsSoldNum_x;
        int pAddressGoodsSoldNum_height=pAddressWord_height;

        int pYYWord_x=pShopImageView_width;
        int pYYWord_y=pAddressWord_y+pAddressWord_height+4;
        int pYYWord_width=60;
        int pYYWord_height=16;


        int pYYWord2_x=pYYWord_x+30;
        int pYYWord2_y=pAddressWord_y+pAddressWord_height+4;
        int pYYWord2_width=80;
        int pYYWord2_height=16;


        int pShopStartImageView_x=pLevelWord_x+20;
        int pShopStartImageView_y=pLevelWord_y;
        int pShopStartImageView_width=100;
        int pShopStartImageView_height=16;

        int pFreeSendWord_y=pShopName_y+pShopName_height;
        int pFreeSendWord_width=width-pShopImageView_width;

        int pShopTypeImageView_width=30;
        int pShopTypeImageView_x=width-pShopTypeImageView_width-2;
        int pShopTypeImageView_height=height;
        int pShopTypeImageView_y=height;

        int cancelCollectionButton_width=90;
        int cancelCollectionButton_height=24;
        // Right-aligned with a 10 px margin on the business line, so a 400 wide row puts it at x
        // 300, y 74, 90 by 24.
        int cancelCollectionButton_x=width-cancelCollectionButton_width-10;
        int cancelCollectionButton_y=pYYWord_y;


        pShopImageView=new SmartImageView(parentContext);
        // Inset by 10 on each side of the square slot, so a 100 high row shows an 80 by 80 image;
        // the placeholder is used while loading and on failure.
        Base.loadView(view,pShopImageView,10,10,pShopImageView_width-20,pShopImageView_height-20);
        pShopImageView.setImageUrl(pCellData.mainPic, R.drawable.waitforloading,R.drawable.waitforloading);


        pShopName=new TextView(Base.currentActivityContext);
        pShopName.setText(pCellData.name);
        pShopName.setTextSize(16.0f);
        pShopName.setGravity(Gravity.LEFT);
        pShopName.setTextColor(Color.LTGRAY);
        Base.loadView(view, pShopName, pShopName_x, pShopName_y, pShopName_width, pShopName_height);

        pCJWord=new TextView(Base.currentActivityContext);
        pCJWord.setText("成交:");
        pCJWord.setTextSize(12.0f);
        pCJWord.setGravity(Gravity.LEFT);
        pCJWord.setTextColor(Color.LTGRAY);
        Base.loadView(view, pCJWord, pCJWord_x, pCJWord_y, pCJWord_width, pCJWord_height);

        pGoodsSoldNum=new TextView(Base.currentActivityContext);
        // The sold count text comes from para2, the same field the business line shows further
        // down.
        pGoodsSoldNum.setText(pCellData.para2);
        pGoodsSoldNum.setTextSize(12.0f);
        pGoodsSoldNum.setGravity(Gravity.LEFT);
        pGoodsSoldNum.setTextColor(Color.DKGRAY);
        Base.loadView(view, pGoodsSoldNum, pGoodsSoldNum_x, pGoodsSoldNum_y, pGoodsSoldNum_width, pGoodsSoldNum_height);

        pDZWord=new TextView(Base.currentActivityContext);
        pDZWord.setText("地址:");
        pDZWord.setTextSize(12.0f);
        pDZWord.setGravity(Gravity.LEFT);
        pDZWord.setTextColor(Color.LTGRAY);
        Base.loadView(view, pDZWord, pAddressWord_x, pAddressWord_y, pAddressWord_width, pAddressWord_height);

        pAddress=new TextView(Base.currentActivityContext);
        pAddress.setText(pCellData.address);
        pAddress.setTextSize(12.0f);
        pAddress.setGravity(Gravity.LEFT);
        pAddress.setTextColor(Color.DKGRAY);
        Base.loadView(view, pAddress, pAddressGoodsSoldNum_x, pAddressGoodsSoldNum_y, pAddressGoodsSoldNum_width, pAddressGoodsSoldNum_height);

        pYYWord=new TextView(Base.currentActivityContext);
        pYYWord.setText("营业:");
        pYYWord.setTextSize(12.0f);
        pYYWord.setGravity(Gravity.LEFT);
        pYYWord.setTextColor(Color.LTGRAY);
        Base.loadView(view, pYYWord, pYYWord_x, pYYWord_y, pYYWord_width, pYYWord_height);

        // The field is reused for the business value, so afterwards pYYWord refers to this view
        // while the label created above stays in the row.
        pYYWord=new TextView(Base.currentActivityContext);
        pYYWord.setText(pCellData.para2);
        pYYWord.setTextSize(12.0f);
        pYYWord.setGravity(Gravity.LEFT);
        pYYWord.setTextColor(Color.DKGRAY);
        Base.loadView(view, pYYWord, pYYWord2_x, pYYWord2_y, pYYWord2_width, pYYWord2_height);

        pLevelWord=new TextView(Base.currentActivityContext);
        pLevelWord.setText("评级:");
        pLevelWord.setTextSize(12.0f);
        pLevelWord.setGravity(Gravity.LEFT);
        pLevelWord.setTextColor(Color.LTGRAY);
        Base.loadView(view, pLevelWord, pLevelWord_x, pLevelWord_y, pLevelWord_width, pLevelWord_height);


        pShopStartImageView =new SmartImageView(parentContext);
        Base.loadView(view, pShopStartImageView,pShopStartImageView_x,pShopStartImageView_y,pShopStartImageView_width,pShopStartImageView_height);
        // Star image by shop level; anything above 4 (or unknown) shows five stars
        if(pCellData.level==1)
            pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s1));
        else if(pCellData.level==2)
            pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s2));
        else if(pCellData.level==3)
            pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s3));
        else if(pCellData.level==4)
            pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s4));
        else
            pShopStartImageView.setImageBitmap(Base.readBitMap(R.drawable.s5));


        cancelCollectionButton=new Button(Base.currentActivityContext);
        cancelCollectionButton.setBackgroundColor(Color.LTGRAY);
        cancelCollectionButton.setTextColor(Color.WHITE);
        cancelCollectionButton.setTextSize(12);
        cancelCollectionButton.setText("取消收藏");
        cancelCollectionButton.setPadding(0,0,0,0);
        Base.loadView(view,cancelCollectionButton,cancelCollectionButton_x,cancelCollectionButton_y,cancelCollectionButton_width,cancelCollectionButton_height);
        cancelCollectionButton.setTag(1);
        // not focusable, so a tap on the row still reaches the list's item click
        cancelCollectionButton.setFocusable(false);
        cancelCollectionButton.setPadding(0,0,0,0);
        // On release: remove the favourite shop, then reload the list from the server
        cancelCollectionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    cancelCollectionButton.setBackgroundColor(Color.GRAY);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    cancelCollectionButton.setBackgroundColor(Color.LTGRAY);
                    // The delete request is issued when the finger lifts; a null response ends
                    // handling without touching the list.
                    Msg_CancleMemberSCJResponse pMsg_CancleMemberSCJResponse= Base.pSysController.pMemberInfoData.deleteFavoriteShopRecord(pCellData.shopID);
                    if(pMsg_CancleMemberSCJResponse==null)
                        return true;
                    // A failed delete shows a tip dialog that a one-shot timer closes after 1000
                    // ms; the task cancels its own timer, ending the timer's thread.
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
                    // Fetches the favourite shops again with arguments 0 and 19 instead of
                    // dropping only this row.
                    Msg_GetMemberFavoriteShopCellDataListResponse pMsg_GetMemberFavoriteShopCellDataListResponse= Base.pSysController.pMemberInfoData.getMemberFavoriteShopsCellDataList(0,19);
                    // A missing or failed reload hands null to the table's loadData.
                    if(pMsg_GetMemberFavoriteShopCellDataListResponse==null) {
                        parent.loadData(null);
                        return true;
                    }
                    if(pMsg_GetMemberFavoriteShopCellDataListResponse.result==false) {
                        parent.loadData(null);
                        return true;
                    }
                    parent.loadData(pMsg_GetMemberFavoriteShopCellDataListResponse.pItemList);


                }

                // ACTION_DOWN and any action other than down or up return false, leaving the event
                // unconsumed.
                return false;
            }
        });

        return true;
    }
}
