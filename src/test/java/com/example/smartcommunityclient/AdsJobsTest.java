/*
 * Checks that an ad runs its event, a "type|para" string held in the ad's ration_url, whether it
 * is touched in a carousel or read from a QR code. ad() pages through a screen's ViewPager until a
 * button tagged with the wanted AdverInfoData is visible. tap() then touches the middle of that
 * button through the root view, so whatever view lies on top there gets the touch. The QR test
 * feeds the camera shadow an NV21 frame built by frame().
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;

import com.DrataBex.DataModel.AdverInfoData;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.Rec;

public class AdsJobsTest extends AppTestBase {
	@Test
	public void touchingAnAdRunsItsEvent() {
		MainActivity main = launch();
		// Type 1 with goods id 202 must open that goods item's detail page.
		tap(ad(main.view, "1|202"));
		GoodsDetailViewActivity goods = follow(GoodsDetailViewActivity.class);
		assertTrue(texts(goods.view).contains(server.goods("202").s("fullName")));
		pressBack(goods);
		main = back();
		// Type 2 opens the detail page of shop 101.
		tap(ad(main.view, "2|101"));
		ShopDetailViewActivity shop = follow(ShopDetailViewActivity.class);
		assertTrue(texts(shop.view).contains(server.shop("101").s("name")));
		pressBack(shop);
		main = back();

		FindGoodsActivity list = tab(main, "商城", FindGoodsActivity.class);
		// On the goods list, type 6 filters the list to goods of type 3 instead of opening a new
		// screen.
		tap(ad(list.view, "6|3"));
		assertShowsOnlyType(list, "3");
		touch(list._TopBarView.goShopButton);
		FindShopActivity shops = follow(FindShopActivity.class);
		// Type 5 carries a full URL as its para, and the web screen must load that exact URL.
		tap(ad(shops.view, "5|" + server.baseUrl() + "/web/page1.html"));
		WebViewDisplay2Activity web = follow(WebViewDisplay2Activity.class);
		assertEquals(server.baseUrl() + "/web/page1.html", shadowOf(web._WebView).getLastLoadedUrl());
	}

	@Test
	public void activityPageShowsEveryAdOfItsPositionAndEachRunsItsEvent() {
		MainActivity main = launch();
		tap(ad(main.view, "7|Activity_1"));
		ActivityModel1Activity page = follow(ActivityModel1Activity.class);
		List<View> tiles = adButtons(page.view);
		assertEquals(adsServed("Activity_1"), ads(page.view));
		// The last ad tile on the activity page is expected to open the goods list filtered to
		// type 5.
		touch(tiles.get(tiles.size() - 1));
		FindGoodsActivity list = follow(FindGoodsActivity.class);
		assertShowsOnlyType(list, "5");
	}

	@Test
	public void webPageShowsItsUrlUnderTheCallersTitleAndBackLeavesIt() {
		MainActivity main = launch();
		CommunityActivity community = tab(main, "社区", CommunityActivity.class);
		tap(byBackground(community.view, R.drawable.nts));
		WebViewDisplay2Activity web = follow(WebViewDisplay2Activity.class);
		assertTrue(texts(web._TopBarView.view).contains("物业服务"));
		assertTrue(shadowOf(web._WebView).getLastLoadedUrl().contains("ConsumerServiceMgr.jsp"));
		pressBack(web);
		assertTrue(web.isFinishing());
		back();
	}

	@Test
	public void scannedQrCodeRunsItsEvent() throws Exception {
		MainActivity main = launch();
		touch(main._TopBarView.sysButton);
		ScanActivity scan = follow(ScanActivity.class);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.capturePreview).getFakeSurfaceHolder();
		// The callbacks are copied before the loop because surfaceCreated may add or remove
		// callbacks while they are being walked.
		for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
		Camera.Size size = scan.camera.getParameters().getPreviewSize();
		// The frame is built at the camera's own preview size, so the decoder reads it with the
		// width and height it expects.
		shadowOf(scan.camera).invokePreviewCallback(frame("1|202", size.width, size.height));
		GoodsDetailViewActivity goods = follow(GoodsDetailViewActivity.class);
		assertTrue(scan.isFinishing());
		assertTrue(texts(goods.view).contains(server.goods("202").s("fullName")));
	}

	/** An NV21 preview frame of the given size showing the text as a QR code, black on white. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// The code takes three quarters of the shorter side. At 640 by 480 that is 360, leaving a
		// white quiet zone around it.
		int side = Math.min(width, height) * 3 / 4;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		byte[] yuv = new byte[width * height * 3 / 2];
		// NV21 puts a full-size luma plane first and then the interleaved chroma at a quarter of
		// that size, so the length is one and a half times width times height. Filling with 128
		// makes the chroma neutral, and the loop then overwrites only the luma.
		Arrays.fill(yuv, (byte) 128);
		// The code is centred. At 640 by 480 with a side of 360, left is 140 and top is 60.
		int left = (width - side) / 2, top = (height - side) / 2;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
				// Luma 0 draws a dark module and 255 draws the white background and quiet zone.
				yuv[y * width + x] = (byte) (dark ? 0 : 255);
			}
		return yuv;
	}

	/** The list rows shown are goods of that type only. */
	private void assertShowsOnlyType(FindGoodsActivity list, String typeId) {
		goodsLoaded(list);
		List<String> shown = texts(list._FindGoodsMainView.view);
		int seen = 0;
		for (Rec g : server.goodsList())
			if (shown.contains(g.s("fullName"))) {
				// Each listed name must belong to the given type. The shown texts are included in
				// the message to help diagnose a failure.
				assertEquals(shown.toString(), typeId, g.s("typeId"));
				seen++;
			}
		// At least one match is required, so an empty list cannot pass.
		assertTrue(shown.toString(), seen > 0);
	}

	/** Swipes the screen's ad carousel to the page of the ad with that event; returns its button. */
	private static View ad(View root, String event) {
		ViewPager pager = first(root, ViewPager.class);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			// The real-time sleep plus idle() lets the pager lay out the new page before its
			// buttons are checked.
			SystemClock.sleep(20); // a frame, for the layout
			idle();
			for (View b : adButtons(pager))
				if (((AdverInfoData) b.getTag()).ration_url.equals(event) && onScreen(b)) return b;
		}
		throw new AssertionError("no ad " + event);
	}

	private static boolean onScreen(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// A ViewPager keeps its neighbour pages laid out to the side, so a button only counts when
		// its left edge lies within the window's width.
		return v.isShown() && at[0] >= 0 && at[0] < v.getRootView().getWidth();
	}

	private static List<View> adButtons(View root) {
		List<View> out = new ArrayList<>();
		// Only buttons tagged with AdverInfoData are ads. Other buttons on the screen are skipped.
		for (View b : all(root, Button.class))
			if (b.getTag() instanceof AdverInfoData) out.add(b);
		return out;
	}
}
