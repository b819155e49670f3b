/*
 * Sends a GET through the client built by RequestManager.init, which must have run first, since
 * until then getClient returns null.
 */
package com.galmemex.xyrh.net.request;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求入口，所有请求经由RequestManager设置好的客户端发出
 */
public class HttpUtil {

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		RequestManager.getClient().get(url, params, responseHandler);
	}
}
