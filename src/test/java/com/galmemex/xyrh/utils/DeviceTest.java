/*
 * Checks DeviceUtils and ApplicationMain.getDeviceInfo against Robolectric's shadowed system
 * services, build fields and system properties, with the screen fixed by the @Config qualifiers.
 * The JSON from getDeviceInfo is checked in four states: a device id present, no device id, no MAC
 * as well, and the phone permission denied.
 */
package com.galmemex.xyrh.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galmemex.xyrh.app.ApplicationMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 360 by 640 dp at xhdpi, which scales by 2, gives the 720 by 1280 pixel screen that getResolution
 * reports as "720*1280".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceTest {
	/**
	 * The MAC the wifi service reports when the test sets none; both JSON checks expect it.
	 */
	private static final String MAC = "02:00:00:00:00:00";
	private Context c;
	private TelephonyManager tm;

	@Before
	public void setUp() {
		c = RuntimeEnvironment.getApplication();
		tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void reportsTheDeviceFacts() {
		ShadowSystemProperties.override("ro.serialno", "SN42");
		ShadowBuild.setVersionRelease("9");
		ShadowBuild.setModel("MI 9");
		shadowOf(tm).setDeviceId("860000000000001");
		assertEquals("720*1280", DeviceUtils.getResolution(c));
		assertEquals("SN42", DeviceUtils.getSerial());
		// For the app's own package, getPackageVersion returns the Integer 1; missingFactsFallBack
		// shows null for an unknown package.
		assertEquals(Integer.valueOf(1), DeviceUtils.getPackageVersion(c));
		assertEquals("9", DeviceUtils.getOSMessage());
		assertEquals("MI 9", DeviceUtils.getPhoneModel());
		// the host's cpuinfo: line 1 from its third token on, each with a space; line 2's third token
		String cpu = DeviceUtils.getCpuInfo();
		assertTrue(cpu, cpu.matches("(\\S+ )*\n\\S*"));
		String ip = DeviceUtils.getLocalIpAddress();
		// A non-null address must be four dotted numbers and not loopback; null is also accepted
		// because the result depends on the host's network.
		assertTrue(ip, ip == null || ip.matches("\\d+(\\.\\d+){3}") && !ip.startsWith("127."));
		assertEquals("{\"mac\":\"" + MAC + "\",\"device_id\":\"860000000000001\"}",
				ApplicationMain.getDeviceInfo(c));
	}

	@Test
	public void missingFactsFallBack() {
		assertNull(DeviceUtils.getPackageVersion(new ContextWrapper(c) {
			@Override
			public String getPackageName() {
				return "no.such.app";
			}
		}));
		// no device id: the MAC stands in; no MAC either: the key is left out and ANDROID_ID used
		assertEquals("{\"mac\":\"" + MAC + "\",\"device_id\":\"" + MAC + "\"}", ApplicationMain.getDeviceInfo(c));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(null);
		shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("{\"device_id\":\"a1b2\"}", ApplicationMain.getDeviceInfo(c));
		// without the phone permission getDeviceId throws: null
		shadowOf(tm).setReadPhoneStatePermission(false);
		assertNull(ApplicationMain.getDeviceInfo(c));
	}
}
