/*
 * Holds the one shared client that HttpUtil sends every request through.
 */
package com.galmemex.xyrh.net.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络请求客户端的初始化
 */
public class RequestManager {
	private static AsyncHttpClient mClient = null;

	public static void init(Context context) {
		mClient = new AsyncHttpClient();
		// 15 * 1000 ms is a 15-second timeout; each init call replaces the client with a fresh
		// one.
		mClient.setTimeout(15 * 1000);
	}

	static AsyncHttpClient getClient() {
		return mClient;
	}
}
