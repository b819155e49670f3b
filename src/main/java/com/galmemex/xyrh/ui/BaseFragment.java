/*
 * Fragment counterpart of BaseActivity. It builds a TRequestUrl for itself in onCreate, forwards
 * showData to the showDetailData hook for subclasses, and converts dp to pixels with rounding.
 */
package com.galmemex.xyrh.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmemex.xyrh.event.TShowData;
import com.galmemex.xyrh.net.request.TRequestUrl;

public class BaseFragment extends Fragment implements TShowData {
	public TRequestUrl requestUrl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestUrl = new TRequestUrl(this);
	}

	@Override
	public void showData(int tag, Object obj) {
		showDetailData(tag, obj);
	}

	protected void showDetailData(int tag, Object obj) {

	}
	
	protected int getXPx(){
        // getActivity() returns null before the fragment is attached or after it is detached, so
        // call this only while attached.
        return getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;  
	}

	
	public int dip2px(float dipValue) { 
		final float scale = this.getResources().getDisplayMetrics().density; 
		return (int) (dipValue * scale + 0.5f); 
	}


}
