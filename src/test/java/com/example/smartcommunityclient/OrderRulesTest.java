/*
 * Robolectric tests that drive the cart, settle, order list and coupon screens through helpers
 * inherited from OrderScreens, with the `server` field standing in for the backend. Each test
 * builds the state it needs by adding goods, logging in or posting orders, then taps through the
 * screens. It checks what the screens show and what reaches the server: totals and settle counts,
 * the checked lines sent, which goods an order holds, which order tabs offer cancelling, and row
 * heights at hdpi.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.Base.Base;
import com.Base.CommUIElement.XListView;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.activity.PersonalActivity;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Rules the cart, settle and order screens rest on. */
public class OrderRulesTest extends OrderScreens {

	@Test
	public void listAddsMergeUpToStockTotalCheckedLinesAndSendTheServersActivityFlag() throws Exception {
		String beer = "啤酒500ml×12";
		CartViewActivity cart = cartWith("海南香蕉3斤", "红富士苹果5斤", "红富士苹果5斤", beer, beer, beer, beer);
		// 12.50 + 2 × 20.00 (0.8 of 25.00) + 3 × 48.00: the fourth beer is over its stock of 3
		assertEquals("合计:¥196.50", cart.pTotalText.getText().toString());
		// The settle count is the number of checked cart lines (banana, apple, beer), not the
		// number of items, which is six.
		assertEquals("结算(3)", cart.pSettleButton.getText().toString());
		// Unchecking the beer line removes 3 × 48.00 = 144.00, so 196.50 − 144.00 leaves 52.50.
		touch(cellButton(cart, "啤酒500ml×12", R.drawable.checked));
		assertEquals("合计:¥52.50", cart.pTotalText.getText().toString());

		// Only checked lines are serialised, so the banana and apple lines give two entries and
		// the unchecked beer is absent.
		JSONArray sent = new JSONArray(Base.pSysController.pCartInfo.getArrayJsonStr_checked());
		assertEquals(2, sent.length());
		for (int i = 0; i < sent.length(); i++) {
			String id = sent.getJSONObject(i).getString("goodsID");
			// Each sent line must carry the same marketingActivity flag as the server's goods
			// record; the goods id is the failure message.
			assertEquals(id, server.goods(id).s("marketingActivity"), sent.getJSONObject(i).getString("marketingActivity"));
		}
	}

	@Test
	public void settleAsksForLoginThenForACheckedLine() {
		MainActivity main = launch();
		FindGoodsActivity goods = goodsTab(main);
		addFromList(goods, "海南香蕉3斤");
		// Settling while logged out must lead to the login screen, which follow() then picks up.
		touch(cart(goods).pSettleButton);
		PersonalActivity me = login(follow(LoginViewActivity.class), "13800000000", "123456");

		CartViewActivity cart = cart(me);
		// With its only line unchecked, the cart has nothing to settle.
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.checked));
		assertOpens(null, () -> touch(cart.pSettleButton));
		assertEquals("请选择要结算的商品", told());
	}

	@Test
	public void cartSettleAfterAGroupBuySettlesTheCartNotTheGroupBuy() {
		FindGoodsActivity goods = goodsTab(login());
		addFromList(goods, "海南香蕉3斤");
		// Buying the group-buy row at once opens a settle screen for that item alone, bypassing
		// the cart.
		touch(byText(row(list(goods.view), "家庭保洁2小时（团购）"), "立即购买"));
		OrderSettleViewActivity groupBuy = follow(OrderSettleViewActivity.class);
		assertTrue(texts(groupBuy.view).contains("家庭保洁2小时（团购）"));
		pressBack(groupBuy);
		goods = back();

		CartViewActivity cart = cart(goods);
		// The cart's settle must list the cart's lines only, with no group-buy item left over from
		// the earlier screen.
		touch(cart.pSettleButton);
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);
		assertFalse(texts(settle.view).contains("家庭保洁2小时（团购）"));
		fillOrderForm(settle, 0, "");
		touch(settle.pSubmitButton);
		follow(MyOrderViewActivity.class);
		// The new order holds only goods "205" and has typeC "1", not the group-buy's goods.
		assertEquals(List.of("205"), goodsIds(server.order("1004")));
		assertEquals("1", server.order("1004").s("typeC"));
	}

	@Test
	public void orderTabsFilterByStateAndOfferCancelOnlyWhilePreparing() throws Exception {
		// Two orders are posted before login; the tabs below show them as 1004 and 1005 next to
		// the seeded ones.
		postOrder("201", "1");
		postOrder("203", "2");
		PersonalActivity me = login();
		tap(byText(me.view, "待支付"));
		MyOrderViewActivity orders = follow(MyOrderViewActivity.class);
		XListView list = list(orders.view);
		// Each tab loads its rows asynchronously, so settle() runs before every count.
		settle();
		assertEquals(1, orders.pMainOrderListView.getCount());
		assertTrue(texts(row(list, "订单号:1005")).containsAll(List.of("待支付", "取消订单")));

		tap(byText(orders.view, "准备中"));
		settle();
		assertEquals(2, orders.pMainOrderListView.getCount());
		assertTrue(texts(row(list, "订单号:1004")).containsAll(List.of("准备中", "取消订单")));

		tap(byText(orders.view, "配送中"));
		settle();
		// A row's first two texts are its order number and then its state.
		assertEquals(List.of("订单号:1002", "配送中"), texts(row(list, "订单号:1002")).subList(0, 2));
		assertFalse(texts(row(list, "订单号:1002")).contains("取消订单"));

		tap(byText(orders.view, "全部"));
		settle();
		assertEquals(5, orders.pMainOrderListView.getCount());
		List<String> cancelled = texts(row(list, "订单号:1003"));
		assertTrue(cancelled.contains("交易取消") && !cancelled.contains("取消订单"));
		List<String> completed = texts(row(list, "订单号:1001"));
		assertTrue(completed.contains("已成交") && !completed.contains("取消订单"));
	}

	@Test
	public void couponTabsTappedWithinTheLoadDelayDropTheOldRowsAndLeaveNoWaitDialog() {
		PersonalActivity me = login();
		tap(row(me.tableView, "我的团购券"), "未使用");
		MyCouponViewActivity coupons = follow(MyCouponViewActivity.class);
		settle();
		// The second tab is tapped before the first tab's load has finished.
		tap(byText(coupons.view, "已使用"));
		tap(byText(coupons.view, "全部"));
		backOnWaitDialog();
		drag(coupons, list(coupons.view), 200);
		settle();
		assertTrue(texts(coupons.view).containsAll(List.of("验证码：8302196547(已使用)", "验证码：8302207731(已取消)")));
		assertEquals(0, waitDialogsShown());
	}

	@Test
	public void orderTabsTappedWithinTheLoadDelayDropTheOldRowsAndLeaveNoWaitDialog() throws Exception {
		// Five extra orders are posted so that the all-orders list is longer than the delivering
		// tab's single row.
		for (int i = 0; i < 5; i++)
			postOrder("201", "1");
		PersonalActivity me = login();
		tap(byText(me.view, "全部"));
		MyOrderViewActivity orders = follow(MyOrderViewActivity.class);
		settle();
		tap(byText(orders.view, "已成交"));
		tap(byText(orders.view, "配送中"));
		backOnWaitDialog();
		drag(orders, list(orders.view), -200);
		settle();
		// Only order 1002 may remain, so no rows from the all-orders or completed loads survive.
		assertEquals(1, orders.pMainOrderListView.getCount());
		assertTrue(texts(orders.view).contains("订单号:1002"));
		assertEquals(0, waitDialogsShown());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void cartCouponAndSettleRowsScaleWithAFractionalDensity() {
		CartViewActivity cart = cartWith("海南香蕉3斤");
		assertEquals(150, ((View) byText(cart.view, "海南香蕉3斤").getParent()).getHeight());
		touch(cart.pSettleButton);
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);
		// At hdpi's density of 1.5, 150 px is 100 dp and 60 px is 40 dp, so both rows must scale
		// by the fractional factor without rounding drift.
		assertEquals(60, ((View) byText(settle.view, "  支付方式:货到付款").getParent()).getHeight());
		pressBack(settle);
		cart = back();

		PersonalActivity me = tab(cart, "我的", PersonalActivity.class);
		touch(byBackground(row(me.tableView, "我的团购券"), R.drawable.glass_nomal));
		MyCouponViewActivity coupons = follow(MyCouponViewActivity.class);
		settle();
		View code = byText(coupons.view, "验证码：8302196549(未使用)");
		// Climbs from the code's text view to the cell whose parent is the TableRow, so that the
		// height measured is the whole cell's.
		while (!(code.getParent() instanceof android.widget.TableRow))
			code = (View) code.getParent();
		assertEquals(150, code.getHeight());
	}
}
