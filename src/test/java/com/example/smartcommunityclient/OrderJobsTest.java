/*
 * Robolectric tests of jobs 26 to 30 (cart, order settle, payment, my orders and my coupons),
 * together with the OrderScreens base they extend. Tests log in, fill a cart from the goods list,
 * pass through the settle form that fillOrderForm fills row by row, and then check the order the
 * server stored and the screens that follow. The lists on these screens load after a 2000 ms
 * postDelayed, so tests call settle(), which idles the main looper for three seconds, before
 * reading rows or counts. postOrder sends orders straight to the server's API to fill the order
 * lists.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.Base.CommUIElement.XListView;
import com.activity.FindGoodsActivity;
import com.activity.PersonalActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;

/** Jobs 26-30: cart, order settle, payment, my orders, my coupons. */
public class OrderJobsTest extends OrderScreens {

	@Test
	public void cartLinesQuantityCheckDeleteTotalSettleAndClear() {
		CartViewActivity cart = cartWith("海南香蕉3斤", "红富士苹果5斤");
		// Bananas at ¥12.50 and apples at ¥20.00 make ¥32.50, with two lines to settle.
		assertTrue(texts(cart.view).containsAll(List.of("海南香蕉3斤", "红富士苹果5斤", "合计:¥32.50", "结算(2)")));

		// Raising the bananas to 2 gives 2 × 12.50 + 20.00 = ¥45.00; lowering them again returns
		// ¥32.50.
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.add0));
		assertEquals("合计:¥45.00", cart.pTotalText.getText().toString());
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.min0));
		assertEquals("合计:¥32.50", cart.pTotalText.getText().toString());
		// Unchecking the apples leaves only the bananas in the total and one line in the settle
		// count.
		touch(cellButton(cart, "红富士苹果5斤", R.drawable.checked));
		assertEquals("合计:¥12.50", cart.pTotalText.getText().toString());
		assertEquals("结算(1)", cart.pSettleButton.getText().toString());
		// Deleting the bananas while the apples are unchecked leaves a total of ¥0.00.
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.trash));
		assertTrue(!texts(cart.view).contains("海南香蕉3斤"));
		assertEquals("合计:¥0.00", cart.pTotalText.getText().toString());

		// Checking the apples again makes them the only line sent to settle, at ¥20.00.
		touch(cellButton(cart, "红富士苹果5斤", R.drawable.unchecked));
		touch(cart.pSettleButton);
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);
		assertTrue(texts(settle.view).contains("红富士苹果5斤"));
		assertTrue(texts(settle.view).contains("合计:¥20.00"));
		pressBack(settle);
		cart = back();

		// Clearing empties the cart, shows the empty notice and sets the settle count to 0.
		touch(byText(cart.view, "清空"));
		assertTrue(!texts(cart.view).contains("红富士苹果5斤"));
		assertEquals(View.VISIBLE, ((View) byText(cart.view, "亲！购物车空空如也").getParent()).getVisibility());
		assertEquals("结算(0)", cart.pSettleButton.getText().toString());
	}

	@Test
	public void settleCartWithAddressTimeCashAndRemarkCreatesTheOrder() {
		CartViewActivity cart = cartWith("海南香蕉3斤", "红富士苹果5斤");
		touch(cart.pSettleButton);
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);

		// Payment 0 is cash on delivery, which the server stores as payType "1".
		String time = fillOrderForm(settle, 0, "放门口&先打电话");
		touch(settle.pSubmitButton);
		MyOrderViewActivity orders = follow(MyOrderViewActivity.class);
		settle();

		// 1004 is the next order number after the server's seeded orders.
		Rec order = server.order("1004");
		assertEquals("幸福路88号3号楼2单元501", order.s("dispatchAddress"));
		assertEquals("张小明", order.s("receiverPerson"));
		assertEquals(time, order.s("para1"));
		assertEquals("1", order.s("payType"));
		assertEquals("放门口&先打电话", order.s("remark"));
		assertEquals("32.50", order.s("totalvalue"));
		// Lines keep the cart's order, bananas 205 before apples 204, and the cart is empty once
		// the order exists.
		assertEquals(List.of("205", "204"), goodsIds(order));
		assertEquals(0, com.Base.Base.pSysController.pCartInfo.detailOrderList.size());
		assertTrue(texts(orders.view).containsAll(List.of("订单号:1004", "准备中", "海南香蕉3斤", "红富士苹果5斤")));
	}

	@Test
	public void buyNowPaidOnlineOpensPaymentWhichLeavesTheOrderUnpaid() {
		PersonalActivity me = login();
		FindGoodsActivity goods = goodsTab(me);
		GoodsDetailViewActivity detail = openGoods(goods, "红富士苹果5斤");
		// The detail screen's data loads after a delay, so settle() waits for it before 立即购买 is
		// touched.
		settle();
		touch(byText(detail.view, "立即购买"));
		touch(byText(detail.view, "确定"));
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);
		assertTrue(texts(settle.view).contains("红富士苹果5斤"));

		// Payment 1 is online payment, stored as payType "2", and the app then opens the payment
		// screen instead of the order list.
		fillOrderForm(settle, 1, "");
		touch(settle.pSubmitButton);
		AlipaymentViewActivity pay = follow(AlipaymentViewActivity.class);
		Rec order = server.order("1004");
		assertEquals("2", order.s("payType"));
		assertEquals(List.of("204"), goodsIds(order));
		assertTrue(texts(pay.view).containsAll(List.of("订单号:" + order.s("seq"), "订单金额:¥20.00")));

		touch(pay.pPayButton);
		// The payment answer arrives asynchronously, so the test waits for its dialog; the order
		// stays unpaid with payState "0".
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "payment answer");
		assertEquals("支付未完成，订单可在我的订单-待支付中查看", told());
		assertEquals("0", server.order("1004").s("payState"));

		// Backing out of payment and then detail reaches the goods tab; the unpaid order is then
		// listed under 待支付.
		pressBack(pay);
		detail = back();
		pressBack(detail);
		goods = back();
		me = tab(goods, "我的", PersonalActivity.class);
		tap(byText(me.view, "待支付"));
		MyOrderViewActivity orders = follow(MyOrderViewActivity.class);
		settle();
		assertTrue(texts(orders.view).containsAll(List.of("订单号:1004", "待支付", "红富士苹果5斤")));
	}

	@Test
	public void myOrdersTabsPagesAndCancel() throws Exception {
		// Ten cash orders added to the three seeded ones make thirteen, more than one page.
		for (int i = 0; i < 10; i++)
			postOrder("201", "1");
		PersonalActivity me = login();
		tap(byText(me.view, "全部"));
		MyOrderViewActivity orders = follow(MyOrderViewActivity.class);
		settle();
		// The first page holds ten orders, and 查看更多 loads the remaining three.
		assertEquals(10, orders.pMainOrderListView.getCount());
		XListView list = list(orders.view);
		touch(row(list, "查看更多"));
		settle();
		assertEquals(13, orders.pMainOrderListView.getCount());

		tap(byText(orders.view, "已成交"));
		settle();
		assertEquals(1, orders.pMainOrderListView.getCount());
		assertTrue(texts(orders.view).containsAll(List.of("订单号:1001", "家庭保洁2小时（团购）")));
		tap(byText(orders.view, "配送中"));
		settle();
		assertTrue(texts(orders.view).containsAll(List.of("订单号:1002", "东北大米5kg", "矿泉水550ml×24")));

		// The ten posted orders fill the 准备中 tab, and the newest, 1013, is among them.
		tap(byText(orders.view, "准备中"));
		settle();
		assertEquals(10, orders.pMainOrderListView.getCount());
		assertTrue(texts(orders.view).contains("订单号:1013"));
		// Cancelling sets the order's infoStatus to "9" on the server and removes its row, leaving
		// nine.
		touch(byText(orders.view, "取消订单"));
		settle();
		assertEquals("9", server.order("1013").s("infoStatus"));
		assertEquals(9, orders.pMainOrderListView.getCount());
		assertTrue(!texts(orders.view).contains("订单号:1013"));
	}

	@Test
	public void myCouponsTabsAndAnUnusedCouponOpensItsCodePage() {
		PersonalActivity me = login();
		// The coupon row's 已使用 opens the list at used coupons; switching to 未使用 then shows only
		// the two unused codes.
		tap(row(me.tableView, "我的团购券"), "已使用");
		MyCouponViewActivity coupons = follow(MyCouponViewActivity.class);
		settle();
		assertTrue(texts(coupons.view).contains("验证码：8302196547(已使用)"));
		tap(byText(coupons.view, "未使用"));
		settle();
		List<String> shown = texts(coupons.view);
		assertTrue(shown.containsAll(List.of("验证码：8302196549(未使用)", "验证码：8302196548(未使用)")));
		assertTrue(!shown.contains("验证码：8302196547(已使用)"));

		View row = byText(coupons.view, "验证码：8302196548(未使用)");
		XListView list = list(coupons.view);
		// byText finds a text nested inside a row, so the loop climbs parents until it reaches the
		// row itself, whose position the item click needs.
		while (row.getParent() != list)
			row = (View) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		// An unused coupon opens a web page whose URL carries the member's phone and the coupon's
		// code.
		WebViewDisplay2Activity page = follow(WebViewDisplay2Activity.class);
		assertEquals("http://coupon.example/ewm/showCodeAndroid.jsp?mobliePhone1=13800000000&group_code=8302196548",
				shadowOf(page._WebView).getLastLoadedUrl());
	}
}

/** Ways through the screens that the order tests share (candidates for AppTestBase). */
abstract class OrderScreens extends AppTestBase {

	/** An order of one goods for the seeded member (payType 1 cash, 2 online), sent to the server as the app sends it. */
	protected void postOrder(String goodsId, String payType) throws Exception {
		// The form body is built by hand, with the JSON values unescaped. The access name and key
		// are taken from the server, so the request is accepted like the app's own.
		String body = "action=createOrder&accessname=" + server.accessName() + "&accesskey=" + server.accessKey()
				+ "&mainOrderBeanString={\"memberID\":\"1\",\"payType\":\"" + payType + "\",\"typeC\":\"1\",\"dispatchAddress\":\"幸福路88号\"}"
				+ "&detailListString=[{\"goodsID\":\"" + goodsId + "\",\"num\":\"1\"}]";
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl()).openConnection();
		// setDoOutput makes the connection send a POST carrying this body.
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes("UTF-8"));
		// Reading the reply sends the request; a reply without mainOrderId fails the test.
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("mainOrderId"));
	}

	/**
	 * Fills the settle form as a user does: the member's address from the address screen, the
	 * picker's proposed delivery time, the payment (0 货到付款, 1 支付宝) and a remark. Returns the time.
	 */
	protected String fillOrderForm(OrderSettleViewActivity settle, int payment, String remark) {
		// Rows 0 to 3 of the order info list are address, delivery time, payment and remark, and
		// each is opened by an item click.
		ListView rows = settle.pOrderBasicInfoView.view;
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		MemberAddressHistoryViewActivity addresses = follow(MemberAddressHistoryViewActivity.class);
		ListView list = first(addresses.view, ListView.class);
		// The address list loads after a delay; picking its row 0 returns that address to the
		// settle screen.
		settle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle = back();
		assertTrue(texts(settle.view).contains("  配送地址:幸福路88号3号楼2单元501"));

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		idle();
		// The time picker's positive button accepts the proposed time.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The row text is two spaces followed by 配送时间: (7 characters in all), so substring(7)
		// leaves only the time.
		String time = texts(settle.view).stream().filter(t -> t.startsWith("  配送时间:")).findFirst().get().substring(7);

		rows.performItemClick(rows.getChildAt(2), 2, 2);
		idle();
		// Item 0 of the payment dialog is cash on delivery and item 1 is online payment.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(payment);
		idle();
		assertTrue(texts(settle.view).contains(payment == 0 ? "  支付方式:货到付款" : "  支付方式:支付宝"));

		rows.performItemClick(rows.getChildAt(3), 3, 3);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The remark dialog's first EditText takes the text before its positive button confirms
		// it.
		first(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText(remark);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return time;
	}

	protected static List<String> goodsIds(Rec order) {
		List<String> ids = new java.util.ArrayList<>();
		for (Rec l : order.lines)
			ids.add(l.s("goodsID"));
		return ids;
	}

	protected CartViewActivity cart(Activity from) {
		// Switches to the cart tab, then waits for the cart's delayed load.
		CartViewActivity cart = tab(from, "购物车", CartViewActivity.class);
		settle();
		return cart;
	}

	/** Logs in, adds the goods from the goods list and opens the cart. */
	protected CartViewActivity cartWith(String... names) {
		FindGoodsActivity goods = goodsTab(login());
		for (String name : names)
			addFromList(goods, name);
		return cart(goods);
	}

	/** Touches 加入购物车 in the goods list row that shows the name. */
	protected void addFromList(FindGoodsActivity goods, String name) {
		// The button inside the list row adds that goods without opening its detail screen.
		touch(byText(row(list(goods.view), name), "加入购物车"));
	}

	/** The button of the cart row showing the name, found by its image. */
	protected static View cellButton(CartViewActivity cart, String name, int drawable) {
		// Waits first, so the cart's rows reflect the last change before the button is looked up.
		settle();
		// The button sits beside the name's text view, so it is found by drawable among that
		// text's parent's children.
		return byBackground((View) byText(cart.view, name).getParent(), drawable);
	}

	/** A finger laid on the middle of the view and moved dy down (up when negative), as the screen gives it. */
	protected static void drag(Activity a, View v, int dy) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The finger starts at the view's centre in window coordinates, because the events are
		// sent to the decor view.
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		View root = a.getWindow().getDecorView();
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart cover dy in equal tenths, and the up comes at 220 ms; idling 500
		// ms afterwards lets what the gesture posted run.
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Back on the latest 加载中 dialog, which cancels it. */
	protected static void backOnWaitDialog() {
		android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Both key down and key up are sent, as a real Back press delivers them.
		wait.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		wait.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The 加载中 dialogs still on screen. */
	protected static long waitDialogsShown() {
		// Counts only CustomProgress dialogs that are still showing, not any other dialog.
		return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof com.Base.CommUIElement.CustomProgress && d.isShowing()).count();
	}

	/** Lets the lists' delayed loads (postDelayed 2000) and layout run. */
	protected static void settle() {
		// Three seconds covers the lists' 2000 ms delays, with room for the layout that follows
		// them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
