/*
 * Stand-in for the splus framework's data-log cache used by FYDataLogToServer: a singleton that
 * logs each added record through SDKLog with tag "FYDataLogCache".
 */
package com.android.splus.sdk.apiinterface.data;

import android.content.Context;

import com.android.splus.sdk.apiinterface.SDKLog;
import com.fenterex.lib.utils.DeviceInfo;

import org.json.JSONObject;

public class FYDataLogCache {

	private static final String TAG = "FYDataLogCache";

	public static String dataLogAppid = "";
	public static String channelAccid = "";
	public static String ip = "";

	private static FYDataLogCache instance;

	private FYDataLogCache() {
	}

	public static synchronized FYDataLogCache getInstan(Context context) {
		if (instance == null) {
			instance = new FYDataLogCache();
		}
		return instance;
	}

	public void onResume() {
		SDKLog.d(TAG, "onResume");
	}

	public void onPause() {
		SDKLog.d(TAG, "onPause");
	}

	public void onDestory() {
		SDKLog.d(TAG, "onDestory");
	}

	public void addDataLog(JSONObject record) {
		SDKLog.d(TAG, "addDataLog " + record);
	}

	public static String getAppVersion(Context context) {
		return DeviceInfo.getAppVersion(context);
	}
}
