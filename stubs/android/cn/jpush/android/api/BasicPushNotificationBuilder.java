package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's notification builder: only holds the icon,
 * flags and defaults a notification would be shown with.
 */
public class BasicPushNotificationBuilder {

	public int statusBarDrawable;
	public int notificationFlags;
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
