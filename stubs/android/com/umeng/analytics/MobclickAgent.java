package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent: sends nothing, only keeps the page
 * last resumed and how many resumes and pauses it was told of.
 */
public class MobclickAgent {

	public static Context resumed;
	public static int resumeCount;
	public static int pauseCount;

	public static void onResume(Context context) {
		resumed = context;
		resumeCount++;
	}

	public static void onPause(Context context) {
		if (resumed == context) {
			resumed = null;
		}
		pauseCount++;
	}
}
