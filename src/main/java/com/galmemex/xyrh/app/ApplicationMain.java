/*
 * Sets up process-wide services when the app starts and holds the parsed app catalogue used for
 * lookups. On creation it initialises the request manager and image loader, prints device details,
 * installs a crash handler, then configures the image loader again and the push service. The
 * catalogue lists are static and start null until TAppCategory.praseObj fills them. The lookup
 * methods walk app_lists one item at a time, so they must not run before that parse.
 */
package com.galmemex.xyrh.app;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TAppCategory;
import com.galmemex.xyrh.bean.TAppFunction;
import com.galmemex.xyrh.net.request.RequestManager;
import com.galmemex.xyrh.ui.CrashActivity;
import com.galmemex.xyrh.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationMain extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// init runs first, so the crash handler is already in place while the image loader and
		// push setup below run.
		init();
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

		// 极光推送
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// Keeps at most one of this app's push notifications in the status bar.
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);
		// Called after init, so the service is registered but push is left off once startup
		// finishes.
		JPushInterface.stopPush(getApplicationContext());

	}

	/**
	 * Both lists stay null until TAppCategory.praseObj assigns them; every lookup below iterates
	 * app_lists and needs it set first.
	 */
	public static List<TAppCategory> category_lists = null;
	public static List<TApp> app_lists = null;
	public static boolean is_zang=true;

	/**
	 * Returns the first app whose mID equals id, or null when none matches.
	 */
	public static TApp getApp(int id) {

		TApp app = null;
		for (TApp i : app_lists) {
			if (i.mID == id) {
				app = i;
				break;
			}
		}

		return app;
	}

	/**
	 * Searches each app's function list in catalogue order and returns the first function with a
	 * matching mID, or null.
	 */
	public static TAppFunction geFunction(int id) {

		for (TApp i : app_lists) {

			for (TAppFunction j : i.mFunctions) {
				if (j.mID == id) {
					return j;
				}
			}

		}

		return null;
	}
	
	
	/**
	 * Returns the matching app's mFont: null when no app has this id, and an empty string when the
	 * catalogue gave no F_Font.
	 */
	public static String getAppFont(int id) {

		String font = null;
		for (TApp i : app_lists) {
			if (i.mID == id) {
				font = i.mFont;
				break;
			}
		}

		return font;
	}

	/**
	 * Finds a function by id and returns its parent app's font rather than anything on the
	 * function, or null if no function matches.
	 */
	public static String geFunctionFont(int id) {
		

		for (TApp i : app_lists) {

			for (TAppFunction j : i.mFunctions) {
				if (j.mID == id) {
					return i.mFont;
				}
			}

		}

		return null;
	}

	/**
	 * Replaces JPush's default notification builder with one that uses the app logo as the
	 * status-bar icon.
	 */
	public void setNotification4() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				getApplicationContext());
		builder.statusBarDrawable = R.drawable.logo;
		// 点击后自动清除
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		// 提示灯光
		builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}

	/**
	 * Builds a JSON string with mac and device_id, where device_id falls back from the telephony
	 * ID to the MAC address and then to ANDROID_ID whenever the earlier value is null or empty.
	 * Any exception, such as a missing permission or an absent service, makes it return null
	 * instead.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// The MAC is recorded before the fallback, so it appears in the JSON even when it also
			// becomes device_id.
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static List<String> urls = new ArrayList<String>();

	
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(3); // 线程等级为3
		config.denyCacheImageMultipleSizesInMemory();// 不允许缓存多种尺寸的图片到内存
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 设置缓存文件名生成器
		config.diskCacheSize(50 * 1024 * 1024); // 最大缓存50MB
		config.tasksProcessingOrder(QueueProcessingType.LIFO); // 后进先出队列处理顺序
		config.writeDebugLogs(); // 写调试日志
		ImageLoader.getInstance().init(config.build()); // 初始化配置文件
	}

	private void init() {
		RequestManager.init(this);
		initImageLoader(this);
		// String concatenation prints "null" when gathering the device details failed.
		System.out.println("getDeviceInfo="+getDeviceInfo(this));
		// 未捕获的异常：打开崩溃页并结束进程
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Intent intent = new Intent(ApplicationMain.this, CrashActivity.class);
				// The full stack trace travels as the error_msg extra for CrashActivity to read.
				intent.putExtra("error_msg", Log.getStackTraceString(ex));
				// This flag is required because the activity is started from the application
				// context rather than from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The crash screen is launched before the kill, and the process ends here instead
				// of returning to normal execution.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

}
