package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's entry point: keeps what it is told in static
 * fields and talks to no push service.
 */
public class JPushInterface {

	public static boolean debugMode;
	public static boolean initialized;
	public static int latestNotificationNumber;
	public static boolean stopped;
	public static BasicPushNotificationBuilder defaultBuilder;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void setLatestNotificationNumber(Context context, int number) {
		latestNotificationNumber = number;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}
}
