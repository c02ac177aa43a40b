/*
 * Typed getters and setters for login, device and display values, each bound to one fixed key in
 * the preferences file handled by PrefsBase. Setters write at once through PrefsBase, and getters
 * supply a fallback when the key is absent, so a getter called before its setter returns that
 * fallback. The password is the only value transformed: it passes through PasswordCipher.seal on
 * write and PasswordCipher.open on read.
 */
package com.fenterex.lib.utils.prefs;

import android.content.Context;

import com.fenterex.lib.moudle.init.SdkConfig;
import com.fenterex.lib.utils.PasswordCipher;

/**
 * The key strings identify each stored value, spelled exactly as they stand, so renaming one
 * leaves data saved under the old key unread.
 */
public class LoginPrefs extends PrefsBase {
    public static void setAccount(Context context, String value) {
        putString(context, "login_account", value);
    }

    public static String getAccount(Context context) {
        return getString(context, "login_account", "");
    }

    /**
     * The sealed form is what is stored, so reads must go through getPassword rather than a plain
     * getString on login_pwd.
     */
    public static void setPassword(Context context, String value) {
        putString(context, "login_pwd", PasswordCipher.seal(value));
    }

    /**
     * When nothing was saved, PasswordCipher.open receives the empty default rather than null.
     */
    public static String getPassword(Context context) {
        return PasswordCipher.open(getString(context, "login_pwd", ""));
    }

    public static void setLoginAutoLogin(Context context, boolean value) {
        putBoolean(context, "login_isauoto", value);
    }

    public static boolean isLoginAutoLogin(Context context) {
        return getBoolean(context, "login_isauoto", false);
    }

    public static void setToken(Context context, String value) {
        putString(context, "login_token", value);
    }

    public static String getToken(Context context) {
        return getString(context, "login_token", "");
    }

    public static void setVerifyToken(Context context, String value) {
        putString(context, "login_veryoken", value);
    }

    /**
     * Falls back to SdkConfig.DEFAULT_VERIFY_TOKEN instead of an empty string when no token was
     * stored.
     */
    public static String getVerifyToken(Context context) {
        return getString(context, "login_veryoken", SdkConfig.DEFAULT_VERIFY_TOKEN);
    }

    public static void setNickname(Context context, String value) {
        putString(context, "login_nickname", value);
    }

    public static void setUserMoney(Context context, String value) {
        putString(context, "user_money", value);
    }

    public static void setFloatState(Context context, int value) {
        putInt(context, "float_state", value);
    }

    /**
     * Defaults to 1, not 0, when float_state was never written.
     */
    public static int getFloatState(Context context) {
        return getInt(context, "float_state", 1);
    }

    public static void setUserIdcard(Context context, String value) {
        putString(context, "user_idcard", value);
    }

    public static void setUid(Context context, String value) {
        putString(context, "login_uid", value);
    }

    public static String getUid(Context context) {
        return getString(context, "login_uid", "");
    }

    public static void setLoginCode(Context context, String value) {
        putString(context, "login_code", value);
    }

    /**
     * Returns the string "0" rather than an empty string when no login code is stored.
     */
    public static String getLoginCode(Context context) {
        return getString(context, "login_code", "0");
    }

    public static void setFileMd5(Context context, String value) {
        putString(context, "file_md5", value);
    }

    public static String getFileMd5(Context context) {
        return getString(context, "file_md5", "");
    }

    public static void setGameName(Context context, String value) {
        putString(context, "login_gamename", value);
    }

    public static void setDevImei(Context context, String value) {
        putString(context, "dev_imei", value);
    }

    public static void setDevMac(Context context, String value) {
        putString(context, "dev_mac", value);
    }

    public static String getDevMac(Context context) {
        return getString(context, "dev_mac", "");
    }

    public static String getDevImei(Context context) {
        return getString(context, "dev_imei", "");
    }

    public static String getRefer(Context context) {
        return getString(context, "refer", "");
    }

    public static void setRefer(Context context, String value) {
        putString(context, "refer", value);
    }
}
