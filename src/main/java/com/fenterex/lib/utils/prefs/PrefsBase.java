/*
 * Static read and write wrappers over one private SharedPreferences file named link_prefs, shared
 * by every key that subclasses such as LoginPrefs store. Each put opens an editor, sets one value
 * and commits it before returning. Each get returns defValue when the key is missing.
 */
package com.fenterex.lib.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        // commit writes synchronously before returning, and its boolean result is not checked.
        edit.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Reading a key that was saved under another type throws ClassCastException rather than
     * returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
