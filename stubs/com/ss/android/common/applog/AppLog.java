/*
 * Stand-in for the analytics service's lifecycle logger used by JrttLogUtil; every call is logged
 * with tag "AppLog".
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import com.ss.android.common.AppContext;

public class AppLog {

	private static final String TAG = "AppLog";

	public static void setDebug(boolean debug) {
		Log.d(TAG, "setDebug " + debug);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void init(Context context, AppContext appContext) {
		Log.d(TAG, "init channel=" + appContext.getChannel() + " appName="
				+ appContext.getAppName() + " aid=" + appContext.getAid());
	}
}
