/*
 * Stand-in for the splus framework's logger used by Myou, FYDataLogToServer and JrttLogUtil;
 * writes to android.util.Log.d.
 */
package com.android.splus.sdk.apiinterface;

import android.util.Log;

public class SDKLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
