package com.galmemex.xyrh;

import java.io.IOException;
import java.util.concurrent.Callable;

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

	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}
}
