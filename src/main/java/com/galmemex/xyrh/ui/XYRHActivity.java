/*
 * Hosts the home, all and mine tabs in one container and asks for the app data once on creation.
 * When that answer comes back through showDetailData, the home grid and the all-apps list are
 * filled from it.
 */
package com.galmemex.xyrh.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galmemex.xyrh.app.App;

/**
 * 主界面：首页、全部、我的三个标签
 */
public class XYRHActivity extends BaseActivity {
	private HomeFragment homeFragment = new HomeFragment();
	private AllFragment allFragment = new AllFragment();
	private MyFragment myFragment = new MyFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// All three fragments are added once and two are hidden, so switching tabs only changes
		// visibility and each fragment keeps its views and state.
		getSupportFragmentManager().beginTransaction().add(R.id.fly_container, homeFragment)
				.add(R.id.fly_container, allFragment).add(R.id.fly_container, myFragment).hide(allFragment)
				.hide(myFragment).commit();

		((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Hiding all three first leaves exactly one visible after the commit; any id other
				// than the all and mine buttons shows home.
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction().hide(homeFragment)
						.hide(allFragment).hide(myFragment);
				if (checkedId == R.id.rbtn_all) {
					ft.show(allFragment);
				} else if (checkedId == R.id.rbtn_my) {
					ft.show(myFragment);
				} else {
					ft.show(homeFragment);
				}
				ft.commit();
			}
		});

		/* 应用数据 */
		requestUrl.getAppDatas(App.user_id, App.phone);
	}

	@Override
	protected void showDetailData(int tag, Object obj) {
		// Only the app-data answer is acted on, and initList needs the list view that AllFragment
		// finds in onViewCreated.
		if (tag == requestUrl.TAG_GETAPPDATAS) {
			homeFragment.initGV();
			allFragment.initList();
		}
	}
}
