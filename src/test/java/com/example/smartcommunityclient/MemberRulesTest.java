/*
 * Robolectric tests of the member jobs' refusals. For each bad input or server failure, a test
 * checks the exact message told, that the server record and the in-memory member data did not
 * change, and that no screen opened. Two more tests check that the personal page's favourite count
 * refreshes after a removal, and that the person info screen finishes on Back.
 */
package com.example.smartcommunityclient;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.Base.Base;
import com.activity.PersonalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The member jobs' refusals and refreshes: each told as the code tells it, nothing stored, no jump. */
public class MemberRulesTest extends AppTestBase {
	@Test
	public void loginTellsAnEmptyFieldAndAWrongPassword() {
		LoginViewActivity login = loginScreen(launch());
		View submit = byBackground(login.view, R.drawable.loginreq);
		// assertOpens(null, …) checks that the tap opens no screen. An empty username is refused
		// before the password is looked at.
		assertOpens(null, () -> tap(submit));
		assertEquals("请输入用户名", told());
		type(login.view, "手机", "13800000000");
		assertOpens(null, () -> tap(submit));
		assertEquals("请输入密码", told());
		type(login.view, "密码", "000000");
		assertOpens(null, () -> tap(submit));
		assertEquals("登录失败，请检查用户名及密码", told());
		// A failed login clears the password field and leaves the member offline.
		assertEquals("", login.pInputPassword.getText().toString());
		assertFalse(Base.pSysController.pMemberInfoData.isOnline);
	}

	@Test
	public void registerTellsUnequalPasswordsAndATakenPhone() {
		LoginViewActivity login = loginScreen(launch());
		tap(byBackground(login.view, R.drawable.adduser2));
		RegiestMemberReqViewActivity reg = follow(RegiestMemberReqViewActivity.class);
		type(reg.view, "用户姓名", "李雷");
		type(reg.view, "手机号", "13900001111");
		type(reg.view, "密码", "abc123");
		// The confirmation differs only in its last character, so only the equality rule can
		// refuse it.
		type(reg.view, "再次输入密码", "abc124");
		tap(reg.view, "提交");
		assertEquals("两次输入的密码需一致", told());
		assertNull(server.member("13900001111"));
		// Fixing the confirmation and using the seeded phone reaches the taken-phone rule. The
		// seeded password stays 123456 and the register screen stays open.
		type(reg.view, "手机号", "13800000000");
		type(reg.view, "再次输入密码", "abc123");
		tap(reg.view, "提交");
		assertEquals("该手机号已注册", told());
		assertEquals("123456", server.member("13800000000").s("password"));
		assertFalse(Base.pSysController.pMemberInfoData.isOnline);
		assertFalse(reg.isFinishing());
	}

	@Test
	public void findPasswordTellsAnUnknownPhoneAndAWrongCode() {
		LoginViewActivity login = loginScreen(launch());
		tap(byBackground(login.view, R.drawable.wjmm1));
		FindPassWordViewActivity find = follow(FindPassWordViewActivity.class);
		type(find.view, "绑定的手机号", "13900009999");
		tap(find.view, "获取短信验证码");
		assertEquals("该手机号未注册", told());
		type(find.view, "绑定的手机号", "13800000000");
		tap(find.view, "获取短信验证码");
		// Picks a code that must differ from the one sent: 111111 if the last code was 000000,
		// otherwise 000000.
		String wrong = server.lastSmsCode().equals("000000") ? "111111" : "000000";
		type(find.view, "短信验证码", wrong);
		type(find.view, "重置密码", "654321");
		type(find.view, "再次输入重置密码", "654321");
		tap(find.view, "提交");
		assertEquals("无效的验证码", told());
		assertEquals("123456", server.member("13800000000").s("password"));
	}

	@Test
	public void changePasswordTellsAWrongOldOne() {
		PersonalActivity me = login();
		tapRow(me.tableView, "修改密码");
		UpdatePasswordActivity change = follow(UpdatePasswordActivity.class);
		type(change.view, "原始密码", "000000");
		type(change.view, "新密码", "777888");
		type(change.view, "再次输入新密码", "777888");
		tap(change.view, "提交");
		assertEquals("修改密码失败", told());
		assertEquals("123456", server.member("13800000000").s("password"));
	}

	@Test
	public void editMemberInfoWithAnEmptyNameIsToldAndStays() {
		PersonalActivity me = login();
		tapRow(me.tableView, "修改基本资料");
		EditMemberInfoViewActivity edit = follow(EditMemberInfoViewActivity.class);
		// A single space must count as empty, so the name is checked after trimming.
		type(edit.view, "用户姓名", " ");
		assertOpens(null, () -> tap(edit.view, "提交"));
		assertEquals("用户姓名不得为空", told());
		assertEquals("张小明", server.memberById("1").s("name"));
	}

	@Test
	public void personalPageCountsFollowARemovedFavourite() {
		PersonalActivity me = login();
		tap(me.view, "关注的店铺");
		FavoriteShopInfoViewActivity fav = follow(FavoriteShopInfoViewActivity.class);
		tap(byText(row(first(fav.view, android.widget.ListView.class), "阳光便利超市"), "取消收藏"));
		// The back icon of the favourite shops screen. back() then returns the personal page,
		// whose shop count must have dropped from 1 to 0.
		tap(byBackground(fav.view, R.drawable.backicon1));
		me = back();
		assertEquals("0", me.favoriteShopsCountView.getText().toString());
	}

	@Test
	public void personInfoScreenIsLeftWithBack() {
		launch();
		// The screen is opened directly by Intent after launch, not from a menu.
		PersonInfoViewActivity person = open(PersonInfoViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonInfoViewActivity.class));
		pressBack(person);
		assertTrue(person.isFinishing());
	}

	@Test
	public void editMemberInfoThatFailsOnTheServerIsToldAndStays() {
		PersonalActivity me = login();
		tapRow(me.tableView, "修改基本资料");
		EditMemberInfoViewActivity edit = follow(EditMemberInfoViewActivity.class);
		type(edit.view, "用户姓名", "张大明");
		// The server goes down only after the form is filled, so just the submit fails, and the
		// in-memory name keeps the old value.
		server.setDown(true);
		assertOpens(null, () -> tap(edit.view, "提交"));
		assertEquals("由于系统原因引起的操作失败！请重试！", told());
		assertEquals("张小明", Base.pSysController.pMemberInfoData.name);
	}
}
