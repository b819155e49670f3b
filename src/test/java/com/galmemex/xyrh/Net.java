package com.galmemex.xyrh;

import com.galmemex.xyrh.bean.TAppCategory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The server stand-in for the tests, and waiting for loopj's answers on the main looper. */
public class Net {
	private static StubServer server;

	/** Starts the stand-in once and points the app's three addresses at it. */
	public static StubServer server() throws IOException {
		if (server == null) {
			server = StubServer.start();
		}
		server.pointApp();
		return server;
	}

	/** The stand-in's data file as the server sends it to getAppDatas. */
	public static JSONObject appData() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get(StubServer.DATA_FILE)), StandardCharsets.UTF_8));
	}

	/** Loads the app data into ApplicationMain as the main screen does. */
	public static void loadAppData() throws Exception {
		TAppCategory.praseObj(appData());
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}
}
