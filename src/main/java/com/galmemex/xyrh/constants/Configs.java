/*
 * Holds app-wide constants: a mutable release flag, the package and launcher activity names, key
 * strings for stored user fields, and loading animation frames.
 */
package com.galmemex.xyrh.constants;

import com.galmemex.xyrh.ui.R;

public class Configs {
	public static boolean RELEASE = true;

	public static final String PACKAGE_NAME = "com.galmemex.xyrh.ui";
	public static final String LAUNCHER_CLASS_NAME = PACKAGE_NAME + ".SplashActivity";

	public static final String KEEY_USER_NAME = "user_name";
	public static final String KEEY_USER_PHONE = "user_phone";
	public static final String KEEY_USER_AVATAR = "user_avatar";
	public static final String KEEY_USER_ISTEACHER = "user_is_teacher";
	public static final String KEEY_USER_ID = "user_id";

	/**
	 * Five drawable resource ids kept in this order. The array is not final, so callers can
	 * replace it.
	 */
	public static int[] loadingImages = new int[] { R.drawable.iv_anim_1, R.drawable.iv_anim_5, R.drawable.iv_anim_10,
			R.drawable.iv_anim_15, R.drawable.iv_anim_20 };
}
