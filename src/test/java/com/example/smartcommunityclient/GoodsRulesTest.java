/*
 * Robolectric tests of the rules under the goods and search screens: paging and refresh, sort
 * orders, login gates on member actions, cart quantity limits, row heights at hdpi, and search
 * history. Each test starts again from home(this) and acts on views found by their text, using
 * helpers inherited from AppTestBase or statically imported from GoodsJobsTest. It then checks
 * what a list shows, the last message told, the shared Base.pSysController state, or the server's
 * records. No test depends on another.
 */
package com.example.smartcommunityclient;

import static com.example.smartcommunityclient.GoodsJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.Base.Base;
import com.Base.CommUIElement.TopBarView;
import com.Base.CommUIElement.XListView;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the goods and shop jobs rest on: paging, sort codes, login checks, quantity limits, search history. */
public class GoodsRulesTest extends AppTestBase {

	@Test
	public void refreshDropsTheKeywordAndLoadMoreContinuesAfterTheLastRow() {
		// The search starts from the home screen's top bar, so the keyword reaches the goods
		// screen the way a real search does.
		SearchContentActivity search = openSearch(this, home(this)._TopBarView);
		type(search.view, "查找商品或店铺", "大米");
		touch(byText(search.view, "搜索"));
		FindGoodsActivity goods = follow(FindGoodsActivity.class);
		XListView list = list(goods.view);
		shows(list, "东北大米5kg");

		// Pulling down reloads without the keyword. The first page is then the first ten of
		// ALL_GOODS, and the keyword row's parent is hidden rather than removed.
		pullDown(list);
		shows(list, Arrays.copyOf(ALL_GOODS, 10));
		assertEquals(View.INVISIBLE, ((View) goods._FindGoodsMainView.searchKeyTextView.getParent()).getVisibility());
		// Load more appends the rows after the tenth, so all twelve goods appear in order with no
		// repeats.
		loadMore(list);
		shows(list, ALL_GOODS);
	}

	@Test
	public void salesAndRatingOrdersSortTheListBySoldAndCommentCounts() {
		FindGoodsActivity goods = goodsTab(home(this));
		XListView list = list(goods.view);
		shows(list, ALL_GOODS);
		// 销量 orders by sold count and 评价 by comment count. The two expected orders differ only in
		// a few neighbouring pairs, which is what tells the two sorts apart.
		touch(byText(goods.view, "销量"));
		shows(list, "三层抽纸×10包", "矿泉水550ml×24", "家庭保洁2小时（团购）", "东北大米5kg", "洗衣液2kg", "压榨花生油5L",
				"红富士苹果5斤", "空调清洗上门", "海南香蕉3斤", "水管维修上门", "啤酒500ml×12", "有机蔬菜礼盒");
		touch(byText(goods.view, "评价"));
		shows(list, "三层抽纸×10包", "家庭保洁2小时（团购）", "矿泉水550ml×24", "东北大米5kg", "洗衣液2kg", "压榨花生油5L",
				"红富士苹果5斤", "空调清洗上门", "水管维修上门", "海南香蕉3斤", "啤酒500ml×12", "有机蔬菜礼盒");
	}

	@Test
	public void memberOnlyActionsAskForLoginWhenLoggedOut() {
		MainActivity main = home(this);
		CommunityActivity sq = tab(main, "社区", CommunityActivity.class);
		// The first category button on the community tab is a member action. When logged out, it
		// only tells the login message.
		touch(categoryButtons(sq.view).get(0));
		assertEquals("亲，您必须登录才能使用本功能~", told());

		FindGoodsActivity goods = goodsTab(sq);
		XListView list = list(goods.view);
		touch(catalogueToggle(list));
		// Catalogue entry 5 narrows the list to the three home-service goods checked next.
		catalogue(goods.view).performItemClick(null, 5, 5);
		shows(list, "水管维修上门", "家庭保洁2小时（团购）", "空调清洗上门");
		// Buying now while logged out opens the login screen before any cart is made, so
		// pCartInfo_bi stays null.
		assertOpens(LoginViewActivity.class, () -> touch(byText(row(list, "家庭保洁2小时（团购）"), "立即购买")));
		assertEquals(null, Base.pSysController.pCartInfo_bi);

		GoodsDetailViewActivity detail = openGoods(goods, "家庭保洁2小时（团购）");
		assertOpens(LoginViewActivity.class, () -> touch(byText(detail.view, "收藏")));
		// The member's server favourites are unchanged, which shows that 收藏 sent nothing.
		assertEquals(new java.util.HashSet<>(Arrays.asList("202", "206")), server.favouriteGoods(MEMBER));
	}

	@Test
	public void quantityStaysBetweenOneAndTheStock() {
		GoodsDetailViewActivity detail = openGoods(goodsTab(home(this)), "啤酒500ml×12");
		touch(byText(detail.view, "加入购物车"));
		// Quantity button 0 lowers the count and button 1 raises it; lowering from 1 is refused
		// with the zero message.
		touch(quantityButton(detail.view, 0));
		assertEquals("商品数量不得为0", told());
		// Three raises from 1 reach 2, then 3, and the third raise is refused. The total of
		// ¥144.00 is 3 × ¥48, so the quantity stopped at 3.
		for (int i = 0; i < 3; i++)
			touch(quantityButton(detail.view, 1));
		assertEquals("商品数量超出实际库存", told());
		assertEquals("¥144.00", texts(detail.view).get(texts(detail.view).indexOf("总价：") + 1));
		touchDown(byText(detail.view, "确定"));
		// The cart line holds goods 210 with quantity 3 at a unit price of 48.
		assertLine(Base.pSysController.pCartInfo, "210", 3, 48f);
	}

	@Test
	public void anEmptyQuantityIsToldAndNotTaken() {
		GoodsDetailViewActivity detail = openGoods(goodsTab(home(this)), "啤酒500ml×12");
		touch(byText(detail.view, "加入购物车"));
		EditText num = first((View) byText(detail.view, "数量：").getParent(), EditText.class);
		// An emptied field is read as zero: minus tells the zero message, and confirming adds no
		// cart line.
		num.setText("");
		touch(quantityButton(detail.view, 0));
		assertEquals("商品数量不得为0", told());
		touchDown(byText(detail.view, "确定"));
		assertEquals(0, Base.pSysController.pCartInfo.detailOrderList.size());
		// Raising from the empty field starts counting again at 1.
		touch(quantityButton(detail.view, 1));
		assertEquals("1", num.getText().toString());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void goodsRowsAreAHundredDpHighAtFractionalDensity() {
		XListView goods = list(goodsTab(home(this)).view);
		assertEquals(150, row(goods, "海南香蕉3斤").getHeight());
		ListView found = searchResults();
		assertEquals(150, row(found, "海南香蕉3斤").getHeight());
	}

	@Test
	public void searchResultsStayWhileAPullRefreshLoads() throws InterruptedException {
		home(this);
		ListView found = searchResults();
		long t = SystemClock.uptimeMillis();
		// A drag of 390 pixels downward from near the top of the list starts its pull refresh.
		found.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		found.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		found.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		Thread.sleep(3000); // the refresh has asked the server; its reply waits for the screen's thread
		// Scrolling by a third of the list's height makes it rebind rows while the refresh is
		// still pending. The adapter must still hold every goods, and the first ten must still
		// show.
		found.scrollListBy(found.getHeight() / 3);
		assertEquals(Arrays.asList(ALL_GOODS), listed(found));
		shows(found, Arrays.copyOf(ALL_GOODS, 10));
	}

	/** The goods search results screen (job 16), once its list came. */
	private ListView searchResults() {
		// The results screen is opened directly by Intent, with no keyword, and its list is
		// awaited before it is returned.
		SearchGoodsResultActivity found = open(SearchGoodsResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchGoodsResultActivity.class));
		ListView list = first(found.view, ListView.class);
		shows(list, ALL_GOODS);
		return list;
	}

	@Test
	public void searchHistoryKeepsNewestFirstWithoutRepeatsPerKind() {
		TopBarView bar = home(this)._TopBarView;
		// The repeated word checks that searching the same word twice does not add a second entry.
		for (String word : new String[] { "大米", "花生油", "花生油" }) {
			SearchContentActivity search = openSearch(this, bar);
			type(search.view, "查找商品或店铺", word);
			touch(byText(search.view, "搜索"));
			bar = follow(FindGoodsActivity.class)._TopBarView;
		}
		SearchContentActivity search = openSearch(this, bar);
		// History is newest first, with each word once. The texts are trimmed because rows may pad
		// them with spaces.
		assertEquals(Arrays.asList("花生油", "大米"), trimmed(texts(first(search.view, ListView.class))));
		touch(search.pSearchContentTypeSelectButton);
		// Menu entry 2 switches the search kind. That kind keeps its own history, which is still
		// empty, so the goods words are not shown.
		touch(search.menuView.getChildAt(2));
		assertFalse(trimmed(texts(first(search.view, ListView.class))).contains("花生油"));
		assertEquals("", Base.pSysController.pSystemDataBuffer.searchWordHistoryForShop);
	}

	/**
	 * Returns a new list holding each text with its surrounding whitespace removed; the input list
	 * is left unchanged.
	 */
	private static List<String> trimmed(List<String> texts) {
		List<String> out = new ArrayList<>();
		for (String s : texts) out.add(s.trim());
		return out;
	}
}
