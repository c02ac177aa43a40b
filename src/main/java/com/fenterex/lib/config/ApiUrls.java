/*
 * The SDK server's addresses, built by SdkInitManager from the server address in the settings
 * file, and the tip (exitTip) shown once with the exit dialog, read from it too; "" shows none.
 */
package com.fenterex.lib.config;

import android.content.Context;
import android.net.Uri;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.utils.prefs.LoginPrefs;

public class ApiUrls {
    public static String loginUrl = "";
    public static String passwordUrl = "";
    public static String forgotPasswordUrl = "";
    public static String orderUrl = "";
    public static String deviceInfoUrl = "";
    public static String dataUrl = "";
    public static String floatMenuUrl = "";
    public static String defaultFloatMenuUrl = "";
    public static String FLOAT_USER_URL = "";
    public static String FLOAT_GIFT_URL = "";
    public static String FLOAT_MORE_URL = "";
    public static String exitTip = "";

    public static void init(String server) {
        loginUrl = server + "/login";
        passwordUrl = server + "/password";
        forgotPasswordUrl = server + "/forgot";
        orderUrl = server + "/order";
        deviceInfoUrl = server + "/device";
        dataUrl = server + "/data";
        floatMenuUrl = server + "/float";
        defaultFloatMenuUrl = server + "/float/user";
        FLOAT_USER_URL = server + "/float/user";
        FLOAT_GIFT_URL = server + "/float/gift";
        FLOAT_MORE_URL = server + "/float/more";
    }

    /**
     * Adds the logged-in user's uid and token to the url as query parameters.
     */
    public static String buildUrl(String url) {
        Context context = CoreData.getInstance().getContext();
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uid", LoginPrefs.getUid(context))
                .appendQueryParameter("token", LoginPrefs.getToken(context))
                .build().toString();
    }
}
