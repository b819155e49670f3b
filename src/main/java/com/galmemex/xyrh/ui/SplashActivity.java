/*
 * Restores the stored user_id and phone into App, opens LoginActivity when no user id was stored
 * and XYRHActivity otherwise, and finishes so the splash is not left behind.
 */
package com.galmemex.xyrh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.utils.TSharedPreferences;

/**
 * 启动页：已登录进入主界面，否则进入登录
 */
public class SplashActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);

		App.user_id = TSharedPreferences.getParam(this, "user_id", "");
		App.phone = TSharedPreferences.getParam(this, "user_phone", "");

		// The default "" makes a missing key count as empty, the same as a stored empty id.
		if (TextUtils.isEmpty(App.user_id)) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, XYRHActivity.class));
		}
		finish();
	}
}
