/*
 * Robolectric tests of the member jobs, each driven from the login screen or the personal page the
 * way a user reaches it. They cover login, registration, password reset by SMS code, the personal
 * page's links, editing details, changing the password, the address book, favourite goods and
 * shops, and row heights at hdpi. A test taps views found by text or background image, follows the
 * screen the app opens, and then checks the server's records, shared Base fields such as
 * pSysController.pMemberInfoData, and the texts shown. The two private helpers at the end measure
 * a list row on a followed screen and fill in one address field.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.Base.Base;
import com.activity.MainActivity;
import com.activity.PersonalActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;

/** The member's jobs (JOBS.md 17-25), each from the login screen or the personal page as a user reaches them. */
public class MemberJobsTest extends AppTestBase {
	@Test
	public void logInWithTheRightPasswordOpensThePersonalPage() {
		// login() lands on the personal page of the seeded member whose phone is 13800000000.
		PersonalActivity me = login();
		assertTrue(Base.pSysController.pMemberInfoData.isOnline);
		assertTrue(texts(me.view).contains("张小明"));
	}

	@Test
	public void registerStoresTheMemberAndLogsIn() {
		LoginViewActivity login = loginScreen(launch());
		// The register and forgotten-password entries are image buttons with no text, so they are
		// found by their drawable.
		tap(byBackground(login.view, R.drawable.adduser2));
		RegiestMemberReqViewActivity reg = follow(RegiestMemberReqViewActivity.class);
		type(reg.view, "用户姓名", "李雷");
		type(reg.view, "手机号", "13900001111");
		type(reg.view, "密码", "abc123");
		type(reg.view, "再次输入密码", "abc123");
		tap(reg.view, "提交");
		// The name and password are checked on the server record keyed by phone, then in the app's
		// own member state, and finally the register screen must be closing.
		assertEquals("李雷", server.member("13900001111").s("name"));
		assertEquals("abc123", server.member("13900001111").s("password"));
		assertTrue(Base.pSysController.pMemberInfoData.isOnline);
		assertEquals("李雷", Base.pSysController.pMemberInfoData.name);
		assertTrue(reg.isFinishing());
	}

	@Test
	public void findPasswordWithTheSmsCodeSetsANewPasswordThatLogsIn() {
		LoginViewActivity login = loginScreen(launch());
		tap(byBackground(login.view, R.drawable.wjmm1));
		FindPassWordViewActivity find = follow(FindPassWordViewActivity.class);
		type(find.view, "绑定的手机号", "13800000000");
		tap(find.view, "获取短信验证码");
		assertEquals("验证码已经发送至您的手机", told());
		// The typed code is the one the server sent last, so the test does not depend on how codes
		// are generated.
		type(find.view, "短信验证码", server.lastSmsCode());
		type(find.view, "重置密码", "654321");
		type(find.view, "再次输入重置密码", "654321");
		tap(find.view, "提交");
		assertEquals("密码重置成功！", told());
		// The new password must log in from the login screen that the reset returns to.
		assertTrue(texts(login(follow(LoginViewActivity.class), "13800000000", "654321").view).contains("张小明"));
	}

	@Test
	public void personalPageShowsTheMemberAndOpensEachScreen() {
		PersonalActivity me = login();
		List<String> shown = texts(me.view);
		// These are the eight texts from the member's name onward: the name, the registration
		// time, the points label and value, and the two favourite labels with their counts.
		assertEquals(Arrays.asList("张小明", "注册时间:2024-03-15 09:30:00", "积分:", "120", "关注的商品", "2", "关注的店铺", "1"),
				shown.subList(shown.indexOf("张小明"), shown.indexOf("张小明") + 8));
		assertOpens(FavoriteGoodsInfoViewActivity.class, () -> tap(me.view, "关注的商品"));
		assertOpens(FavoriteShopInfoViewActivity.class, () -> tap(me.view, "关注的店铺"));
		String[] orders = { "待支付", "准备中", "配送中", "已成交" };
		// Each order label opens the order screen with its index as the selected type: 待支付 "0",
		// 准备中 "1", 配送中 "2", 已成交 "3".
		for (int i = 0; i < orders.length; i++) {
			String label = orders[i];
			assertOpens(MyOrderViewActivity.class, () -> tap(me.view, label));
			assertEquals(label, "" + i, Base.pSelectedOrderType);
		}
		// The orders' 全部 is the first of the page's two 全部 texts, and it sets type "4".
		assertOpens(MyOrderViewActivity.class, () -> tap(byText(me.view, "全部", 0)));
		assertEquals("4", Base.pSelectedOrderType);
		// Coupon labels are searched only inside their own row, so that row's 全部 is not confused
		// with the orders' one. They set 未使用 "0", 已使用 "1", 已取消 "2" and 全部 "3".
		View couponRow = row(me.tableView, "我的团购券");
		String[] coupons = { "未使用", "已使用", "已取消" };
		for (int i = 0; i < coupons.length; i++) {
			String label = coupons[i];
			assertOpens(MyCouponViewActivity.class, () -> tap(couponRow, label));
			assertEquals(label, "" + i, Base.pSelectedCouponType);
		}
		assertOpens(MyCouponViewActivity.class, () -> tap(couponRow, "全部"));
		assertEquals("3", Base.pSelectedCouponType);
		assertOpens(EditMemberInfoViewActivity.class, () -> tapRow(me.tableView, "修改基本资料"));
		assertOpens(UpdatePasswordActivity.class, () -> tapRow(me.tableView, "修改密码"));
		assertOpens(MemberAddressHistoryViewActivity.class, () -> tapRow(me.tableView, "编辑收货地址"));
		tapRow(me.tableView, "退出登录");
		// Logging out asks for confirmation; the positive button ends the session and returns to
		// the main screen.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		follow(MainActivity.class);
		assertFalse(Base.pSysController.pMemberInfoData.isOnline);
	}

	@Test
	public void editMemberInfoSavesTheNewNameAndShowsIt() {
		PersonalActivity me = login();
		tapRow(me.tableView, "修改基本资料");
		EditMemberInfoViewActivity edit = follow(EditMemberInfoViewActivity.class);
		type(edit.view, "用户姓名", "张大明");
		tap(edit.view, "提交");
		assertEquals("张大明", server.memberById("1").s("name"));
		assertTrue(texts(follow(PersonalActivity.class).view).contains("张大明"));
		Rec m = server.memberById("1");
		// The unedited fields are sent back unchanged, so saving the name keeps the rest of the
		// record.
		assertEquals(Arrays.asList("男", "1985-06-01", "幸福路88号3号楼2单元501", "277500", "zhangxm@example.com", "3"),
				Arrays.asList(m.s("sex"), m.s("birthdate"), m.s("address"), m.s("postCode"), m.s("email"), m.s("communityID")));
		// The in-memory member data still holds the sex after the save.
		assertEquals("男", Base.pSysController.pMemberInfoData.sex);
	}

	@Test
	public void changePasswordMakesTheNewOneLogIn() {
		PersonalActivity me = login();
		tapRow(me.tableView, "修改密码");
		UpdatePasswordActivity change = follow(UpdatePasswordActivity.class);
		type(change.view, "原始密码", "123456");
		type(change.view, "新密码", "777888");
		type(change.view, "再次输入新密码", "777888");
		tap(change.view, "提交");
		assertEquals("修改密码成功！", told());
		me = follow(PersonalActivity.class);
		tapRow(me.tableView, "退出登录");
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// After logging out, only the new password is tried, starting from the main screen's login
		// entry.
		assertTrue(texts(login(loginScreen(follow(MainActivity.class)), "13800000000", "777888").view).contains("张小明"));
	}

	@Test
	public void addressesAreListedAddedEditedAndDeleted() {
		PersonalActivity me = login();
		tapRow(me.tableView, "编辑收货地址");
		MemberAddressHistoryViewActivity book = follow(MemberAddressHistoryViewActivity.class);
		ListView list = first(book.view, ListView.class);
		// The seeded member already has one address, so the new one lands at index 1 on the
		// server.
		assertTrue(texts(list).contains("收件人:张小明"));
		// add
		tap(book.view, "添加");
		// While the form is open the screen holds two lists; index 1 is the form's field list.
		ListView form = (ListView) all(book.view, ListView.class).get(1);
		edit(book, form, "收件人姓名:", "李四");
		edit(book, form, "收件人联系电话:", "13912345678");
		// The community field is a choice. Passing null keeps the current choice, which is stored
		// as communityID "3".
		edit(book, form, "社区:", null);
		edit(book, form, "详细地址:", "幸福路88号5号楼101");
		tap(book.view, "确定");
		assertEquals("创建配送地址信息成功", told());
		Rec added = server.addresses("1").get(1);
		assertEquals(Arrays.asList("李四", "13912345678", "3", "幸福路88号5号楼101"),
				Arrays.asList(added.s("receiver"), added.s("linkphone"), added.s("communityID"), added.s("detailAddress")));
		// edit
		tapRow(list, "收件人:李四");
		form = (ListView) all(book.view, ListView.class).get(1);
		edit(book, form, "收件人姓名:", "王五");
		tap(book.view, "确定");
		assertEquals("更新配送地址信息成功", told());
		assertEquals("王五", server.addresses("1").get(1).s("receiver"));
		assertTrue(texts(list).contains("收件人:王五"));
		// delete
		tapRow(list, "收件人:王五");
		// Delete removes only the selected address; the seeded one remains, so one is left.
		tap(book.view, "删除");
		assertEquals(1, server.addresses("1").size());
		assertFalse(texts(list).contains("收件人:王五"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void memberListRowsScaleWithAFractionalDensity() {
		PersonalActivity me = login();
		assertEquals(60, row(me.tableView, "修改基本资料").getHeight());
		tapRow(me.tableView, "编辑收货地址");
		// rowHeight leaves each screen with Back, so the next tap lands on the personal page
		// again.
		assertEquals(120, rowHeight(MemberAddressHistoryViewActivity.class, "收件人:张小明"));
		tap(me.view, "关注的商品");
		assertEquals(150, rowHeight(FavoriteGoodsInfoViewActivity.class, "压榨花生油5L"));
		tap(me.view, "关注的店铺");
		assertEquals(150, rowHeight(FavoriteShopInfoViewActivity.class, "阳光便利超市"));
	}

	@Test
	public void favouriteGoodsAreListedRemovedAndOpened() {
		PersonalActivity me = login();
		tap(me.view, "关注的商品");
		FavoriteGoodsInfoViewActivity fav = follow(FavoriteGoodsInfoViewActivity.class);
		ListView list = first(fav.view, ListView.class);
		assertTrue(texts(list).containsAll(Arrays.asList("家庭保洁2小时（团购）", "压榨花生油5L")));
		// Removing the cooking oil leaves only goods 206 in the server favourites and drops its
		// row from the list.
		tap(byText(row(list, "压榨花生油5L"), "取消收藏"));
		assertEquals(Collections.singleton("206"), server.favouriteGoods("1"));
		assertFalse(texts(list).contains("压榨花生油5L"));
		tapRow(list, "家庭保洁2小时（团购）");
		// Tapping a remaining favourite sets Base.goodsID before the detail screen opens.
		assertEquals("206", Base.goodsID);
		assertTrue(texts(follow(GoodsDetailViewActivity.class).view).contains("家庭保洁2小时（团购）"));
	}

	@Test
	public void favouriteShopsAreListedRemovedAndOpened() {
		// A second favourite shop is added on the server before login, so both shops are listed.
		server.favouriteShops("1").add("102");
		PersonalActivity me = login();
		tap(me.view, "关注的店铺");
		FavoriteShopInfoViewActivity fav = follow(FavoriteShopInfoViewActivity.class);
		ListView list = first(fav.view, ListView.class);
		assertTrue(texts(list).containsAll(Arrays.asList("阳光便利超市", "鲜果坊")));
		tap(byText(row(list, "鲜果坊"), "取消收藏"));
		assertEquals(Collections.singleton("101"), server.favouriteShops("1"));
		assertFalse(texts(list).contains("鲜果坊"));
		tapRow(list, "阳光便利超市");
		assertTrue(texts(follow(ShopDetailViewActivity.class).view).contains("阳光便利超市"));
	}

	@Test
	public void addressFieldEditorClosesWithItsBackButton() {
		PersonalActivity me = login();
		tapRow(me.tableView, "编辑收货地址");
		MemberAddressHistoryViewActivity book = follow(MemberAddressHistoryViewActivity.class);
		tap(book.view, "添加");
		tapRow((ListView) all(book.view, ListView.class).get(1), "收件人姓名:");
		// FormDisplayPanel holds the field editor; after 返回, the editor's title is gone from the
		// panel.
		View panel = book.findViewById(R.id.FormDisplayPanel);
		tap(panel, "返回");
		assertFalse(texts(panel).contains("编辑收件人姓名"));
	}

	// ---- helpers

	/** Follows to the screen, measures its list row with that text, and leaves it with Back. */
	private int rowHeight(Class<? extends Activity> screen, String text) {
		Activity a = follow(screen);
		// The row is looked up in the first list inside the followed screen's FormDisplayPanel.
		int height = row(first(a.findViewById(R.id.FormDisplayPanel), ListView.class), text).getHeight();
		// pressBack finishes the screen and back() returns to the previous one, so the caller is
		// left on the personal page.
		pressBack(a);
		back();
		return height;
	}

	/** Opens the address field's editor from its row, enters the value (null: keeps the choice) and confirms. */
	private static void edit(Activity screen, ListView form, String field, String value) {
		// The field's row opens an editor inside FormDisplayPanel. Its first EditText takes the
		// value, and the panel's 确定 writes it into the form.
		tapRow(form, field);
		if (value != null) first(screen.findViewById(R.id.FormDisplayPanel), EditText.class).setText(value);
		tap(screen.findViewById(R.id.FormDisplayPanel), "确定");
	}
}
