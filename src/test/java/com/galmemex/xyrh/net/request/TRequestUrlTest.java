/*
 * Runs TRequestUrl against the local test server from Net. It checks both the answers passed to
 * its TShowData listener and what the server logged. Answers are collected by tag and awaited on
 * the main looper. The praseObj tests parse the server's data file directly and check the lists
 * and lookups left in ApplicationMain.
 */
package com.galmemex.xyrh.net.request;

import com.galmemex.xyrh.Net;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TAppCategory;
import com.galmemex.xyrh.bean.TStatusRes;
import com.galmemex.xyrh.bean.TVersion;
import com.galmemex.xyrh.event.TShowData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TRequestUrlTest {
	private StubServer server;
	/**
	 * Filled from showData on the main looper, keyed by the tag each answer arrives with.
	 */
	private final Map<Integer, Object> answers = new HashMap<Integer, Object>();
	private TRequestUrl request;

	@Before
	public void setUp() throws Exception {
		server = Net.server();
		request = new TRequestUrl(new TShowData() {
			@Override
			public void showData(int tag, Object value) {
				answers.put(tag, value);
			}
		});
	}

	private Object answer(final int tag) throws Exception {
		Net.waitFor(() -> answers.containsKey(tag));
		// Removing the answer lets a later call with the same tag wait for a fresh one, as the
		// install and launch test does with 1012 twice.
		return answers.remove(tag);
	}

	private JSONObject logged(String method, String phoneKey, String phone) throws Exception {
		// The server may log a request after the call returns, so the log is polled up to 100
		// times, 20 ms apart (about two seconds), before giving null.
		for (int i = 0; i < 100; i++) {
			for (JSONObject entry : server.log) {
				if (entry.getString("method").equals(method) && phone.equals(entry.optString(phoneKey))) {
					return entry;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	@Test
	public void getVersionAndroidGivesTheVersion() throws Exception {
		request.getVersion_Android();
		TVersion version = (TVersion) answer(1001);
		assertEquals(2, version.version);
		assertEquals("1.1", version.version_name);
		assertEquals(0, version.must_update);
	}

	@Test
	public void getInstallAppGivesTheAppsClickedFromThatPhone() throws Exception {
		// The click from this phone is logged first, so getInstallApp for the same phone has
		// exactly that app to return.
		request.postClickLog("5", "13900000001", "102", "词典");
		JSONObject click = logged("postClickLog", "user_phone", "13900000001");
		assertEquals("102", click.getString("app_id"));
		assertEquals("android", click.getString("src"));

		request.getInstallApp("13900000001");
		JSONArray apps = new JSONObject((String) answer(1008)).getJSONArray("value");
		assertEquals(1, apps.length());
		assertEquals("102", apps.getJSONObject(0).getString("app_id"));
	}

	@Test
	public void installAndLaunchLogsReachTheServer() throws Exception {
		request.postInstallLog("13900000002", "320*470", "s1", "wifi", "15", "1", "m1");
		assertEquals(0, ((TStatusRes) answer(1012)).status);
		assertEquals("320*470", logged("postInstallLog", "phone", "13900000002").getString("resolution"));

		request.postLaunchLog("13900000002", "320*470", "s1", "wifi", "15", "1", "m1");
		assertEquals(0, ((TStatusRes) answer(1012)).status);
		assertEquals("m1", logged("postLaunchLog", "phone", "13900000002").getString("phone_model"));
	}

	@Test
	public void praseObjLinksAppsToCategoriesAndFunctionsToApps() throws Exception {
		List<TAppCategory> categories = TAppCategory.praseObj(Net.appData());
		assertEquals(2, categories.size());
		assertEquals(2, categories.get(1).mAppList.size());
		// praseObj also stores its result in ApplicationMain.category_lists, and the lookups below
		// all resolve through ApplicationMain.
		assertEquals(categories, ApplicationMain.category_lists);
		assertEquals(TRequestUrl.ServerUrl + "upload/app101.png", ApplicationMain.getApp(101).mLogoUrl);

		TApp dict = ApplicationMain.getApp(102);
		assertEquals(6, dict.mFunctions.size());
		assertEquals(102, ApplicationMain.geFunction(2003).mAppID);
		assertEquals("", ApplicationMain.getAppFont(103));
		assertEquals("", ApplicationMain.geFunctionFont(3001));
		assertNull(ApplicationMain.getApp(999));
		assertNull(ApplicationMain.geFunction(999));
		assertNull(ApplicationMain.getAppFont(999));
		assertNull(ApplicationMain.geFunctionFont(999));
	}

	@Test
	public void praseObjDropsWhatDoesNotMatch() throws Exception {
		JSONObject data = Net.appData();
		// Pointing the first app and the first function at id 9, which matches nothing, shows what
		// gets dropped. The first category loses its app, the app list keeps all three, app 101
		// keeps one function and function 1001 no longer resolves.
		data.getJSONArray("app").getJSONObject(0).put("F_AppCategoryID", 9);
		data.getJSONArray("function").getJSONObject(0).put("F_AppID", 9);
		List<TAppCategory> categories = TAppCategory.praseObj(data);

		assertEquals(0, categories.get(0).mAppList.size());
		assertEquals(3, ApplicationMain.app_lists.size());
		assertEquals(1, ApplicationMain.getApp(101).mFunctions.size());
		assertNull(ApplicationMain.geFunction(1001));
	}

	@Test
	public void praseObjWithoutFunctionsStoresAppsButNotCategories() throws Exception {
		// Cleared first, so the final assertNull shows this parse left category_lists unset when
		// the function array is missing.
		ApplicationMain.category_lists = null;
		JSONObject data = Net.appData();
		data.remove("function");
		List<TAppCategory> categories = TAppCategory.praseObj(data);

		assertEquals(2, categories.size());
		assertTrue(categories.get(1).mAppList.isEmpty());
		assertEquals(3, ApplicationMain.app_lists.size());
		assertNull(ApplicationMain.category_lists);
	}
}
