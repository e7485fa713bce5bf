package com.example.smartcommunityclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Base.CommUIElement.XListView;
import com.DrataBex.DataModel.AdverInfoData;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.activity.PersonalActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Rec;
import standin.StandInServer;

/** Runs the app as a user does: from its launcher, against the stand-in server in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StandInServer server;
	/** The screens opened so far, the newest last. */
	protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	@Before
	public void startServer() {
		server = StandInServer.start();
		System.setProperty("smartcommunity.gateway", server.gatewayUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the launcher as Android does. */
	protected StartViewActivity start() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), StartViewActivity.class);
		return open(StartViewActivity.class, intent);
	}

	/** First launch: touches the first intro page and waits for the home page. */
	protected MainActivity launch() {
		StartViewActivity start = start();
		touch(first(start.view, Button.class));
		return follow(MainActivity.class);
	}

	/** From the home page, through the foot bar's 我的, to the login screen. */
	protected LoginViewActivity loginScreen(MainActivity main) {
		tap(byText(main.view, "我的"));
		return follow(LoginViewActivity.class);
	}

	/** Logs in on the login screen; returns the personal page. */
	protected PersonalActivity login(LoginViewActivity login, String phone, String password) {
		type(login.view, "手机", phone);
		type(login.view, "密码", password);
		tap(byBackground(login.view, R.drawable.loginreq));
		return follow(PersonalActivity.class);
	}

	/** Launch, then log in as the seeded member through the login screen; returns the personal page. */
	protected PersonalActivity login() {
		return login(loginScreen(launch()), "13800000000", "123456");
	}

	/** Opens the top bar's community picker and picks the given row. */
	protected static void pick(MainActivity main, int row) {
		touch(main._TopBarView.pSelectCommunity);
		ListView rows = waitFor(() -> first(main.view, ListView.class), "community picker");
		shadowOf(rows).performItemClick(row);
		idle();
	}

	/** Touches the foot bar's tab with that label and opens its screen. */
	protected <T extends Activity> T tab(Activity from, String label, Class<T> screen) {
		tap(byText(from.getWindow().getDecorView(), label));
		return follow(screen);
	}

	/** Through the foot bar's 商城 to the goods list, once its first page came. */
	protected FindGoodsActivity goodsTab(Activity from) {
		FindGoodsActivity goods = tab(from, "商城", FindGoodsActivity.class);
		goodsLoaded(goods);
		return goods;
	}

	/** Waits for the goods types (first list of the screen), then for the list's reply that follows them. */
	protected static void goodsLoaded(FindGoodsActivity goods) {
		loaded(() -> first(goods._FindGoodsMainView.view, ListView.class).getCount() > 0 && goods._FindGoodsMainView.dialog == null);
	}

	/** Touches the goods list's row with that name and opens its detail. */
	protected GoodsDetailViewActivity openGoods(FindGoodsActivity goods, String name) {
		ListView list = list(goods.view);
		View row = row(list, name);
		list.performItemClick(row, list.getPositionForView(row), 0);
		return follow(GoodsDetailViewActivity.class);
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		if (!screens.isEmpty()) {
			ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
			if (!top.get().isFinishing()) top.pause().stop();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		screens.add(c);
		idle();
		return c.get();
	}

	/** Waits until the app starts the given screen, then opens it as Android would. */
	protected <T extends Activity> T follow(Class<T> cls) {
		Intent next = waitFor(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())))
				i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return i;
		}, cls.getSimpleName() + " started");
		return open(cls, next);
	}

	/** Returns to the screen below the top one after the top one finished itself, past any that finished under it. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T back() {
		ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
		if (!top.get().isFinishing()) fail(top.get().getClass().getSimpleName() + " did not finish");
		while (screens.get(screens.size() - 1).get().isFinishing())
			screens.remove(screens.size() - 1);
		ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
		below.restart().resume();
		idle();
		return (T) below.get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T> T waitFor(java.util.function.Supplier<T> what, String name) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			T t = what.get();
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			SystemClock.sleep(20);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + name);
		return null;
	}

	protected static void waitUntil(BooleanSupplier what, String name) {
		waitFor(() -> what.getAsBoolean() ? Boolean.TRUE : null, name);
	}

	/** Waits for a list's reply, then a frame for its rows. */
	protected static void loaded(BooleanSupplier done) {
		waitUntil(done, "list loaded");
		SystemClock.sleep(20);
		idle();
	}

	/** A finger's press and release on the view, as the app's touch listeners see it. */
	protected static void touch(View v) {
		assertNotNull("view to touch", v);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** A finger on the middle of the view, as the screen gives it: whatever lies on top there takes it. */
	protected static void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Taps the text; where several views show it, the one drawn last (on top). */
	protected static void tap(View root, String text) {
		TextView top = null;
		for (View v : all(root, TextView.class))
			if (text.equals(((TextView) v).getText().toString()) && v.isShown()) top = (TextView) v;
		tap(top != null ? top : byText(root, text));
	}

	protected static void pressBack(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Runs the action and checks that it starts the given screen (null: none). */
	protected static void assertOpens(Class<? extends Activity> screen, Runnable action) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		action.run();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen == null ? null : screen.getName(), next == null ? null : next.getComponent().getClassName());
	}

	/** What the dialog shown last says. */
	protected static String told() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/** Types into the field whose hint contains the given text. */
	protected static void type(View root, String hint, String text) {
		for (View v : all(root, EditText.class)) {
			CharSequence h = ((EditText) v).getHint();
			if (h != null && h.toString().contains(hint)) {
				((EditText) v).setText(text);
				return;
			}
		}
		fail("no field with hint " + hint);
	}

	protected static List<View> all(View root, Class<?> cls) {
		List<View> out = new ArrayList<>();
		collect(root, cls, out);
		return out;
	}

	private static void collect(View v, Class<?> cls, List<View> out) {
		if (cls.isInstance(v)) out.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), cls, out);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T extends View> T first(View root, Class<T> cls) {
		List<View> l = all(root, cls);
		return l.isEmpty() ? null : (T) l.get(0);
	}

	/** The n-th (0 = first) text view whose text is exactly the given text. */
	protected static TextView byText(View root, String text, int n) {
		for (View v : all(root, TextView.class))
			if (text.equals(((TextView) v).getText().toString()) && n-- == 0) return (TextView) v;
		fail("no view with text " + text + " in " + texts(root));
		return null;
	}

	protected static TextView byText(View root, String text) {
		return byText(root, text, 0);
	}

	/** The view drawn with the given drawable (the app's image buttons carry no text). */
	protected static View byBackground(View root, int drawable) {
		for (View v : all(root, View.class))
			if (v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == drawable) return v;
		fail("no view drawn with " + drawable);
		return null;
	}

	/** The screen's pull-to-refresh list. */
	protected static XListView list(View root) {
		return first(root, XListView.class);
	}

	/** Swipes the list up until the whole row with a text starting so is on screen; returns the row. */
	protected static View row(ListView list, String text) {
		for (int i = 0; i < 20; i++) {
			int[] top = new int[2], at = new int[2];
			list.getLocationInWindow(top);
			for (int r = 0; r < list.getChildCount(); r++) {
				View row = list.getChildAt(r);
				row.getLocationInWindow(at);
				for (String t : texts(row))
					if (t.startsWith(text) && at[1] >= top[1] && at[1] + row.getHeight() <= top[1] + list.getHeight())
						return row;
			}
			list.scrollListBy(list.getHeight() / 3);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		fail("no row " + text + " in " + texts(list));
		return null;
	}

	protected static void tapRow(ListView list, String text) {
		tap(row(list, text));
	}

	/** The events (type|para) of the ads shown below root, in order. */
	protected static List<String> ads(View root) {
		List<String> out = new ArrayList<>();
		for (View b : all(root, Button.class))
			if (b.getTag() instanceof AdverInfoData) out.add(((AdverInfoData) b.getTag()).ration_url);
		return out;
	}

	/** The events of the ads the server holds for that position. */
	protected List<String> adsServed(String position) {
		List<String> out = new ArrayList<>();
		for (Rec a : server.adverts())
			if (a.s("posotion").equals(position)) out.add(a.s("ration_url"));
		return out;
	}

	/** Every text the views below root show, in tree order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		for (View v : all(root, TextView.class)) {
			CharSequence s = ((TextView) v).getText();
			if (s != null && s.length() > 0) out.add(s.toString());
		}
		return out;
	}
}
