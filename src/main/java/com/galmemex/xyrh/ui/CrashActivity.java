/*
 * Shows a dialog after a crash that cannot be cancelled. In release builds the message is a fixed
 * notice; otherwise it is a report text formatted with the "error_msg" intent extra. Its only
 * button relaunches the configured launcher activity and finishes this screen.
 */
package com.galmemex.xyrh.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.galmemex.xyrh.constants.Configs;

public class CrashActivity extends BaseActivity {
	public static final String TAG = CrashActivity.class.getSimpleName();
	private String mErrorMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_crash);

		mErrorMsg = getIntent().getStringExtra("error_msg");

		initDialog();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// This only replaces the stored intent. mErrorMsg is read once in onCreate, so a dialog
		// already on screen keeps its earlier message.
		setIntent(intent);

	}

	protected void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.str_crash_error);
		if (Configs.RELEASE) {
			builder.setMessage(R.string.str_crash_release);

		} else {
			builder.setMessage(getResources().getString(R.string.str_crash_report, mErrorMsg));

		}
		builder.setPositiveButton(R.string.str_crash_report,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						Intent intent = new Intent(Intent.ACTION_MAIN);
						ComponentName componentName = new ComponentName(Configs.PACKAGE_NAME,
								Configs.LAUNCHER_CLASS_NAME);
						intent.setComponent(componentName);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						startActivity(intent);
						// Passing zero for both animations suppresses the transition, so the
						// relaunch appears at once.
						overridePendingTransition(0, 0);
						finish();

					}
				}
				);
		// Back presses and outside taps cannot dismiss the dialog, which leaves the relaunch
		// button as the only way out.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
