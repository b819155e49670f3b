/*
 * Shows every app in a list: the view inflates layout_all and keeps its lv_content list, and
 * initList later fills it with an AllAdapter over ApplicationMain.app_lists.
 */
package com.galmemex.xyrh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galmemex.xyrh.adapter.AllAdapter;
import com.galmemex.xyrh.app.ApplicationMain;

/**
 * 全部：每个应用及其功能
 */
public class AllFragment extends BaseFragment {
	private ListView lv = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.layout_all, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = (ListView) view.findViewById(R.id.lv_content);
	}

	/**
	 * Needs onViewCreated to have run, since lv is null until then; XYRHActivity calls it once the
	 * app data has arrived.
	 */
	public void initList() {
		lv.setAdapter(new AllAdapter(getActivity(), ApplicationMain.app_lists));
	}
}
