package com.DrataBex.Order.UIModel;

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
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.DrataBex.Order.DataModel.MainOrderDataModel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Not a view itself. It fills one order row of MainOrderListView: a header (order number, date,
 * state), one OrderDetailItemCellView per goods line, and a footer with the total and a cancel
 * button. init computes height, which the list reads before loadUI.
 */
public class MainOrderCellView {
	//订单头、每个商品行、订单尾的高度（设计单位）
	static final int HEADER_HEIGHT = 45;
	static final int LINE_HEIGHT = 70;
	static final int FOOTER_HEIGHT = 40;
	
	public MainOrderListView parent;
	public MainOrderDataModel order;
	
	public Context parentContext;
	public AbsoluteLayout view;
	public int width;
	public int height;
	
	//订单编号
	public TextView pOrderID;
	//下单时间
	public TextView pRecordDate;
	//订单状态
	public TextView pStateText;
	//支付方式和合计
	public TextView pTotalValue;
	//取消订单
	public Button pCancelButton;
	
	AlertDialog alertDialog;
	
	/**
	 * Must run before loadUI. height = header + one line per goods + footer.
	 */
	public boolean init(MainOrderListView parent_input, MainOrderDataModel order_input)
	{
		parent = parent_input;
		order = order_input;
		height = HEADER_HEIGHT + order.detailOrderList.size() * LINE_HEIGHT + FOOTER_HEIGHT;
		return true;
	}
	
	public boolean loadUI(Context parentContext_input, AbsoluteLayout rowView, int width_input, int height_input)
	{
		parentContext = parentContext_input;
		view = rowView;
		width = width_input;
		height = height_input;
		
		//订单头：编号和状态在第一行，时间在第二行
		pOrderID = new TextView(Base.currentActivityContext);
		pOrderID.setText("订单号:" + order.orderID);
		pOrderID.setTextSize(12);
		pOrderID.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		pOrderID.setTextColor(Color.DKGRAY);
		Base.loadView(view, pOrderID, 10, 0, width - 110, 25);
		
		pStateText = new TextView(Base.currentActivityContext);
		pStateText.setText(getStateText());
		pStateText.setTextSize(12);
		pStateText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		pStateText.setTextColor(Color.rgb(194, 3, 3));
		Base.loadView(view, pStateText, width - 100, 0, 90, 25);
		
		pRecordDate = new TextView(Base.currentActivityContext);
		pRecordDate.setText("下单时间:" + order.recordDate);
		pRecordDate.setTextSize(10);
		pRecordDate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		pRecordDate.setTextColor(Color.GRAY);
		Base.loadView(view, pRecordDate, 10, 25, width - 20, 20);
		
		//商品行：每行一个子面板
		for (int i = 0; i < order.detailOrderList.size(); i++) {
			DetailOrderDataModel pDetailOrderDataModel = (DetailOrderDataModel) order.detailOrderList.get(i);
			
			AbsoluteLayout pLineView = new AbsoluteLayout(Base.currentActivityContext);
			Base.loadView(view, pLineView, 0, HEADER_HEIGHT + i * LINE_HEIGHT, width, LINE_HEIGHT);
			
			OrderDetailItemCellView pOrderDetailItemCellView = new OrderDetailItemCellView();
			pOrderDetailItemCellView.init(this, pDetailOrderDataModel);
			pOrderDetailItemCellView.loadUI(parentContext, pLineView, width, LINE_HEIGHT);
		}
		
		//订单尾：支付方式、合计、取消按钮
		int footer_y = HEADER_HEIGHT + order.detailOrderList.size() * LINE_HEIGHT;
		
		pTotalValue = new TextView(Base.currentActivityContext);
		pTotalValue.setText(getPayTypeText() + "  合计:" + new PrintfFormat("¥%.2f").sprintf(order.totalvalue));
		pTotalValue.setTextSize(14);
		pTotalValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		pTotalValue.setTextColor(Color.rgb(194, 3, 3));
		Base.loadView(view, pTotalValue, 10, footer_y, width - 110, FOOTER_HEIGHT);
		
		// Cancelled, delivering and completed orders get no cancel button.
		if (!"99".equals(order.payState) && !"4".equals(order.infoStatus) && !"5".equals(order.infoStatus)) {
			pCancelButton = new Button(Base.currentActivityContext);
			pCancelButton.setBackgroundColor(Color.LTGRAY);
			pCancelButton.setTextColor(Color.WHITE);
			pCancelButton.setTextSize(12);
			pCancelButton.setText("取消订单");
			pCancelButton.setPadding(0, 0, 0, 0);
			// Rows block descendant focus; a focusable button would take the row's clicks.
			pCancelButton.setFocusable(false);
			Base.loadView(view, pCancelButton, width - 90, footer_y + 5, 80, 30);
			// DOWN highlights; UP cancels the order and, on success, reloads the list.
			pCancelButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pCancelButton.setBackgroundColor(Color.GRAY);
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						pCancelButton.setBackgroundColor(Color.LTGRAY);
						if (order.cancelOrder()) {
							parent.loadData();
						}
						else {
							alertDialog = new AlertDialog.Builder(Base.currentActivity).setTitle("提示").setMessage("取消订单失败").create();
							alertDialog.show();
							// One-shot timer dismisses the dialog after 1000 ms.
							final Timer t = new Timer();
							t.schedule(new TimerTask() {
								public void run() {
									alertDialog.dismiss();
									t.cancel();
								}
							}, 1000);
						}
					}
					return false;
				}
			});
		}
		
		return true;
	}
	
	/**
	 * State text. payState per the decoder: 3 交易失败, 99 交易取消. infoStatus per the order tabs
	 * (OrderDataMgr): 1 准备中, 4 配送中, 5 已成交; online payment (payType 2) still unpaid
	 * (payState 0) is 待支付.
	 */
	String getStateText()
	{
		if ("99".equals(order.payState))
			return "交易取消";
		if ("3".equals(order.payState))
			return "交易失败";
		if ("5".equals(order.infoStatus))
			return "已成交";
		if ("4".equals(order.infoStatus))
			return "配送中";
		if ("2".equals(order.payType) && "0".equals(order.payState))
			return "待支付";
		if ("1".equals(order.infoStatus))
			return "准备中";
		return "";
	}
	
	//支付方式，取值见解码器的注释
	String getPayTypeText()
	{
		if ("0".equals(order.payType))
			return "线下支付";
		if ("1".equals(order.payType))
			return "货到付款";
		if ("2".equals(order.payType))
			return "在线支付";
		if ("3".equals(order.payType))
			return "京东E卡";
		if ("4".equals(order.payType))
			return "易付宝";
		if ("5".equals(order.payType))
			return "建行扫码";
		return "";
	}
}
