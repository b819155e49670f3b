/*
 * Drives the app screens on Robolectric with native graphics against the local test server. It
 * covers AppActivity's category list, HanWebViewActivity and its ZangWebViewActivity subclass
 * opened by the moda and cur_id extras, and WebViewActivity opened by url and title. setUp loads
 * the server's app data and sets App's static user fields and is_zang, so tearDown turns is_zang
 * back off. Tests check the loaded address, bars and buttons, started intents, the loading dialog
 * and the server's click log.
 */
package com.galmemex.xyrh.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmemex.xyrh.Net;
import com.galmemex.xyrh.app.App;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppPageTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Net.server();
		Net.loadAppData();
		// is_zang is static state shared across tests; on here, it selects the zang pages, and
		// tests that want the others turn it off themselves.
		App.is_zang = true;
		App.user_id = "4";
		App.phone = "13800000004";
	}

	@After
	public void tearDown() {
		App.is_zang = false;
	}

	/**
	 * In these tests moda 1 comes with a function id and moda 2 with an app id. The page loads its
	 * URL asynchronously, so the helper waits through Net.waitFor until the WebView reports a last
	 * loaded URL.
	 */
	private HanWebViewActivity page(Class<? extends HanWebViewActivity> cls, int moda, int id) throws Exception {
		Intent intent = new Intent().putExtra("moda", moda).putExtra("cur_id", id);
		final HanWebViewActivity activity = Robolectric.buildActivity(cls, intent).setup().get();
		Net.waitFor(() -> loaded(activity) != null);
		return activity;
	}

	/**
	 * The shadow remembers the last address passed to loadUrl, which is how every test reads what
	 * a page loaded.
	 */
	private static String loaded(HanWebViewActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wb)).getLastLoadedUrl();
	}

	private static String title(HanWebViewActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void allAppsShowsEachCategoryAndOpensAnApp() {
		AppActivity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
		ListView list = (ListView) apps.findViewById(R.id.lv_content);
		// Two categories in the data file give two rows. Row 1's grid holds that category's two
		// apps, and clicking its second app opens app 103 with moda 2.
		assertEquals(2, list.getAdapter().getCount());
		View tools = list.getAdapter().getView(1, null, list);
		assertEquals("ལག་ཆ།", ((TextView) tools.findViewById(R.id.category_name)).getText().toString());

		GridView grid = (GridView) tools.findViewById(R.id.gview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent open = shadowOf(apps).getNextStartedActivity();
		assertEquals(HanWebViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("moda", 0));
		assertEquals(103, open.getIntExtra("cur_id", 0));

		apps.findViewById(R.id.btn_back).performClick();
		assertTrue(apps.isFinishing());
	}

	@Test
	public void functionPageLoadsTheFunctionsTibetanUrl() throws Exception {
		// Function 2003, which ApplicationMain maps to app 102, loads its zang address and keeps
		// the titlebar shown.
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 1, 2003);
		assertEquals("http://example.org/dict/zang/3", loaded(activity));
		assertEquals("རྒྱ་བོད།", title(activity));
		assertTrue(activity.findViewById(R.id.titlebar).isShown());

		// Turning is_zang off between pages shows the choice is read as each page opens: function
		// 1001 then loads its han address and title.
		App.is_zang = false;
		activity = page(HanWebViewActivity.class, 1, 1001);
		assertEquals("http://example.org/news/han/1", loaded(activity));
		assertEquals("要闻", title(activity));
	}

	/** Android's WebView, which refuses calls from any thread but the main one. */
	@Implements(WebView.class)
	public static class MainThreadWebView extends ShadowWebView {
		@Implementation
		protected void loadUrl(String url) {
			// Tests using this shadow fail whenever loadUrl is reached from any thread but the
			// main one, as could happen after a network answer or a click handled elsewhere.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new IllegalStateException("WebView called off the main thread");
			}
			super.loadUrl(url);
		}
	}

	@Test
	@Config(shadows = MainThreadWebView.class)
	public void appWithNavAndNoTopBarSwitchesFunctionsAndLogsTheClick() throws Exception {
		// App 102 opens with a bottom nav of its six functions, no titlebar and the second share
		// button visible, starting on its first function's zang address.
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 102);
		assertEquals("http://example.org/dict/zang/1", loaded(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.titlebar).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_share2).getVisibility());
		LinearLayout nav = (LinearLayout) activity.findViewById(R.id.lly_bottom);
		assertEquals(6, nav.getChildCount());
		assertEquals(View.VISIBLE, nav.getVisibility());

		// Clicking the third nav item must load that function's address and colour only its label
		// with tab_press.
		nav.getChildAt(2).performClick();
		Net.waitFor(() -> "http://example.org/dict/zang/3".equals(loaded(activity)));
		assertEquals("http://example.org/dict/zang/3", loaded(activity));
		int press = activity.getResources().getColor(R.color.tab_press);
		assertEquals(press, ((TextView) nav.getChildAt(2).findViewById(R.id.tv_app_name)).getCurrentTextColor());
		assertFalse(press == ((TextView) nav.getChildAt(0).findViewById(R.id.tv_app_name)).getCurrentTextColor());

		// The click entry is found by the phone setUp put in App.phone. The log is polled for the
		// same reason as in TRequestUrlTest.logged, and within one scan the last matching entry
		// wins.
		JSONObject click = null;
		for (int i = 0; i < 100 && click == null; i++) {
			for (JSONObject entry : server.log) {
				if ("13800000004".equals(entry.optString("user_phone"))) {
					click = entry;
				}
			}
			Thread.sleep(20);
		}
		assertEquals("102", click.getString("app_id"));
		assertEquals("词典", click.getString("app_name"));
	}

	@Test
	@Config(shadows = MainThreadWebView.class)
	public void linksToOtherSitesOpenOutsideTheAppPage() throws Exception {
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 102);
		WebView web = (WebView) activity.findViewById(R.id.wb);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A link to another host returns true and opens in a separate ACTION_VIEW activity. A link
		// on the page's own site also returns true but loads here and starts nothing.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/page"));
		Intent outside = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals(Uri.parse("http://other.example/page"), outside.getData());

		assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/dict/zang/2"));
		Net.waitFor(() -> "http://example.org/dict/zang/2".equals(loaded(activity)));
		assertEquals("http://example.org/dict/zang/2", loaded(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void appWithTopBarKeepsItAndItsButtonsWork() throws Exception {
		App.is_zang = false;
		HanWebViewActivity activity = page(HanWebViewActivity.class, 2, 103);
		assertEquals("http://example.org/weather/han/1", loaded(activity));
		assertTrue(activity.findViewById(R.id.titlebar).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_share2).getVisibility());

		// A download the page starts is handed out as an ACTION_VIEW intent for its address.
		shadowOf((WebView) activity.findViewById(R.id.wb)).getDownloadListener()
				.onDownloadStart("http://example.org/app.apk", "", "", "application/octet-stream", 1);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("http://example.org/app.apk"), download.getData());

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appPageShowsTheLoadingDialogUntilThePageFinishes() throws Exception {
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 101);
		// The latest dialog is the loading one the page opened, and the client's onPageFinished
		// must dismiss it.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		WebView web = (WebView) activity.findViewById(R.id.wb);
		shadowOf(web).getWebViewClient().onPageFinished(web, loaded(activity));
		assertFalse(loading.isShowing());
	}

	@Test
	public void closeEndsTheAppPage() throws Exception {
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 101);
		activity.findViewById(R.id.btn_close).performClick();
		assertTrue(activity.isFinishing());
	}

	/** The page a renderer would draw: Robolectric's WebView captures none. */
	@Implements(WebView.class)
	public static class PageWebView extends ShadowWebView {
		@Implementation
		protected Picture capturePicture() {
			// A fixed 320 by 400 white page, so the shared image's size and pixels can be
			// predicted.
			Picture picture = new Picture();
			picture.beginRecording(320, 400).drawColor(Color.WHITE);
			picture.endRecording();
			return picture;
		}
	}

	@Test
	@Config(shadows = PageWebView.class)
	public void shareTypeOneSendsThePageAsAnImageWithTheBottomUnderIt() throws Exception {
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 101);
		activity.findViewById(R.id.btn_share).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		byte[] jpeg = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(image.getPath()));
		Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The page keeps its 320 width, and a 60-pixel band is added under its 400 rows. Point
		// (160, 430) lies inside that band, whose colour must be clearly greener than red, unlike
		// the white page.
		assertEquals(320, shared.getWidth());
		assertEquals(400 + 60, shared.getHeight());
		assertTrue(Color.green(shared.getPixel(160, 430)) > Color.red(shared.getPixel(160, 430)) + 50);
	}

	@Test
	public void shareTypeTwoSendsTheEncodedUrlAsText() throws Exception {
		HanWebViewActivity activity = page(ZangWebViewActivity.class, 2, 102);
		activity.findViewById(R.id.btn_share2).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// Type two shares text that carries the page address URL-encoded as a url parameter.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("url=" + URLEncoder.encode("http://example.org/dict/zang/1", "UTF-8")));
	}

	@Test
	public void webPageShowsShareOnlyWhenAsked() {
		Intent intent = new Intent().putExtra("url", "http://example.org/p").putExtra("title", "协议");
		WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("http://example.org/p", shadowOf((WebView) plain.findViewById(R.id.wb)).getLastLoadedUrl());
		assertEquals("协议", ((TextView) plain.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, plain.findViewById(R.id.btn_share).getVisibility());

		// The same intent gets is_share "1" for the second screen; the first screen is already
		// built, so it stays without a share button.
		WebViewActivity shared = Robolectric.buildActivity(WebViewActivity.class, intent.putExtra("is_share", "1"))
				.setup().get();
		shared.findViewById(R.id.btn_share).performClick();
		Intent send = shadowOf(shared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://example.org/p", send.getStringExtra(Intent.EXTRA_TEXT));

		shared.findViewById(R.id.btn_back).performClick();
		assertTrue(shared.isFinishing());
		// The plain screen has started nothing during the whole test.
		assertNull(shadowOf(plain).getNextStartedActivity());
	}
}
