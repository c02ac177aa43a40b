/*
 * Stand-in for the zip-comment channel reader used by ChannelResolver and GameCore. It reads the
 * zip comment of the app's own apk (ApplicationInfo.sourceDir). Comment format: one "key=value"
 * pair per line (split at the first '='; surrounding spaces and '\r' are trimmed). Returns
 * defaultValue when the apk, comment or key is missing, or on any error. Logs with tag
 * "ReferUtil".
 */
package com.zip.comment.util;

import android.content.Context;
import android.util.Log;

import java.util.zip.ZipFile;

public class ReferUtil {

	private static final String TAG = "ReferUtil";

	public static String getChannelId(Context context, String key, String defaultValue) {
		String result = defaultValue;
		try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
			String comment = apk.getComment();
			if (comment != null) {
				for (String line : comment.split("\n")) {
					int eq = line.indexOf('=');
					if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
						result = line.substring(eq + 1).trim();
						break;
					}
				}
			}
		} catch (Exception e) {
			result = defaultValue;
		}
		Log.d(TAG, "getChannelId key=" + key + " value=" + result);
		return result;
	}
}
