/*
 * Launches SplashActivity from the package's launcher intent and checks where it forwards. It goes
 * to LoginActivity when no user is stored, and to XYRHActivity when user_id and user_phone are
 * stored, in which case those values must also be loaded into App. It also checks the push setup
 * that ApplicationMain performs at start, through the fields read on JPushInterface.
 */
package com.galmemex.xyrh.ui;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.galmemex.xyrh.Net;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.utils.TSharedPreferences;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		Net.server();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the class name of the activity the splash started; the splash must already be
	 * finishing when setup completes.
	 */
	private String launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensLoginWithoutStoredUser() {
		// The test runs under the app's own Application class, so anything ApplicationMain does at
		// start has already happened here.
		assertTrue(app instanceof ApplicationMain);
		assertEquals(LoginActivity.class.getName(), launch());
	}

	@Test
	public void launcherOpensMainScreenForStoredUser() {
		TSharedPreferences.setParam(app, "user_id", "7");
		TSharedPreferences.setParam(app, "user_phone", "13800138000");
		assertEquals(XYRHActivity.class.getName(), launch());
		assertEquals("7", App.user_id);
		assertEquals("13800138000", App.phone);
	}

	@Test
	public void pushIsSetUpAndStoppedAtStartAndNotificationStyleSet() {
		assertTrue(JPushInterface.initialized);
		assertTrue(JPushInterface.stopped);
		assertEquals(1, JPushInterface.latestNotificationNumber);

		((ApplicationMain) app).setNotification4();
		assertEquals(R.drawable.logo, JPushInterface.defaultBuilder.statusBarDrawable);
		assertEquals(Notification.FLAG_AUTO_CANCEL, JPushInterface.defaultBuilder.notificationFlags);
		assertEquals(Notification.DEFAULT_LIGHTS, JPushInterface.defaultBuilder.notificationDefaults);
	}
}
