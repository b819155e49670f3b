/*
 * Serves as the base for the activities here. Each one creates a TRequestUrl bound to itself in
 * onCreate and routes TShowData callbacks to an overridable showDetailData hook. Resume and pause
 * are reported to the MobclickAgent analytics agent. It also offers display-metric helpers for
 * DPI, pixel size and dp/px conversion.
 */
package com.galmemex.xyrh.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galmemex.xyrh.event.TShowData;
import com.galmemex.xyrh.net.request.TRequestUrl;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity implements TShowData {
	public TRequestUrl requestUrl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestUrl stays null until this runs, so subclasses must call super.onCreate before
		// they use it.
		requestUrl = new TRequestUrl(this);

	}

	@Override
	public void showData(int tag, Object obj) {
		showDetailData(tag, obj);
	}

	protected void showDetailData(int tag, Object obj) {

	}

	protected float getXDPI() {
		return this.getApplicationContext().getResources().getDisplayMetrics().xdpi;
	}

	protected float getYDPI() {
		return this.getApplicationContext().getResources().getDisplayMetrics().ydpi;
	}

	protected int getXPx() {
		return this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	protected int getYPx() {
		return this.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	public int dip2px(float dipValue) { 
		final float scale = this.getResources().getDisplayMetrics().density; 
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, at density 1.5, 41dp gives 61.5 + 0.5 = 62.
		return (int) (dipValue * scale + 0.5f); 
	}


	public int px2dip(float pxValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
}
