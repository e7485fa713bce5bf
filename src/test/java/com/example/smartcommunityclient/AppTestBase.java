package com.example.smartcommunityclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.MainActivity;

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
		touch(first(start.view, android.widget.Button.class));
		return follow(MainActivity.class);
	}

	/** Launch, then log in as the seeded member through the login screen; returns the personal page. */
	protected Activity login(String phone, String password) {
		MainActivity main = launch();
		touch(byText(main.view, "我的"));
		LoginViewActivity login = follow(LoginViewActivity.class);
		type(login.view, "手机", phone);
		type(login.view, "密码", password);
		touch(byText(login.view, "登录", 1));
		return follow(com.activity.PersonalActivity.class);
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
			while (i != null && !cls.getName().equals(i.getComponent().getClassName()))
				i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return i;
		}, cls.getSimpleName() + " started");
		return open(cls, next);
	}

	/** Returns to the screen below the top one after the top one finished itself. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T back() {
		ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
		if (!top.get().isFinishing()) fail(top.get().getClass().getSimpleName() + " did not finish");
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

	/** A finger's press and release on the view, as the app's touch listeners see it. */
	protected static void touch(View v) {
		assertNotNull("view to touch", v);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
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
