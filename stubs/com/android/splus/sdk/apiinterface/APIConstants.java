/*
 * Stand-in for the splus framework's constants used by FYDataLogToServer. DATA_LOG_URL_TIME is
 * the data-log server-time URL; it points at this machine and can be changed with the system
 * property "splus.data.time.url". The SDK's server stand-in answers GET /time with the epoch
 * seconds as plain text.
 */
package com.android.splus.sdk.apiinterface;

public class APIConstants {

	public static String DATA_LOG_URL_TIME = System.getProperty("splus.data.time.url",
			"http://127.0.0.1:18080/time");
}
