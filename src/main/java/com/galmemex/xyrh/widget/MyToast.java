/*
 * Shows a short toast, or a loading dialog whose image plays Configs.loadingImages as a looping
 * animation, returned wrapped together with that animation in a TMyDialog.
 */
package com.galmemex.xyrh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.galmemex.xyrh.constants.Configs;
import com.galmemex.xyrh.ui.R;

/**
 * 提示信息与加载中对话框
 */
public class MyToast {

	public static void show1(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static TMyDialog createAnimDialog(Activity activity) {
		Dialog dialog = new Dialog(activity, R.style.loading_dialog);
		dialog.setContentView(R.layout.dialog_anim_loding);

		AnimationDrawable anim = new AnimationDrawable();
		for (int res : Configs.loadingImages) {
			// Each frame stays 100 ms, and setOneShot(false) restarts from the first frame after
			// the last.
			anim.addFrame(activity.getResources().getDrawable(res), 100);
		}
		anim.setOneShot(false);
		((ImageView) dialog.findViewById(R.id.img)).setImageDrawable(anim);
		dialog.show();
		// The animation starts after the dialog is shown, so it runs in a visible window.
		anim.start();
		return new TMyDialog(dialog, anim);
	}
}
