/*
 * Stand-in for the splus framework's device info helper used by FYDataLogToServer. Each lookup
 * asks the Android system (or java.net for the IP), handing on to the SDK's DeviceInfo where it
 * reads the same value, and returns "" (null for getProvidersName) when the device will not give
 * the value.
 */
package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fenterex.lib.utils.DeviceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class Phoneuitl {

	public static String MODE = Build.MODEL;
	public static String OSVER = Build.VERSION.RELEASE;

	/**
	 * Package name + "_" + versionName; the second argument is ignored.
	 */
	public static String getApkPackageNameAndVersion(Context context, String flag) {
		return context.getPackageName() + "_" + DeviceInfo.getAppVersion(context);
	}

	/**
	 * "" when there is no wifi info or Android hides the address behind 02:00:00:00:00:00.
	 */
	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null || "02:00:00:00:00:00".equals(mac) ? "" : mac;
	}

	public static String getIMEI(Context context) {
		try {
			String imei = telephony(context).getImei();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static int getHpixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getWpixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * "wifi", "mobile", or "" with no connection.
	 */
	public static String GetNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getPhoneIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			SDKLog.d("Phoneuitl", "getPhoneIp " + e);
		}
		return "";
	}

	/**
	 * The SIM country ISO code, or the default Locale's country when the SIM gives none.
	 */
	public static String getCountryZipCode(Context context) {
		String country = telephony(context).getSimCountryIso();
		return country == null || country.isEmpty() ? Locale.getDefault().getCountry() : country;
	}

	public static String getProvidersName(Context context) {
		return telephony(context).getNetworkOperatorName();
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
