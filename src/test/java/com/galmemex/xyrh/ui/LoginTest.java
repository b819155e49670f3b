/*
 * Drives LoginActivity against the stub server from Net.server(). Typing a phone number and
 * tapping the code button makes the server hold a code for that number, and getCode reads that
 * code back so tests can log in with the right code or a wrong one. setUp builds a fresh activity
 * for each test, and tearDown finishes it. Results are observed through the latest toast text, the
 * next started intent and the values read through TSharedPreferences.
 */
package com.galmemex.xyrh.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galmemex.xyrh.Net;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.utils.TSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StubServer server;
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		server = Net.server();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	// Stops the code button's countdown thread, which would otherwise post into later tests.
	@After
	public void tearDown() {
		login.finish();
	}

	private void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	/**
	 * Returns the code the server holds for the phone. It reads the code only after Net.waitFor
	 * has returned for the login button becoming enabled, which the click on the code button is
	 * expected to cause.
	 */
	private String getCode(String phone) throws Exception {
		type(R.id.edt_phone, phone);
		login.findViewById(R.id.btnGetVerCode).performClick();
		Net.waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
		return server.code(phone);
	}

	@Test
	public void codeIsSentAndTheButtonCountsDown() throws Exception {
		final TextView button = (TextView) login.findViewById(R.id.btnGetVerCode);
		getCode("13800000001");
		// For a number that was never sent a code, server.code returns null (see
		// shortPhoneSendsNothing), so this also proves the send happened; the code itself is four
		// characters long.
		assertEquals(4, server.code("13800000001").length());
		assertFalse(button.isEnabled());
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// The label must reach a two-digit value starting with 5, such as "59", which shows the
		// countdown has begun ticking.
		Net.waitFor(() -> button.getText().toString().matches("5\\d"));
		assertTrue(button.getText().toString().matches("5\\d"));
	}

	@Test
	public void shortPhoneSendsNothing() throws Exception {
		// Seven digits, short of the eleven used by the other tests; the click must leave the code
		// button enabled, keep login disabled and put nothing on the server.
		type(R.id.edt_phone, "1380000");
		login.findViewById(R.id.btnGetVerCode).performClick();
		assertTrue(login.findViewById(R.id.btnGetVerCode).isEnabled());
		assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
		assertNull(server.code("1380000"));
	}

	@Test
	public void rightCodeStoresTheUserAndOpensTheMainScreen() throws Exception {
		type(R.id.edt_verCode, getCode("13800000002"));
		login.findViewById(R.id.btnLogin).performClick();
		// Finishing the activity marks that the login reply was handled, so the started intent and
		// stored values are read only after that.
		Net.waitFor(() -> login.isFinishing());

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(XYRHActivity.class.getName(), next.getComponent().getClassName());
		// The stored id must be non-empty and equal to App.user_id, so both the preference and the
		// static field have to be set by the login.
		String userId = TSharedPreferences.getParam(login, "user_id", "");
		assertFalse(userId.isEmpty());
		assertEquals(userId, App.user_id);
		assertEquals("13800000002", TSharedPreferences.getParam(login, "user_phone", ""));
		assertFalse(TSharedPreferences.getParam(login, "login_date", "").isEmpty());
	}

	@Test
	public void wrongCodeShowsTheServersReason() throws Exception {
		// Appending a digit turns the four-character code into a five-character one, which cannot
		// match the code the server issued.
		type(R.id.edt_verCode, getCode("13800000003") + "9");
		login.findViewById(R.id.btnLogin).performClick();
		Net.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void agreementOpensItsPage() {
		login.findViewById(R.id.tv_agree).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("url").endsWith("agree_xywh.php"));
	}
}
