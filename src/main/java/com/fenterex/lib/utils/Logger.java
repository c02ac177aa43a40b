/*
 * The SDK's log output: every message goes to android.util.Log under one tag.
 */
package com.fenterex.lib.utils;

import android.util.Log;

public class Logger {
    public static final String TAG = "LSSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
