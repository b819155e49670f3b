/*
 * Reads and writes string values in one private preference file named by FILE_NAME.
 */
package com.galmemex.xyrh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息（一个偏好文件）
 */
public class TSharedPreferences {
	private static final String FILE_NAME = "xyrh_user";

	public static void setParam(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Every value is stored as String.valueOf(object), so a number reads back as its text and
		// null as "null"; commit writes before returning.
		sp.edit().putString(key, String.valueOf(object)).commit();
	}

	public static String getParam(Context context, String key, String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
}
