package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.activity.PersonalActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;

/** Jobs 26-30: cart, order settle, payment, my orders, my coupons. */
public class OrderJobsTest extends AppTestBase {

	@Test
	public void cartLinesQuantityCheckDeleteTotalSettleAndClear() {
		PersonalActivity me = loginAsMember();
		FindGoodsActivity goods = goodsList(me);
		addFromList(goods, "海南香蕉3斤");
		addFromList(goods, "红富士苹果5斤");
		CartViewActivity cart = cart(goods);
		assertTrue(texts(cart.view).containsAll(List.of("海南香蕉3斤", "红富士苹果5斤", "合计:¥32.50", "结算(2)")));

		touch(cellButton(cart, "海南香蕉3斤", R.drawable.add0));
		assertEquals("合计:¥45.00", cart.pTotalText.getText().toString());
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.min0));
		assertEquals("合计:¥32.50", cart.pTotalText.getText().toString());
		touch(cellButton(cart, "红富士苹果5斤", R.drawable.checked));
		assertEquals("合计:¥12.50", cart.pTotalText.getText().toString());
		assertEquals("结算(1)", cart.pSettleButton.getText().toString());
		touch(cellButton(cart, "海南香蕉3斤", R.drawable.trash));
		assertTrue(!texts(cart.view).contains("海南香蕉3斤"));
		assertEquals("合计:¥0.00", cart.pTotalText.getText().toString());

		touch(cellButton(cart, "红富士苹果5斤", R.drawable.unchecked));
		touch(cart.pSettleButton);
		OrderSettleViewActivity settle = follow(OrderSettleViewActivity.class);
		assertTrue(texts(settle.view).contains("红富士苹果5斤"));
		assertTrue(texts(settle.view).contains("合计:¥20.00"));
		settle.finish();
		cart = back();

		touch(byText(cart.view, "清空"));
		assertTrue(!texts(cart.view).contains("红富士苹果5斤"));
		assertEquals(View.VISIBLE, ((View) byText(cart.view, "亲！购物车空空如也").getParent()).getVisibility());
		assertEquals("结算(0)", cart.pSettleButton.getText().toString());
	}

	// ------------------------------------------------------------------ helpers

	/** Launch, then log in as the seeded member from the foot bar's 我的. */
	private PersonalActivity loginAsMember() {
		MainActivity main = launch();
		touch(main._FootBarView.pJumpToMyPage._button);
		LoginViewActivity login = follow(LoginViewActivity.class);
		type(login.view, "手机", "13800000000");
		type(login.view, "密码", "123456");
		touch(withBackground(login.view, R.drawable.loginreq));
		return follow(PersonalActivity.class);
	}

	private FindGoodsActivity goodsList(Activity from) {
		touch(((com.Base.CommUIElement.FootBarView) field(from, "_FootBarView")).pJumpToFindGoodsPage._button);
		FindGoodsActivity goods = follow(FindGoodsActivity.class);
		settle();
		return goods;
	}

	private CartViewActivity cart(Activity from) {
		touch(((com.Base.CommUIElement.FootBarView) field(from, "_FootBarView")).pJumpToCart._button);
		CartViewActivity cart = follow(CartViewActivity.class);
		settle();
		return cart;
	}

	/** Touches 加入购物车 in the goods list row that shows the name. */
	private void addFromList(FindGoodsActivity goods, String name) {
		ViewGroup row = (ViewGroup) byText(goods.view, name).getParent();
		touch(byText(row, "加入购物车"));
	}

	/** The button of the cart row showing the name, found by its image. */
	private static View cellButton(CartViewActivity cart, String name, int drawable) {
		settle();
		return withBackground((View) byText(cart.view, name).getParent(), drawable);
	}

	private static View withBackground(View root, int drawable) {
		for (View v : all(root, Button.class))
			if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == drawable)
				return v;
		return null;
	}

	/** Lets the lists' delayed loads (postDelayed 2000) and layout run. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static Object field(Object o, String name) {
		try {
			return o.getClass().getField(name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
