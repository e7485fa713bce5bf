package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.Base.Base;
import com.DrataBex.DataModel.AdverInfoData;
import com.System.SysController;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;

public class StartJobsTest extends AppTestBase {
	@Test
	public void firstLaunchShowsIntroAndOpensHomeAfterGatewayLogin() {
		MainActivity main = launch();
		System.out.println(texts(main.view));
		assertTrue(texts(main.view).contains("首页"));
	}

	@Test
	public void serverDownAtLaunchOffersRetryThatSucceedsOnceItIsUp() {
		server.setDown(true);
		StartViewActivity start = start();
		touch(first(start.view, Button.class));
		AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "dialog");
		assertEquals("亲！您的网络不给力哦", shadowOf(dialog).getMessage().toString());
		assertFalse(start.isFinishing());
		server.setDown(false);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivity main = follow(MainActivity.class);
		assertTrue(start.isFinishing());
		assertTrue(texts(main.view).contains("首页"));
	}

	@Test
	public void laterLaunchSkipsIntroAndLogsTheSavedMemberIn() {
		MainActivity main = launch();
		pick(main, 1);
		loginThroughLoginScreen(main);
		SysController first = Base.pSysController;

		StartViewActivity again = start();
		assertNull("no intro page", first(again.view, Button.class));
		main = follow(MainActivity.class);
		assertNotSame(first, Base.pSysController);
		assertTrue(Base.pSysController.pMemberInfoData.isOnline);
		assertEquals("1", Base.pSysController.pMemberInfoData.instID);
		assertTrue(texts(main.view).contains("翠湖苑"));
	}

	@Test
	public void homePageShowsTopBarServerAdsAndFootBarToTheFiveTabs() {
		MainActivity main = launch();
		assertTrue(texts(main._TopBarView.view).contains("查找商品或店铺"));
		assertTrue(main._TopBarView.sysButton.isShown());
		List<String> shown = new ArrayList<>();
		for (View b : all(first(main.view, ViewPager.class), Button.class))
			shown.add(((AdverInfoData) b.getTag()).ration_url);
		List<String> served = new ArrayList<>();
		for (Rec a : server.adverts())
			if (a.s("posotion").equals("MainView_Adver1")) served.add(a.s("ration_url"));
		assertEquals(3, first(main.view, ViewPager.class).getAdapter().getCount());
		assertTrue(served.containsAll(shown) && !shown.isEmpty());

		tap(byText(main.view, "商城"));
		FindGoodsActivity goods = follow(FindGoodsActivity.class);
		tap(byText(goods.view, "社区"));
		CommunityActivity community = follow(CommunityActivity.class);
		tap(byText(community.view, "购物车"));
		CartViewActivity cart = follow(CartViewActivity.class);
		tap(byText(cart.view, "首页"));
		main = follow(MainActivity.class);
		tap(byText(main.view, "我的"));
		LoginViewActivity login = follow(LoginViewActivity.class);
		assertTrue(texts(login.view).contains("登录"));
	}

	@Test
	public void pickedCommunityIsSavedShownAndScopesGoodsAndShops() {
		MainActivity main = launch();
		pick(main, 1);
		assertEquals("7", Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected);
		assertEquals("翠湖苑", main._TopBarView.communityNameSelected.getText().toString());

		tap(byText(main.view, "商城"));
		FindGoodsActivity goods = follow(FindGoodsActivity.class);
		loaded(() -> goods._FindGoodsMainView.dialog == null);
		assertOnlyCommunity7(texts(goods.view), "fullName", server.goodsList());
		tap(byText(goods.view, "社区"));
		CommunityActivity community = follow(CommunityActivity.class);
		loaded(() -> community.pFindSQShopMainView.dialog == null);
		assertOnlyCommunity7(texts(community.view), "name", server.shops());
	}

	/** Waits for a list's reply, then a frame for its rows. */
	private static void loaded(java.util.function.BooleanSupplier done) {
		waitUntil(done, "list loaded");
		SystemClock.sleep(20);
		idle();
	}

	/** Every goods or shop name shown belongs to community 7, and some are shown. */
	private void assertOnlyCommunity7(List<String> shown, String nameKey, List<Rec> all) {
		List<String> seen = new ArrayList<>();
		for (Rec r : all)
			if (shown.contains(r.s(nameKey))) seen.add(r.s("communityID"));
		assertFalse(shown.toString(), seen.isEmpty());
		for (String c : seen)
			assertEquals(shown.toString(), "7", c);
	}

	/** Opens the top bar's community picker and picks the given row. */
	private void pick(MainActivity main, int row) {
		touch(main._TopBarView.pSelectCommunity);
		ListView rows = first(main.view, ListView.class);
		shadowOf(rows).performItemClick(row);
		idle();
	}

	private void loginThroughLoginScreen(MainActivity main) {
		tap(byText(main.view, "我的"));
		LoginViewActivity login = follow(LoginViewActivity.class);
		type(login.view, "手机", "13800000000");
		type(login.view, "密码", "123456");
		touch(byBackground(login.view, R.drawable.loginreq));
		follow(com.activity.PersonalActivity.class);
	}

	/** The view drawn from the given drawable resource. */
	private static View byBackground(View root, int resId) {
		for (View v : all(root, View.class))
			if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == resId) return v;
		return null;
	}

	/** A finger on the screen where the view is: the topmost view there gets the touch. */
	private static void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}
}
