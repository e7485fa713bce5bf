/*
 * Shows a white full-screen panel on the app's top view where the user picks a community from a
 * fixed three-row list. createAndShow reads the community list from the shared data manager,
 * builds the panel, a title and a ListView, and installs this object as the list's adapter, so
 * getCount and getView supply the rows. Tapping row 0 or 1 selects a community by a fixed ID,
 * informs the controller and the TopBarView caller, jumps to the main activity and removes the
 * panel. Any other row only shows a notice that closes itself after two seconds. The inner touch
 * listener repeats this choice, keyed on a view tag instead of a row position.
 */
package com.DrataBex.SmartCommunity.UIModel;

import android.annotation.SuppressLint;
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
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.DrataBex.SmartCommunity.DataModel.SmartCommunityData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SmartCommunitySelectorView extends BaseAdapter {

    public Context parentContext;
    /**
     * Captured from the data manager in createAndShow. It is null before that call, which getItem
     * checks for.
     */
    private ArrayList serviceDataList = null;

    /**
     * Panel origin passed to loadView in createAndShow. These fields stay 0 unless set before the
     * call; the width and height fields are shadowed there by locals.
     */
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;

    public AbsoluteLayout parentView;
    /**
     * Holds the title and the list. A successful selection clears it and detaches it from
     * parentView.
     */
    public AbsoluteLayout pEditorPanel;
    /**
     * Receives CommunitySelected after row 0 or 1 is chosen.
     */
    public TopBarView pParent;

    public ListView view;

    /**
     * The selection lookups search the manager's list, so that list should be loaded before this
     * is called.
     */
    public void createAndShow( TopBarView pParent_input ) {

        pParent = pParent_input;
        parentView = Base.pSysController.getTopView();
        // This is the manager's list object at this moment. A later fetch assigns a new list to
        // the manager, and this reference keeps the old one.
        serviceDataList = Base.pSysController.pSmartCommunityDataMgr.smartCommunityDataList;

        int appStartPosition_x = Base.appStartPosition_x;
        int appStartPosition_y = Base.appStartPosition_y;
        // These locals shadow the fields. The panel is 100 px taller than the screen height; for
        // example, 1280 becomes 1380.
        int width = Base.appScreenWidth;
        int height = Base.appScreenHeight + 100;

        pEditorPanel = new AbsoluteLayout(Base.currentActivityContext);
        Base.loadView(parentView, pEditorPanel, xPosition, yPosition, width, height );
        pEditorPanel.setBackgroundColor(Color.WHITE);

        //提示说明
        int x1= 10;
        // The title sits 30 px down with a 10 px margin on each side, so its width is the screen
        // width minus 20.
        int y1= 30;
        int width1=Base.appScreenWidth-20;
        int height1=32;

        TextView titleLabel = new TextView(Base.currentActivityContext);
        titleLabel.setText("请选择您所在的社区");
        titleLabel.setTextSize(28);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(Color.GRAY);

        Base.loadView(pEditorPanel, titleLabel, x1, y1, width1, height1);




        //选择列表
        int height2=Base.appScreenHeight - y1 - height1 ;

        view = new ListView( Base.currentActivityContext );
        // The list starts at y=80, below the title's bottom edge at 62. Its height is appHeight
        // minus 44 and minus that 80 px offset; with appHeight 800 it is 676 px.
        Base.loadView(pEditorPanel, view, 10, 80, width1, Base.appHeight- 44 - 80);
        // With this object as the adapter, getCount and getView drive the rows, so there are
        // always 3 rows whatever the loaded list holds.
        view.setAdapter(this);
        view.setBackgroundColor(Color.WHITE);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmartCommunityData pSmartCommunityData;
                // Rows map to fixed community IDs, not to list entries: row 0 to ID "3" and row 1
                // to ID "7". The lookup returns null if the loaded list lacks that ID.
                if( position == 0 )
                {
                    pSmartCommunityData = Base.pSysController.pSmartCommunityDataMgr.getSmartCommunityDataByID("3");
                    Base.pSysController.handleSelectCommunity(pSmartCommunityData);
                    pParent.CommunitySelected();
                } else if  (position == 1){
                    pSmartCommunityData = Base.pSysController.pSmartCommunityDataMgr.getSmartCommunityDataByID("7");
                    Base.pSysController.handleSelectCommunity(pSmartCommunityData);
                    pParent.CommunitySelected();
                }else{
                    // Only row 2 reaches this branch, given getCount. It shows a notice that other
                    // areas are not open yet.
                    alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("亲，其他区域暂未开通魅力滕州服务").create();
                    alertDialog.show();

                    // One Timer is created per notice. Cancelling it inside its own task ends its
                    // thread after the single run, 2000 ms later.
                    final Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();//后关闭dialog
                            t.cancel();
                        }
                    }, 2000 );// 设置弹出框时间

                    // Returning early keeps the panel on screen so the user can still pick a
                    // community.
                    return;
                }
                // Navigation runs first; the panel is then emptied and detached from the top view.
                Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);

                pEditorPanel.removeAllViews();
                parentView.removeView( pEditorPanel );

            }
        });
    }

    /**
     * Fixed at three, matching the three hard-coded branches in getView and onItemClick.
     */
    public int getCount() {
        return 3;
    }

    /**
     * Indexes the captured list directly by row position. Returns null when createAndShow has not
     * captured a list.
     */
    public Object getItem(int nItem) {
        return serviceDataList==null ? null : serviceDataList.get(nItem);
    }

    /**
     * The row position doubles as the item ID.
     */
    public long getItemId(int nItem) {
        return nItem;
    }

    @SuppressLint("NewApi")
    public View getView(int nItem, View convertView, ViewGroup parent) {
        TableLayout view = null;
        AbsoluteLayout contentView;
        TextView _TextView,_TextView1;
        int positionX=0, positionY, width;
        try {

            if (convertView == null) {
                view = new TableLayout(Base.currentActivityContext);
                view.setStretchAllColumns(true);

                TableRow row = new TableRow(Base.currentActivityContext);
                view.addView(row);

                contentView = new AbsoluteLayout(Base.currentActivityContext);
                row.addView(contentView);

                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Density is applied before casting to int. For example, a density of 1.5 gives
                // 105 px and 2.75 gives 192 px.
                layoutParams.height = (int) (70 * Base.appDensity);
                contentView.setLayoutParams(layoutParams);

                // The inner layout is stored as the tag so a recycled row can reach it without
                // walking the table.
                view.setTag(contentView);
            } else {
                view = (TableLayout) convertView;
                contentView = (AbsoluteLayout) view.getTag();
                // Cleared because a recycled view still holds the previous row's labels; without
                // this, the new labels would stack on top of the old ones.
                contentView.removeAllViews();
            }
            // Each row gets a left-aligned area name at y=0, 30 px tall, and a centred range line,
            // 50 px tall, starting at y=30.
            if( nItem ==0 ){
                positionX = 0;
                positionY = 0;
                width = Base.appScreenWidth;

                _TextView = new TextView(Base.currentActivityContext);
                _TextView.setText("中央城区域");
                _TextView.setTextSize(20);
                _TextView.setTextColor(Color.GRAY);
                _TextView.setGravity(Gravity.LEFT);
                Base.loadView( contentView, _TextView, positionX, positionY, width, 30);

                _TextView1 = new TextView(Base.currentActivityContext);
                _TextView1.setText("范围：中央城A区,中央城B区,中央城C区");
                _TextView1.setTextSize(16);
                _TextView1.setTextColor(Color.GRAY);
                _TextView1.setGravity(Gravity.CENTER);
                Base.loadView( contentView, _TextView1, 0,  30, Base.appScreenWidth, 50);

            }
            // This is a separate if rather than an else-if, but nItem cannot be both 0 and 1, so
            // only one branch draws.
            if( nItem ==1 ){
                positionX = 0;
                positionY = 0;
                width = Base.appScreenWidth;

                _TextView = new TextView(Base.currentActivityContext);
                _TextView.setText("缇香郡区域");
                _TextView.setTextSize(20);
                _TextView.setTextColor(Color.GRAY);
                _TextView.setGravity(Gravity.LEFT);
                Base.loadView( contentView, _TextView, positionX, positionY, width, 30);

                _TextView1 = new TextView(Base.currentActivityContext);
                _TextView1.setText("范围：缇香郡,涵翠苑,和谐康城,百合花园");
                _TextView1.setTextSize(16);
                _TextView1.setTextColor(Color.GRAY);
                _TextView1.setGravity(Gravity.CENTER);
                Base.loadView( contentView, _TextView1, 0,  30, Base.appScreenWidth, 50);

            }else if( nItem ==2 ){
                // The last row is shifted 10 px to the right, and its second line reads "not yet
                // open".
                positionX = 10;
                positionY = 0;
                width = Base.appScreenWidth;

                _TextView = new TextView(Base.currentActivityContext);
                _TextView.setText("其他");
                _TextView.setTextSize(20);
                _TextView.setTextColor(Color.GRAY);
                _TextView.setGravity(Gravity.LEFT);
                Base.loadView( contentView, _TextView, positionX, positionY, width, 30);

                _TextView1 = new TextView(Base.currentActivityContext);
                _TextView1.setText("暂未开通");
                _TextView1.setTextSize(16);
                _TextView1.setTextColor(Color.GRAY);
                _TextView1.setGravity(Gravity.CENTER);
                Base.loadView( contentView, _TextView1, 10,  30, Base.appScreenWidth, 50);
            }


        }catch( Exception e ){
            // Any exception while building makes this return null instead of a partly built row.
            view = null;
        }
        return view;
    }

    /**
     * Shared by the click handler and the touch listener. Each timer task reads this field when it
     * fires, so it dismisses whichever dialog was created last.
     */
    AlertDialog alertDialog;

    /**
     * Touch-driven version of the item click logic, keyed on an Integer view tag instead of a row
     * position.
     */
    public class OnTouchListener implements  View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {

            // Acts only on ACTION_DOWN. Other actions fall through to return true, so the listener
            // consumes the whole gesture.
            if( event.getAction() == MotionEvent.ACTION_DOWN )
                {
                    SmartCommunityData pSmartCommunityData;
                    // Tags 10 and 11 pick the manager's list entries at those indexes directly, so
                    // tag 11 needs that list to hold at least 12 entries.
                    if( (Integer)v.getTag() == 10 )
                    {
                        pSmartCommunityData = (SmartCommunityData) Base.pSysController.pSmartCommunityDataMgr.smartCommunityDataList.get(10);
                        Base.pSysController.handleSelectCommunity(pSmartCommunityData);
                        pParent.CommunitySelected();
                    } else if  ( (Integer)v.getTag() == 11){
                        pSmartCommunityData = (SmartCommunityData) Base.pSysController.pSmartCommunityDataMgr.smartCommunityDataList.get(11);
                        Base.pSysController.handleSelectCommunity(pSmartCommunityData);
                        pParent.CommunitySelected();
                    }else{
                        alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("亲，其他区域暂未开通魅力滕州服务").create();
                        alertDialog.show();

                        final Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();//后关闭dialog
                                t.cancel();
                            }
                        }, 2000 );// 设置弹出框时间

                        // Returns right after the notice so the panel stays up, as in onItemClick.
                        return true;
                    }
                    Base.pSysController.handleFormJumpToRoot(Base.ActivityID_MainActivity);

                    pEditorPanel.removeAllViews();
                    parentView.removeView( pEditorPanel );
                }

            return true;
        }
    }
}
