/*
 * Collects device and app facts: screen size, serial number, processor lines from /proc/cpuinfo,
 * app version code, first local IPv4 address, OS release and model. The methods share no state,
 * and several swallow their errors and hand back null.
 */
package com.galmemex.xyrh.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceUtils
{
	/**
	 * 分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static String getResolution(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The width and height in pixels are joined with '*', so 1080 and 1920 give "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * 获取设备序列号
	 * 
	 * @return
	 */

	public static String getSerial()
	{
		String serial = null;

		try
		{
			// SystemProperties is reached through reflection, and any failure along the way leaves
			// serial null. The value is also printed to standard output.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) (get.invoke(c, "ro.serialno"));
			System.out.println(serial);
		} catch (Exception e)
		{
		}
		return serial;

	}

	/**
	 * CPU型号
	 * 
	 * @return
	 */
	public static String getCpuInfo()
	{
		String cpuInfoFile = "/proc/cpuinfo";
		String[] cpuInfo =
		{ "", "" };
		String[] tokens;
		try
		{
			FileReader fr = new FileReader(cpuInfoFile);
			BufferedReader reader = new BufferedReader(fr, 8192);
			// First-line tokens from index 2 on are kept, each followed by a space, so "Processor
			// : ARMv7 rev 2" gives "ARMv7 rev 2 ".
			tokens = reader.readLine().split("\\s+");
			for (int i = 2; i < tokens.length; i++)
			{
				cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
			}
			// From the second line only the third token is kept, so "BogoMIPS : 38.40" gives
			// "38.40".
			tokens = reader.readLine().split("\\s+");
			cpuInfo[1] += tokens[2];
			reader.close();
		} catch (IOException e)
		{
		}
		// The two parts are joined by one newline, so a file that cannot be opened yields just
		// "\n".
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < cpuInfo.length; i++)
		{
			builder.append(cpuInfo[i]);
			if (i < cpuInfo.length - 1)
			{
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static Integer getPackageVersion(Context context)
	{
		PackageManager manager = context.getPackageManager();
		Integer code = null;
		try
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		return code;
	}

	/**
	 * 获取本机IP
	 * 
	 * @return
	 */
	public static String getLocalIpAddress()
	{
		try
		{
			// The first non-loopback IPv4 address, in the order the system lists interfaces, wins.
			// IPv6 addresses are skipped, and null means nothing matched or listing failed.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
					{
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex)
		{
		}
		return null;
	}

	/**
	 * 获取Andoid系统版本 如：2.2.1,2.3
	 * 
	 * @return
	 */
	public static String getOSMessage()
	{
		String osVersion = null;
		try
		{
			osVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e)
		{
		}
		return osVersion;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getPhoneModel()
	{
		String phoneModel = null;
		try
		{
			phoneModel = android.os.Build.MODEL;
		} catch (Exception e)
		{
		}
		return phoneModel;
	}

}
