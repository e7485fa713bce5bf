package com.example.smartcommunityclient;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.activity.MainActivity;

import org.junit.Test;

/**
 * The app's start (README): runs StartViewActivity inside Robolectric against the stand-in server, touches the
 * intro page as a user would, waits for the gateway login and prints what each screen shows.
 */
public class AppStart extends AppTestBase {
	@Test
	public void run() {
		StartViewActivity start = start();
		System.out.println("== StartViewActivity: intro pages " + first(start.view, ViewPager.class).getAdapter().getCount());
		touch(first(start.view, Button.class));
		MainActivity main = follow(MainActivity.class);
		System.out.println("== MainActivity (gateway " + server.gatewayUrl() + "): " + texts(main.view));
	}
}
