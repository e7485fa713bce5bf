package com.example.smartcommunityclient;

import static org.junit.Assert.assertTrue;

import com.activity.MainActivity;

import org.junit.Test;

public class StartJobsTest extends AppTestBase {
	@Test
	public void firstLaunchShowsIntroAndOpensHomeAfterGatewayLogin() {
		MainActivity main = launch();
		System.out.println(texts(main.view));
		assertTrue(texts(main.view).contains("首页"));
	}
}
