/*
 * Stand-in for the splus framework's HTTP helper used by FYDataLogToServer; getHttpGet makes a
 * real GET with HttpURLConnection and returns the body text, or "" on any failure.
 */
package com.android.splus.sdk.apiinterface;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetHttpUtil {

	private static final String TAG = "NetHttpUtil";

	public static String getHttpGet(String url, Context context) {
		String body = "";
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream in = conn.getInputStream()) {
					body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			body = "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		SDKLog.d(TAG, "getHttpGet url=" + url + " body=" + body);
		return body;
	}
}
