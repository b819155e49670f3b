/*
 * Exercises XYRHActivity, the main screen, for a signed-in user that setUp prepares (App.user_id
 * "3", a phone number and a stored user_id), with data from Net.server(). open() builds the
 * activity and returns only once the grid, both lists, the banner pager and the calendar detail
 * text are filled, so every test starts from a loaded screen. Taps on grid cells, list rows,
 * banners and buttons are checked through the next started intent: its target class and extras
 * such as "url", "moda" and "cur_id". App.is_zang is static and shared by all tests, so setUp and
 * tearDown both reset it to false, while the language tests set it to true.
 */
package com.galmemex.xyrh.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmemex.xyrh.Net;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.utils.TSharedPreferences;
import com.galmemex.xyrh.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private XYRHActivity main;

	@Before
	public void setUp() throws Exception {
		Net.server();
		App.is_zang = false;
		App.user_id = "3";
		App.phone = "13800000009";
		TSharedPreferences.setParam(RuntimeEnvironment.getApplication(), "user_id", "3");
	}

	@After
	public void tearDown() {
		App.is_zang = false;
	}

	private XYRHActivity open() throws Exception {
		final XYRHActivity activity = Robolectric.buildActivity(XYRHActivity.class).setup().get();
		// The calendar view has no adapter, so its text length stands in for it: an empty detail
		// text means that data has not been shown yet.
		Net.waitFor(() -> grid(activity).getAdapter() != null && list(activity, R.id.lv_video).getAdapter() != null
				&& list(activity, R.id.lv_content).getAdapter() != null && pager(activity).getAdapter() != null
				&& text(activity, R.id.iv_calendar_detail).length() > 0);
		return activity;
	}

	private static GridView grid(XYRHActivity activity) {
		return (GridView) activity.findViewById(R.id.gview);
	}

	private static ListView list(XYRHActivity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static ViewPager pager(XYRHActivity activity) {
		return (ViewPager) activity.findViewById(R.id.pager_banner);
	}

	private static String text(XYRHActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the next activity started from main and removes it from Robolectric's queue, or null
	 * when none is pending; main must be assigned before this is called.
	 */
	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void mainScreenLoadsTheAppDataIntoTheGridAndTheAllTab() throws Exception {
		main = open();
		assertEquals(3, grid(main).getAdapter().getCount());
		assertEquals(3, list(main, R.id.lv_content).getAdapter().getCount());
		// The All list already holds three items but stays hidden until its tab is chosen.
		assertFalse(main.findViewById(R.id.lv_content).isShown());

		main.findViewById(R.id.rbtn_all).performClick();
		// Runs whatever the tab click posted to the main looper before visibility is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(main.findViewById(R.id.lv_content).isShown());
		assertFalse(main.findViewById(R.id.gview).isShown());
		main.findViewById(R.id.rbtn_my).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.findViewById(R.id.lv_content).isShown());
		assertTrue(main.findViewById(R.id.tv_phone).isShown());
	}

	@Test
	public void bannersShowAndOnlyAnHttpTargetOpensAPage() throws Exception {
		main = open();
		assertEquals(3, pager(main).getAdapter().getCount());
		// viewGroup holds one child per banner, so its count matches the adapter's three pages.
		assertEquals(3, ((LinearLayout) main.findViewById(R.id.viewGroup)).getChildCount());

		pager(main).getChildAt(1).performClick();
		assertNull(next());
		pager(main).getChildAt(0).performClick();
		Intent page = next();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://example.org/banner/1", page.getStringExtra("url"));
	}

	@Test
	public void calendarShowsTodayAndItsTexts() throws Exception {
		main = open();
		// The current-day label must equal Utils.getCurDate() at the time the test runs; the other
		// three fields must match the calendar texts from the stub server.
		assertEquals(Utils.getCurDate(), text(main, R.id.iv_cur_day));
		assertEquals("ཤིང་སྤྲེལ།  ཟླ་བ་དང་པོ།  ཚེས་གཅིག", text(main, R.id.iv_calendar_date));
		assertEquals("吉", text(main, R.id.iv_calendar_jixiong));
		assertEquals("宜出行，宜读书", text(main, R.id.iv_calendar_detail));
	}

	@Test
	public void newsOfTheLanguageShowAndARowOpensItsPage() throws Exception {
		main = open();
		ListView news = list(main, R.id.lv_video);
		assertEquals(2, news.getAdapter().getCount());
		View row = news.getAdapter().getView(0, null, news);
		assertEquals("新学校开学", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		// Clicks position 1 with id 1, so the url is expected to end in id 22; the row passed as
		// the clicked view is the one built for position 0.
		news.performItemClick(row, 1, 1);
		assertTrue(next().getStringExtra("url").endsWith("news_detail.aspx?id=22"));
	}

	@Test
	public void gridTapOpensTheTibetanOrChinesePageOfTheApp() throws Exception {
		main = open();
		// No view is passed, so the outcome rests on position and id. Position 0 opens
		// ZangWebViewActivity with moda 2 and cur_id 101, and position 2 opens HanWebViewActivity
		// with cur_id 103.
		grid(main).performItemClick(null, 0, 0);
		Intent zang = next();
		assertEquals(ZangWebViewActivity.class.getName(), zang.getComponent().getClassName());
		assertEquals(2, zang.getIntExtra("moda", 0));
		assertEquals(101, zang.getIntExtra("cur_id", 0));

		grid(main).performItemClick(null, 2, 2);
		Intent han = next();
		assertEquals(HanWebViewActivity.class.getName(), han.getComponent().getClassName());
		assertEquals(103, han.getIntExtra("cur_id", 0));
	}

	@Test
	public void moreOpensAllAppsOnlyWhenCategoriesAreLoaded() throws Exception {
		main = open();
		main.findViewById(R.id.btn_more).performClick();
		assertEquals(AppActivity.class.getName(), next().getComponent().getClassName());

		// With the static category list cleared, the second tap must start nothing.
		// shownToastCount covers every toast in this test, so a count of 1 also shows that the
		// first, successful tap showed none.
		ApplicationMain.category_lists = null;
		main.findViewById(R.id.btn_more).performClick();
		assertNull(next());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** The url and title that the page of the grid's first app loads. */
	private static String openFirstGridApp(XYRHActivity activity) throws Exception {
		grid(activity).performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The activity is built as ZangWebViewActivity but held as HanWebViewActivity, so the
		// first must extend the second. The url and title are read only after Net.waitFor has
		// returned for the web view's first load.
		final HanWebViewActivity page = Robolectric.buildActivity(ZangWebViewActivity.class, intent).setup().get();
		Net.waitFor(() -> shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl() != null);
		return shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl() + " "
				+ ((TextView) page.findViewById(R.id.tv_title)).getText();
	}

	@Test
	public void languageSwitchReopensTheMainScreenAndAppPagesInTibetan() throws Exception {
		main = open();
		// In Chinese mode the first app's page loads its han url with a Chinese title; after the
		// switch, the same helper must return the zang url and a Tibetan title.
		assertEquals("http://example.org/news/han/1 新闻", openFirstGridApp(main));
		// btn_search is the language switch here. The click sets App.is_zang, finishes main and
		// starts a new XYRHActivity, which the next open() builds in Tibetan mode.
		main.findViewById(R.id.btn_search).performClick();
		assertTrue(App.is_zang);
		assertTrue(main.isFinishing());
		assertEquals(XYRHActivity.class.getName(), next().getComponent().getClassName());

		XYRHActivity zang = open();
		View row = list(zang, R.id.lv_video).getAdapter().getView(0, null, list(zang, R.id.lv_video));
		assertTrue(Utils.isZangWen(((TextView) row.findViewById(R.id.tv_title)).getText().toString()));
		assertTrue(Utils.isZangWen(text(zang, R.id.tv_suggest)));
		assertTrue(Utils.isZangWen(text(zang, R.id.btnExit)));
		assertEquals("http://example.org/news/zang/1 གསར་འགྱུར།", openFirstGridApp(zang));
	}

	@Test
	public void playStartsTheDaysLuckAudio() throws Exception {
		main = open();
		// The audio url carries today's date from Utils.getCurDate(). Registering media info for
		// exactly this source lets the shadow player accept it; a url for any other day would have
		// no media info.
		String url = "http://203.0.113.20:8090/calendar_ds/ftptibet/luck_" + Utils.getCurDate() + ".ogg";
		final DataSource day = DataSource.toDataSource(url);
		ShadowMediaPlayer.addMediaInfo(day, new ShadowMediaPlayer.MediaInfo(5000, 0));
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Records every MediaPlayer created from here on, so started() can look for one that is
		// playing the day's source.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		main.findViewById(R.id.btnPlay).performClick();
		Net.waitFor(() -> started(players, day));
		assertTrue(started(players, day));
	}

	private static boolean started(List<ShadowMediaPlayer> players, DataSource source) {
		// Copies the list before iterating, so a player added by the create listener during the
		// loop cannot disturb the iteration.
		for (ShadowMediaPlayer player : new ArrayList<ShadowMediaPlayer>(players)) {
			if (source.equals(player.getDataSource()) && player.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void allTabShowsUpToEightFunctionsAndOpensOne() throws Exception {
		main = open();
		ListView all = list(main, R.id.lv_content);
		View dict = all.getAdapter().getView(1, null, all);
		assertEquals("词典", ((TextView) dict.findViewById(R.id.tv_app_name)).getText().toString());
		assertEquals(View.VISIBLE, dict.findViewById(R.id.lly_r2).getVisibility());
		assertEquals(View.VISIBLE, dict.findViewById(R.id.lly_r2_c2).getVisibility());
		// INVISIBLE keeps the third cell's space in the second row, unlike GONE, which item 0 uses
		// to drop its whole second row.
		assertEquals(View.INVISIBLE, dict.findViewById(R.id.lly_r2_c3).getVisibility());
		View news = all.getAdapter().getView(0, null, all);
		assertEquals(View.GONE, news.findViewById(R.id.lly_r2).getVisibility());

		// Cell r1_c3 of the dictionary row opens function 2003 in ZangWebViewActivity with moda 1,
		// where the grid's first app used moda 2.
		dict.findViewById(R.id.lly_r1_c3).performClick();
		Intent function = next();
		assertEquals(ZangWebViewActivity.class.getName(), function.getComponent().getClassName());
		assertEquals(1, function.getIntExtra("moda", 0));
		assertEquals(2003, function.getIntExtra("cur_id", 0));
	}

	@Test
	public void myTabShowsThePhoneAndOpensItsFourPages() throws Exception {
		main = open();
		assertEquals("13800000009", text(main, R.id.tv_phone));
		// pages and rows are parallel arrays: the i-th button must open WebViewActivity on a url
		// ending in the i-th page name.
		String[] pages = { "app_list.php", "contact.php", "suggest_xywh.php", "xywh_page.php" };
		int[] rows = { R.id.btnProducts, R.id.btnContact, R.id.btnSuggest, R.id.btnShare };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent page = next();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertTrue(page.getStringExtra("url").endsWith(pages[i]));
		}
	}

	/**
	 * Shared by both log-out tests. It reads the next started intent, so it must run after the
	 * confirming click and before anything else takes that intent.
	 */
	private void assertLoggedOut() {
		assertEquals("", TSharedPreferences.getParam(main, "user_id", null));
		assertEquals("", TSharedPreferences.getParam(main, "user_phone", null));
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void logOutThroughTheChineseDialog() throws Exception {
		main = open();
		main.findViewById(R.id.btnExit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted to the main looper before the log-out is
		// checked.
		ShadowLooper.idleMainLooper();
		assertLoggedOut();
	}

	@Test
	public void logOutThroughTheTibetanDialogAndCancel() throws Exception {
		App.is_zang = true;
		main = open();
		main.findViewById(R.id.btnExit).performClick();
		// In Tibetan mode the dialog is not treated as an AlertDialog: its title and its buttons
		// btn1 and btn2 are found by id. btn2 must close it without starting anything, and btn1
		// must log out.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Utils.isZangWen(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString()));
		dialog.findViewById(R.id.btn2).performClick();
		assertFalse(dialog.isShowing());
		assertNull(next());

		main.findViewById(R.id.btnExit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
		assertLoggedOut();
	}
}
