/*
 * Pairs a URL with an argument array, keeping the array reference as given.
 */
package com.galmemex.xyrh.bean;

public class TUrlRequest {
	public String url = "";
	public Object[] objs = null;

	public TUrlRequest(String _url, Object[] _objs) {
		this.url = _url;
		this.objs = _objs;
	}
}
