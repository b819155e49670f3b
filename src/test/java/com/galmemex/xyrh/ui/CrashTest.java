/*
 * Checks the crash path end to end under Robolectric. An exception given to the process's default
 * uncaught-exception handler must start CrashActivity, with the exception's message inside its
 * "error_msg" extra. That activity must show a non-cancelable alert whose positive button starts
 * SplashActivity in the app's own package and finishes the crash screen.
 */
package com.galmemex.xyrh.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {

	@Test
	public void uncaughtExceptionOpensTheCrashScreenWhoseButtonRestartsTheApp() {
		// Calls the installed default handler directly instead of throwing, so the test thread
		// keeps running and can inspect the activity the handler started.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("broken"));
		Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());
		assertTrue(crash.getStringExtra("error_msg").contains("broken"));

		CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work the click posted to the main looper, so the restart intent exists before
		// it is read.
		ShadowLooper.idleMainLooper();

		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), restart.getComponent().getPackageName());
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
