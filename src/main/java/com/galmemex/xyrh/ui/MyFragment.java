/*
 * Builds a user page from layout_my and wires its buttons once the view exists. When App.is_zang
 * is set, five labels are passed through TSetFont.setZFonts with fixed strings, and the exit
 * button opens zangLogOut's custom-layout dialog instead of hanLogOut's standard one. Confirming
 * either dialog clears the stored user_id and user_phone, starts LoginActivity and finishes the
 * host activity. The other four buttons each open WebViewActivity with a "url" extra, and the
 * share button also adds an "is_share" flag.
 */
package com.galmemex.xyrh.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.utils.TSetFont;
import com.galmemex.xyrh.utils.TSharedPreferences;

public class MyFragment extends BaseFragment{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater passed in is not used, and with a null root the root element's layout
		// params from layout_my are not applied.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs in onViewCreated because both steps look views up by id on the view
		// onCreateView just returned.
		initView(view);
		
		initZViews(view);
	}

	private void initZViews(View view){
		// When the flag is off, nothing here runs and the labels keep the texts set in layout_my.
		if(App.is_zang){
			TSetFont.setZFonts(getActivity(), view.findViewById(R.id.tv_suggest), "\u0f56\u0f66\u0f58\u0f0b\u0f5a\u0f74\u0f63\u0f0b\u0f63\u0fa1\u0f7c\u0f42\u0f0b\u0f60\u0f51\u0fb2\u0f7a\u0f53\u0f0d", 20);
			TSetFont.setZFonts(getActivity(), view.findViewById(R.id.tv_products), "\u0f62\u0f9f\u0f7a\u0f53\u0f0b\u0f42\u0f5e\u0f72\u0f60\u0f72\u0f0b\u0f50\u0f7c\u0f53\u0f0b\u0f62\u0fab\u0f66\u0f0b\u0f42\u0f5e\u0f53\u0f0d\u0f0d", 20);
			TSetFont.setZFonts(getActivity(), view.findViewById(R.id.tv_share), "\u0f58\u0f49\u0f58\u0f0b\u0f62\u0f7c\u0f63\u0f0d", 20);
			TSetFont.setZFonts(getActivity(), view.findViewById(R.id.tv_contact), "\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f4f\u0f74\u0f42\u0f66\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f61\u0f74\u0f63\u0f0d", 20);
			TSetFont.setZFonts(getActivity(), view.findViewById(R.id.btnExit), "\u0f50\u0f7c\u0f0b\u0f56\u0f40\u0f7c\u0f51\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f50\u0f7a\u0f53\u0f0d", 20);
		}
	}
	
	private void hanLogOut(){
		new AlertDialog.Builder(getActivity()).setTitle("退出登录").setMessage("您确定要退出本次登录")
		.setPositiveButton("退出",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both keys are overwritten with an empty string rather than removed. Any check of
				// the stored values must treat "" as logged out. The builder's own buttons close
				// the dialog on their own, so there is no explicit dismiss.
				TSharedPreferences.setParam(getActivity(), "user_id", "");
				TSharedPreferences.setParam(getActivity(), "user_phone", "");
				startActivity(new Intent(getActivity(), LoginActivity.class));
				// Finishing the host activity removes this page from the back stack, so Back from
				// LoginActivity does not return to it.
				getActivity().finish();
			}
		}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	private void zangLogOut(){
		// This dialog has its own layout, so it needs explicit handlers on btn1 and btn2, and each
		// dismisses it.
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		// The dialog must be shown before its window content is replaced. Otherwise the
		// AlertDialog installs its own layout on show and overwrites layout_dialog.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		WindowManager.LayoutParams params = window.getAttributes();
		// Size values are written to the window's attributes after show and applied through
		// setAttributes. Width comes from getXPx and height from dip2px(200), both inherited
		// helpers.
		params.width=getXPx();
		params.height=dip2px(200);
		window.setAttributes(params);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f50\u0f7a\u0f53\u0f0d");
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setText("\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f62\u0f44\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f50\u0f7a\u0f53\u0f0b\u0f56\u0fb1\u0f0b\u0f44\u0f7c\u0f0b\u0f58\u0f0b\u0f61\u0f72\u0f53\u0f0b\u0f53\u0f58\u0f0d");
		TextView btn1 = (TextView) window.findViewById(R.id.btn1);
		btn1.setText("\u0f63\u0f58\u0f0b\u0f66\u0f7a\u0f44\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f50\u0f7a\u0f53\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0d");
		TextView btn2 = (TextView) window.findViewById(R.id.btn2);
		btn2.setText("\u0f51\u0f0b\u0f51\u0f74\u0f44\u0f0b\u0f62\u0fa9\u0f7a\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0b\u0f61\u0f72\u0f53\u0f0d");
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TSharedPreferences.setParam(getActivity(), "user_id", "");
				TSharedPreferences.setParam(getActivity(), "user_phone", "");
				// The dialog is dismissed before the activity finishes so its window is not still
				// attached to a finished activity.
				alertDialog.dismiss();
				startActivity(new Intent(getActivity(), LoginActivity.class));
				getActivity().finish();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(View view) {
		view.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read at click time, not when the listener is set, so it decides
				// which dialog appears on each click.
				if(App.is_zang){
					zangLogOut();
				}else{
					hanLogOut();
				}
			}
		});
		((TextView)view.findViewById(R.id.tv_phone)).setText(App.phone);
		view.findViewById(R.id.btnProducts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebViewActivity.class);
				// Each web button builds an explicit intent to WebViewActivity, which receives the
				// page address under the "url" key.
				intent.putExtra("url", "http://203.0.113.10:8090/xycommon/xyxsb/app_list.php");
				getActivity().startActivity(intent);
			}
		});
		view.findViewById(R.id.btnContact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebViewActivity.class);
				intent.putExtra("url", "http://203.0.113.10:8090/xyrh/contact.php");
				getActivity().startActivity(intent);
			}
		});
		view.findViewById(R.id.btnSuggest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebViewActivity.class);
				intent.putExtra("url", "http://203.0.113.10:8090/xycommon/xyxsb/suggest_xywh.php");
				getActivity().startActivity(intent);
			}
		});
		view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8090/xycommon/download/xywh_page.php";
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebViewActivity.class);
				intent.putExtra("url", url);
				// The flag is sent as the string "1", not a boolean, so the receiver must read it
				// with getStringExtra.
				intent.putExtra("is_share", "1");
				getActivity().startActivity(intent);
			}
		});
	}
}
