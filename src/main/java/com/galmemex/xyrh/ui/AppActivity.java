/*
 * Shows a screen listing application categories. The title text is picked by App.is_zang and set
 * at size 24, and the back button leaves the screen. A ListView is filled by CategoryAppAdapter
 * from ApplicationMain.category_lists, with the screen width in pixels passed along.
 */
package com.galmemex.xyrh.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galmemex.xyrh.adapter.CategoryAppAdapter;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.utils.TSetFont;

public class AppActivity extends BaseActivity {

	private CategoryAppAdapter adapter = null;
	private ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app);

		TSetFont.setAutoFonts(this, findViewById(R.id.tv_title),
				App.is_zang ? "\u0f58\u0f49\u0f7a\u0f53\u0f0b\u0f46\u0f66\u0f0b\u0f46\u0f0b\u0f5a\u0f44\u0f0b\u0f0d"
						: "全部应用", 24);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		lv = (ListView) findViewById(R.id.lv_content);
		// The width comes from the application context's display metrics, so it is the full screen
		// width in pixels and not the list's own width.
		adapter = new CategoryAppAdapter(AppActivity.this,
				ApplicationMain.category_lists, getXPx());
		lv.setAdapter(adapter);
	}

}
