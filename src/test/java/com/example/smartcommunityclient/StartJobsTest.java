/*
 * Robolectric tests of startup and the home screen: the intro pager and gateway login on a first
 * launch, a retry dialog while the server is down, and automatic login of the saved member on a
 * later launch. They also cover the top bar, the served adverts and the five tabs, and a picked
 * community scoping goods and shops. Two more check that the name's arrow opens one picker and
 * that the ad carousel stops after its screen is recreated.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.Base.Base;
import com.System.SysController;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;

public class StartJobsTest extends AppTestBase {
	@Test
	public void firstLaunchShowsIntroAndOpensHomeAfterGatewayLogin() {
		StartViewActivity start = start();
		// A first launch shows a pager of three intro pages, and its first Button leads on to the
		// home screen.
		assertEquals("three intro pages", 3, first(start.view, ViewPager.class).getAdapter().getCount());
		touch(first(start.view, Button.class));
		MainActivity main = follow(MainActivity.class);
		// The start screen finishes once the home screen opens, so Back does not return to it.
		assertTrue(start.isFinishing());
		assertTrue(texts(main.view).contains("首页"));
	}

	@Test
	public void serverDownAtLaunchOffersRetryThatSucceedsOnceItIsUp() {
		server.setDown(true);
		StartViewActivity start = start();
		touch(first(start.view, Button.class));
		// waitFor polls until the failed gateway call raises the alert.
		AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "dialog");
		assertEquals("亲！您的网络不给力哦", told());
		// The start screen must stay open behind the dialog so that retrying is possible.
		assertFalse(start.isFinishing());
		server.setDown(false);
		// The positive button retries against the now-running server.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivity main = follow(MainActivity.class);
		assertTrue(start.isFinishing());
		assertTrue(texts(main.view).contains("首页"));
	}

	@Test
	public void laterLaunchSkipsIntroAndLogsTheSavedMemberIn() {
		MainActivity main = launch();
		pick(main, 1);
		login(loginScreen(main), "13800000000", "123456");
		// Kept so that the relaunch can be shown to build a new controller.
		SysController first = Base.pSysController;

		StartViewActivity again = start();
		// No Button on the start screen means no intro pages.
		assertNull("no intro page", first(again.view, Button.class));
		main = follow(MainActivity.class);
		// A new controller that is still online with the saved member's instID proves the login
		// was redone from saved data, not carried over.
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
		List<String> shown = ads(first(main.view, ViewPager.class));
		assertEquals(3, first(main.view, ViewPager.class).getAdapter().getCount());
		// Every shown advert must be one served for the MainView_Adver1 position, and at least one
		// must be shown.
		assertTrue(adsServed("MainView_Adver1").containsAll(shown) && !shown.isEmpty());

		// Walks through all five tabs in turn and ends back on the home tab.
		FindGoodsActivity goods = tab(main, "商城", FindGoodsActivity.class);
		CommunityActivity community = tab(goods, "社区", CommunityActivity.class);
		CartViewActivity cart = tab(community, "购物车", CartViewActivity.class);
		main = tab(cart, "首页", MainActivity.class);
		LoginViewActivity login = loginScreen(main);
		assertTrue(texts(login.view).contains("登录"));
	}

	@Test
	public void pickedCommunityIsSavedShownAndScopesGoodsAndShops() {
		MainActivity main = launch();
		pick(main, 1);
		// Picking entry 1 must save community "7" and put its name on the top bar.
		assertEquals("7", Base.pSysController.pSystemDataBuffer.defaultCommunityIDSelected);
		assertEquals("翠湖苑", main._TopBarView.communityNameSelected.getText().toString());

		FindGoodsActivity goods = goodsTab(main);
		assertOnlyCommunity7(texts(goods.view), "fullName", server.goodsList());
		CommunityActivity community = tab(goods, "社区", CommunityActivity.class);
		// The shop list is loaded once its dialog field is cleared.
		loaded(() -> community.pFindSQShopMainView.dialog == null);
		assertOnlyCommunity7(texts(community.view), "name", server.shops());
	}

	@Test
	public void tapBesideTheCommunityNameOpensOnePicker() {
		MainActivity main = launch();
		ViewGroup bar = main._TopBarView.view;
		View arrow = null; // beside the name, on the bar's left quarter but off its small button
		for (int i = 0; arrow == null; i++)
			if (bar.getChildAt(i) instanceof ImageView) arrow = bar.getChildAt(i);
		tap(arrow);
		// Exactly one ListView means the tap opened a single picker, not two.
		assertEquals(1, all(main.view, ListView.class).size());
	}

	@Test
	public void adCarouselStopsWhenItsScreenIsRecreated() {
		MainActivity main = launch();
		ViewPager pager = first(main.view, ViewPager.class);
		screens.get(screens.size() - 1).recreate(); // a configuration change, e.g. the system font size
		int page = pager.getCurrentItem();
		// Ten seconds of virtual time would flip pages if the old screen's timer still ran; an
		// unchanged page shows it stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(page, pager.getCurrentItem());
	}

	/** Every goods or shop name shown belongs to community 7, and some are shown. */
	private void assertOnlyCommunity7(List<String> shown, String nameKey, List<Rec> all) {
		List<String> seen = new ArrayList<>();
		for (Rec r : all)
			if (shown.contains(r.s(nameKey))) seen.add(r.s("communityID"));
		// The screen texts are the failure message, so a failure shows what was on screen.
		assertFalse(shown.toString(), seen.isEmpty());
		for (String c : seen)
			assertEquals(shown.toString(), "7", c);
	}
}
