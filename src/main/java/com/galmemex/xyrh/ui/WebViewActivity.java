/*
 * Shows one page, given by the url and title extras, in a WebView with JavaScript on. Back steps
 * through the WebView's history before closing the screen. A share button appears only when
 * is_share is "1" and sends the page address as plain text through the system chooser.
 */
package com.galmemex.xyrh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 网页：协议、新闻、幻灯片及“我的”中的页面
 */
public class WebViewActivity extends BaseActivity {
	private WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wb);

		final String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));

		webview = (WebView) findViewById(R.id.wb);
		webview.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, followed links load inside this WebView instead of being
		// handed to another app.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(url);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
			}
		});

		// Comparing from the literal side also covers a missing extra, which reads as null and
		// leaves the button hidden.
		if ("1".equals(getIntent().getStringExtra("is_share"))) {
			View btnShare = findViewById(R.id.btn_share);
			btnShare.setVisibility(View.VISIBLE);
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent textIntent = new Intent(Intent.ACTION_SEND);
					textIntent.setType("text/plain");
					textIntent.putExtra(Intent.EXTRA_TEXT, url);
					startActivity(Intent.createChooser(textIntent, "分享"));
				}
			});
		}
	}
}
