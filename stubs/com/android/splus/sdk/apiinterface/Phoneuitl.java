/*
 * Stand-in for the splus framework's device info helper used by FYDataLogToServer. Each lookup
 * asks the Android system (or java.net for the IP) and returns "" (null for getProvidersName)
 * when the device will not give the value.
 */
package com.android.splus.sdk.apiinterface;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class Phoneuitl {

	private static final String TAG = "Phoneuitl";

	public static String MODE = Build.MODEL;
	public static String OSVER = Build.VERSION.RELEASE;

	/**
	 * Package name + "_" + versionName; the second argument is ignored.
	 */
	public static String getApkPackageNameAndVersion(Context context, String flag) {
		String packageName = context.getPackageName();
		String versionName = "";
		try {
			String v = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			if (v != null) {
				versionName = v;
			}
		} catch (Exception e) {
			versionName = "";
		}
		String result = packageName + "_" + versionName;
		SDKLog.d(TAG, "getApkPackageNameAndVersion " + result);
		return result;
	}

	/**
	 * "" when there is no wifi info or Android hides the address behind 02:00:00:00:00:00.
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String m = info == null ? null : info.getMacAddress();
			if (m != null && !"02:00:00:00:00:00".equals(m)) {
				mac = m;
			}
		} catch (Exception e) {
			mac = "";
		}
		SDKLog.d(TAG, "getLocalMacAddress " + mac);
		return mac;
	}

	public static String getIMEI(Context context) {
		String imei = "";
		try {
			if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
					== PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String id = tm == null ? null : tm.getImei();
				if (id != null) {
					imei = id;
				}
			}
		} catch (Exception e) {
			imei = "";
		}
		SDKLog.d(TAG, "getIMEI " + imei);
		return imei;
	}

	public static int getHpixels(Context context) {
		int h = context.getResources().getDisplayMetrics().heightPixels;
		SDKLog.d(TAG, "getHpixels " + h);
		return h;
	}

	public static int getWpixels(Context context) {
		int w = context.getResources().getDisplayMetrics().widthPixels;
		SDKLog.d(TAG, "getWpixels " + w);
		return w;
	}

	public static String GetNetworkType(Context context) {
		String type = "";
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					type = "wifi";
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					type = "mobile";
				}
			}
		} catch (Exception e) {
			type = "";
		}
		SDKLog.d(TAG, "GetNetworkType " + type);
		return type;
	}

	public static String getPhoneIp() {
		String ip = "";
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
						ip = addr.getHostAddress();
						SDKLog.d(TAG, "getPhoneIp " + ip);
						return ip;
					}
				}
			}
		} catch (Exception e) {
			ip = "";
		}
		SDKLog.d(TAG, "getPhoneIp " + ip);
		return ip;
	}

	/**
	 * The SIM country ISO code, or the default Locale's country when the SIM gives none.
	 */
	public static String getCountryZipCode(Context context) {
		String country = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			country = tm == null ? null : tm.getSimCountryIso();
		} catch (Exception e) {
			country = null;
		}
		if (country == null || country.isEmpty()) {
			country = Locale.getDefault().getCountry();
		}
		SDKLog.d(TAG, "getCountryZipCode " + country);
		return country;
	}

	public static String getProvidersName(Context context) {
		String name = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			name = tm == null ? null : tm.getNetworkOperatorName();
		} catch (Exception e) {
			name = null;
		}
		SDKLog.d(TAG, "getProvidersName " + name);
		return name;
	}
}
