/*
 * Drives search, the goods and shop lists, the goods and shop detail pages and the community tab
 * by touching the screens a user would. It then checks what the lists hold, what the server
 * records as favourites, and what lands in the cart models on Base.pSysController. Each test
 * starts from home(), which launches the app and picks the first community, or from
 * loginThenHome() when a member is needed. shows() polls a list's adapter until exactly the wanted
 * names appear in order, so each list check also waits for the server's reply.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.Base.CommUIElement.XListView;
import com.DrataBex.Goods.DataModel.GoodsInfoCellViewData;
import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.DrataBex.Order.DataModel.MainOrderDataModel;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 9-16: search, goods, shops and the community tab, from the screens a user reaches them by. */
public class GoodsJobsTest extends AppTestBase {
	/**
	 * The seeded member's id, used to ask the server which goods and shops that member has marked
	 * as favourites.
	 */
	static final String MEMBER = "1";
	/** The seeded goods and shops, in the order the server lists them. */
	static final String[] ALL_GOODS = { "海南香蕉3斤", "红富士苹果5斤", "三层抽纸×10包", "矿泉水550ml×24", "水管维修上门", "洗衣液2kg",
			"东北大米5kg", "啤酒500ml×12", "家庭保洁2小时（团购）", "有机蔬菜礼盒", "压榨花生油5L", "空调清洗上门" };
	/**
	 * In server order. This also matches the shop list before any search or category filter.
	 */
	static final String[] ALL_SHOPS = { "阳光便利超市", "鲜果坊", "好邻居家政", "快修师傅家电维修", "水电维修站", "安家房屋中介" };

	@Test
	public void searchListsMatchingGoodsAndKeepsTheKeywordInHistory() {
		MainActivity main = home(this);
		SearchContentActivity search = openSearch(this, main._TopBarView);
		type(search.view, "查找商品或店铺", "大米");
		touch(byText(search.view, "搜索"));
		// Searching closes the search screen and starts the goods list with the keyword as a
		// filter.
		assertTrue(search.isFinishing());
		FindGoodsActivity goods = follow(FindGoodsActivity.class);
		shows(list(goods.view), "东北大米5kg");
		assertTrue(texts(goods.view).contains("'大米'的搜索结果-（下拉下方列表清除搜索条件）"));
		// The history holds the last goods keyword as a single string, which is why the history
		// list below has exactly one row.
		assertEquals("大米", Base.pSysController.pSystemDataBuffer.searchWordHistoryForGoods);

		search = openSearch(this, goods._TopBarView);
		ListView history = first(search.view, ListView.class);
		assertEquals(1, history.getAdapter().getCount());
		// A null view is enough here, because touching a history row only needs its position to
		// copy the keyword back into the search field.
		history.performItemClick(null, 0, 0);
		assertEquals("大米", search.searchContent.getText().toString());
	}

	@Test
	public void findGoodsShowsAdsTypesSortOrderAndPagesTheList() {
		FindGoodsActivity goods = goodsTab(home(this));
		// The goods tab shows two ads: a type-3 filter and goods 206.
		assertEquals(Arrays.asList("6|3", "1|206"), ads(goods.view));
		XListView list = list(goods.view);
		shows(list, ALL_GOODS);

		// Pulling down reloads from the first page only, which holds 10 of the 12 goods. Loading
		// more then brings in the remaining 2.
		pullDown(list);
		assertEquals(10, listed(list).size());
		loadMore(list);
		assertEquals(12, listed(list).size());

		ListView types = catalogue(goods.view);
		// Apart from 全部, the type names come back with a leading space, and the comparison keeps
		// it.
		assertEquals(Arrays.asList("全部", " 粮油副食", " 酒水饮料", " 生鲜果蔬", " 日用百货", " 团购"), texts(types));
		touch(catalogueToggle(list));
		// Row 2 is 酒水饮料, which leaves the two drinks.
		types.performItemClick(null, 2, 2);
		shows(list, "矿泉水550ml×24", "啤酒500ml×12");
		// The first touch on 价格 starts a sort and shows a progress dialog. The wait lets that
		// reply finish before the second touch reverses the order, putting the beer first.
		touch(byText(goods.view, "价格"));
		loaded(() -> goods._FindGoodsMainView.dialog == null);
		touch(byText(goods.view, "价格"));
		shows(list, "啤酒500ml×12", "矿泉水550ml×24");
	}

	@Test
	public void goodsDetailShowsInfoTogglesFavouriteAddsToCartAndBuysNow() {
		FindGoodsActivity goods = goodsTab(loginThenHome());
		GoodsDetailViewActivity detail = openGoods(goods, "压榨花生油5L");
		List<String> shown = texts(detail.view);
		// 取消收藏 is shown because the seeded member already holds goods 202 as a favourite, so the
		// first touch removes it.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("压榨花生油5L", "¥71.10", "来自:阳光便利超市", "取消收藏")));

		touch(byText(detail.view, "取消收藏"));
		assertFalse(server.favouriteGoods(MEMBER).contains("202"));
		touch(byText(detail.view, "收藏"));
		assertTrue(server.favouriteGoods(MEMBER).contains("202"));

		ListView rows = first(detail.view, ListView.class);
		// Row 0 opens the spec page with showType=2, and row 4 opens the page with showType=1,
		// both for goods 202. Row 1 opens the shop that sells it.
		rows.performItemClick(null, 0, 0);
		WebViewDisplay2Activity spec = follow(WebViewDisplay2Activity.class);
		assertTrue(shadowOf(first(spec.view, WebView.class)).getLastLoadedUrl().endsWith("showType=2&goodId=202"));
		touch(spec._TopBarView.goBackButton);
		detail = back();
		rows.performItemClick(null, 4, 4);
		spec = follow(WebViewDisplay2Activity.class);
		assertTrue(shadowOf(first(spec.view, WebView.class)).getLastLoadedUrl().endsWith("showType=1&goodId=202"));
		touch(spec._TopBarView.goBackButton);
		detail = back();
		rows.performItemClick(null, 1, 1);
		ShopDetailViewActivity shop = follow(ShopDetailViewActivity.class);
		assertTrue(texts(shop.view).contains("阳光便利超市"));
		// The shop page's back control is the top bar's first child, rather than goBackButton.
		touch(shop._TopBarView.view.getChildAt(0));
		detail = back();

		touch(byText(detail.view, "加入购物车"));
		// The plus button raises the quantity from 1 to 2, so the total is 71.10 times 2, which is
		// 142.20.
		touch(quantityButton(detail.view, 1));
		assertEquals("¥142.20", texts(detail.view).get(texts(detail.view).indexOf("总价：") + 1));
		// Only the press is sent. The cart check right after shows that the press alone adds the
		// line.
		touchDown(byText(detail.view, "确定"));
		assertLine(Base.pSysController.pCartInfo, "202", 2, 71.1f);

		touch(byText(detail.view, "立即购买"));
		touchDown(byText(detail.view, "确定"));
		follow(OrderSettleViewActivity.class);
		// Buy-now puts its line in pCartInfo_bi and sets Base.bi_flag, not in pCartInfo.
		assertLine(Base.pSysController.pCartInfo_bi, "202", 2, 71.1f);
		assertTrue(Base.bi_flag);
	}

	@Test
	public void goodsRowAddsToCartAndGroupBuyRowOpensOrderSettle() {
		FindGoodsActivity goods = goodsTab(loginThenHome());
		XListView list = list(goods.view);
		shows(list, ALL_GOODS);
		// The row's own button adds one item of goods 204 at 20 without opening the detail page.
		touch(byText(row(list, "红富士苹果5斤"), "加入购物车"));
		assertLine(Base.pSysController.pCartInfo, "204", 1, 20f);

		touch(catalogueToggle(list));
		// Row 5 is 团购, which lists the three service goods.
		catalogue(goods.view).performItemClick(null, 5, 5);
		shows(list, "水管维修上门", "家庭保洁2小时（团购）", "空调清洗上门");
		touch(byText(row(list, "家庭保洁2小时（团购）"), "立即购买"));
		follow(OrderSettleViewActivity.class);
		assertLine(Base.pSysController.pCartInfo_bi, "206", 1, 59f);
		// The group-buy purchase left the ordinary cart with only the apple line added earlier.
		assertEquals(1, Base.pSysController.pCartInfo.detailOrderList.size());
	}

	@Test
	public void findShopsShowsAdsCommunityShopsSearchesAndOpensAShop() {
		FindGoodsActivity goods = goodsTab(home(this));
		touch(goods._TopBarView.goShopButton);
		FindShopActivity shops = follow(FindShopActivity.class);
		assertEquals(Arrays.asList("2|103", "5|" + server.baseUrl() + "/web/page1.html"), ads(shops.view));
		shows(list(shops.view), ALL_SHOPS);

		SearchContentActivity search = openSearch(this, shops._TopBarView);
		// The search type menu's third child switches the search to shops, so the results open in
		// the shop list.
		touch(search.pSearchContentTypeSelectButton);
		touch(search.menuView.getChildAt(2));
		type(search.view, "查找商品或店铺", "维修");
		touch(byText(search.view, "搜索"));
		shops = follow(FindShopActivity.class);
		XListView list = list(shops.view);
		shows(list, "快修师傅家电维修", "水电维修站");
		assertEquals("维修", Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop);

		// List positions count the header row as 0, so the first shop is at 1 and 水电维修站, the
		// second result, is at 2.
		list.performItemClick(row(list, "水电维修站"), 2, 2);
		ShopDetailViewActivity shop = follow(ShopDetailViewActivity.class);
		assertTrue(texts(shop.view).contains("水电维修站"));
	}

	@Test
	public void shopDetailShowsInfoTogglesFavouriteListsItsGoodsAndOpensTheCart() {
		FindGoodsActivity goods = goodsTab(loginThenHome());
		touch(goods._TopBarView.goShopButton);
		FindShopActivity shops = follow(FindShopActivity.class);
		XListView list = list(shops.view);
		shows(list, ALL_SHOPS);
		list.performItemClick(row(list, "阳光便利超市"), 1, 1);
		ShopDetailViewActivity shop = follow(ShopDetailViewActivity.class);
		List<String> shown = texts(shop.view);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阳光便利超市", "幸福路88号1号楼底商", "营业时间 07:00-22:00", "取消收藏")));

		touch(byText(shop.view, "取消收藏"));
		// Shop 101 starts as a favourite, so the first touch removes it and the second restores
		// it.
		assertFalse(server.favouriteShops(MEMBER).contains("101"));
		touch(byText(shop.view, "收藏"));
		assertTrue(server.favouriteShops(MEMBER).contains("101"));

		XListView shopGoods = list(shop.view);
		shows(shopGoods, "三层抽纸×10包", "矿泉水550ml×24", "洗衣液2kg", "东北大米5kg", "啤酒500ml×12", "压榨花生油5L");
		touch(catalogueToggle(shopGoods));
		ListView types = catalogue(shop.view);
		// Six rows: 全部 plus five types.
		assertEquals(6, types.getAdapter().getCount());
		// Row 1 (粮油副食) leaves only the rice and the oil.
		types.performItemClick(null, 1, 1);
		shows(shopGoods, "东北大米5kg", "压榨花生油5L");

		// On this screen goBackButton opens the cart, as the follow() on the next line requires.
		touch(shop._TopBarView.goBackButton);
		follow(CartViewActivity.class);
	}

	@Test
	public void communityTabShowsAdsShopsByCategoryAndServicePages() {
		MainActivity main = home(this);
		CommunityActivity sq = tab(main, "社区", CommunityActivity.class);
		// The community tab opens on a category that lists the two repair shops.
		assertEquals(Arrays.asList("2|104", "5|" + server.baseUrl() + "/web/page2.html"), ads(sq.view));
		XListView list = list(sq.view);
		shows(list, "快修师傅家电维修", "水电维修站");
		List<View> buttons = categoryButtons(sq.view);
		// In the category strip, button 1 shows the housekeeping shop and button 5 shows the
		// estate agent. Button 4 opens the property-service web page instead of filtering.
		touch(buttons.get(1));
		shows(list, "好邻居家政");
		touch(buttons.get(5));
		shows(list, "安家房屋中介");

		touch(buttons.get(4));
		WebViewDisplay2Activity page = follow(WebViewDisplay2Activity.class);
		assertTrue(texts(page.view).contains("物业服务"));
		assertTrue(shadowOf(first(page.view, WebView.class)).getLastLoadedUrl().contains("ConsumerServiceMgr.jsp"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void shopRowsScaleWithAFractionalDensity() {
		CommunityActivity sq = tab(home(this), "社区", CommunityActivity.class);
		XListView list = list(sq.view);
		shows(list, "快修师傅家电维修", "水电维修站");
		assertEquals(150, row(list, "水电维修站").getHeight());
	}

	@Test
	public void searchResultPersonInfoAndWebSiteScreensOpenFromAnIntent() {
		home(this);
		// Each screen opens from a plain intent with no extras. The shop result screen shows
		// nothing yet, but it must stay open rather than finish.
		SearchGoodsResultActivity goods = open(SearchGoodsResultActivity.class, intent(SearchGoodsResultActivity.class));
		shows(first(goods.view, ListView.class), ALL_GOODS);
		SearchShopResultActivity shops = open(SearchShopResultActivity.class, intent(SearchShopResultActivity.class));
		assertEquals(0, shops.view.getChildCount());
		assertFalse(shops.isFinishing());
		PersonInfoViewActivity person = open(PersonInfoViewActivity.class, intent(PersonInfoViewActivity.class));
		assertTrue(texts(person.view).contains("个人中心"));
		WebSiteDisplayActivity web = open(WebSiteDisplayActivity.class, intent(WebSiteDisplayActivity.class));
		assertTrue(texts(web.view).contains("浏览"));
	}

	// ---------------------------------------------------------------- helpers

	/** Launch, then pick 阳光花园 (row 0) in the home top bar's community picker. */
	static MainActivity home(AppTestBase t) {
		MainActivity main = t.launch();
		// Row 0 is 阳光花园. Picking it sets the community that the later lists are loaded for.
		pick(main, 0);
		return main;
	}

	/** Logs the seeded member in through the login screen, then picks the community at home. */
	private MainActivity loginThenHome() {
		// login() ends on the personal page, so the 首页 tab is used to get back to the home screen.
		MainActivity main = tab(login(), "首页", MainActivity.class);
		pick(main, 0);
		return main;
	}

	/** Touches the top bar's search hint (home) or search icon (goods and shop tabs). */
	static SearchContentActivity openSearch(AppTestBase t, TopBarView bar) {
		// In style 1 the search button is the Button inside the hint text's parent. The other top
		// bar styles have it as their third Button.
		if (bar.styleSelected == 1) touch(first((View) byText(bar.view, "查找商品或店铺").getParent(), Button.class));
		else touch(all(bar.view, Button.class).get(2));
		return t.follow(SearchContentActivity.class);
	}

	Intent intent(Class<? extends Activity> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** The names of the goods or shops a list holds, in order. */
	static List<String> listed(ListView l) {
		List<String> out = new ArrayList<>();
		ListAdapter a = l.getAdapter();
		// A list with no adapter yet yields an empty list instead of failing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// Rows holding any other kind of item add no name, so they are left out of the result.
			if (o instanceof GoodsInfoCellViewData) out.add(((GoodsInfoCellViewData) o).goodsFullName);
			else if (o instanceof ShopDetailData) out.add(((ShopDetailData) o).name);
		}
		return out;
	}

	/** Waits until the list holds exactly the given goods or shops, in that order. */
	static void shows(ListView l, String... names) {
		List<String> want = Arrays.asList(names);
		try {
			waitUntil(() -> listed(l).equals(want), "list " + want);
		} catch (AssertionError e) {
			assertEquals(want, listed(l));
		}
	}

	/** The goods types list (the plain list beside the goods list). */
	static ListView catalogue(View root) {
		for (View v : all(root, ListView.class))
			if (!(v instanceof XListView)) return (ListView) v;
		throw new AssertionError("no goods types list");
	}

	/** The button that shows or hides the goods types, beside the goods list. */
	static View catalogueToggle(XListView list) {
		// The toggle is the first Button found among the goods list's siblings.
		ViewGroup panel = (ViewGroup) list.getParent();
		for (int i = 0; i < panel.getChildCount(); i++)
			if (panel.getChildAt(i) instanceof Button) return panel.getChildAt(i);
		throw new AssertionError("no catalogue toggle");
	}

	/** The buttons of the community tab's category strip, in order. */
	static List<View> categoryButtons(View root) {
		// The strip is the single child of the first HorizontalScrollView. Its children are the
		// category buttons in screen order.
		ViewGroup strip = (ViewGroup) first(root, android.widget.HorizontalScrollView.class).getChildAt(0);
		List<View> out = new ArrayList<>();
		for (int i = 0; i < strip.getChildCount(); i++) out.add(strip.getChildAt(i));
		return out;
	}

	/** The quantity panel's minus (0) or plus (1) button. */
	static View quantityButton(View root, int which) {
		TextView title = byText(root, "数量：");
		ViewGroup panel = (ViewGroup) title.getParent();
		List<View> buttons = new ArrayList<>();
		for (int i = 0; i < panel.getChildCount(); i++)
			if (panel.getChildAt(i) instanceof Button && ((Button) panel.getChildAt(i)).getText().length() == 0)
				buttons.add(panel.getChildAt(i));
		return buttons.get(which);
	}

	static void touchDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}

	static void assertLine(MainOrderDataModel cart, String goodsId, int num, float price) {
		for (Object o : cart.detailOrderList) {
			DetailOrderDataModel line = (DetailOrderDataModel) o;
			if (line.goodsID.equals(goodsId)) {
				assertEquals(num, line.num);
				// A tolerance of 0.005 allows for float rounding of prices such as 71.1.
				assertEquals(price, line.price, 0.005f);
				return;
			}
		}
		// Failing here means the wanted goods has no line in the cart at all.
		throw new AssertionError("no cart line for " + goodsId);
	}

	/** Pulls the list down past its header and lets go; the list reloads 2 s later. */
	static void pullDown(XListView l) {
		long t = SystemClock.uptimeMillis();
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A move of 390 pixels is taken as enough to pull the header past its release point.
		l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		l.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		// Idling 2.1 s covers the list's 2 s delay before it reloads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	/** Taps the list's 查看更多 footer (its last row); more rows come 2 s later. */
	static void loadMore(XListView l) {
		ListAdapter a = l.getAdapter();
		// The footer is rebuilt from the adapter's last position instead of being found on screen,
		// so it works even when it is scrolled out of view.
		View footer = a.getView(a.getCount() - 1, null, l);
		assertEquals("查看更多", texts(footer).get(0));
		footer.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}
}
