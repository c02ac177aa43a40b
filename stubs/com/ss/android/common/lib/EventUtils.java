/*
 * Stand-in for the analytics service's event reporter used by JrttLogUtil; each event is logged
 * with its name and arguments under tag "AppLog".
 */
package com.ss.android.common.lib;

import android.util.Log;

/**
 * Unlike the analytics library's reporter, which sends these events to its service, every method
 * in this stub only writes a debug log line and sends nothing.
 */
public class EventUtils {

	private static final String TAG = "AppLog";

	public static void setLogin(String method, boolean isSuccess) {
		Log.d(TAG, "setLogin method=" + method + " isSuccess=" + isSuccess);
	}

	public static void setRegister(String method, boolean isSuccess) {
		Log.d(TAG, "setRegister method=" + method + " isSuccess=" + isSuccess);
	}

	public static void setUpdateLevel(int level) {
		Log.d(TAG, "setUpdateLevel level=" + level);
	}

	public static void setCheckout(String contentType, String contentName, String contentId,
			int contentNumber, boolean isVirtualCurrency, String virtualCurrency, String currency,
			boolean isSuccess) {
		Log.d(TAG, "setCheckout contentType=" + contentType + " contentName=" + contentName
				+ " contentId=" + contentId + " contentNumber=" + contentNumber
				+ " isVirtualCurrency=" + isVirtualCurrency + " virtualCurrency=" + virtualCurrency
				+ " currency=" + currency + " isSuccess=" + isSuccess);
	}

	public static void setPurchase(String contentType, String contentName, String contentId,
			int contentNumber, String paymentChannel, String currency, boolean isSuccess,
			int currencyAmount) {
		Log.d(TAG, "setPurchase contentType=" + contentType + " contentName=" + contentName
				+ " contentId=" + contentId + " contentNumber=" + contentNumber
				+ " paymentChannel=" + paymentChannel + " currency=" + currency
				+ " isSuccess=" + isSuccess + " currencyAmount=" + currencyAmount);
	}
}
