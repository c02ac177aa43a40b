/*
 * Device and app details sent to the server. A value the device will not give (no permission,
 * no such hardware) is "".
 */
package com.fenterex.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fenterex.lib.utils.prefs.PrefsBase;

import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {

    /**
     * The device's ANDROID_ID; where the device gives none, an id made once for this install and
     * kept in the SDK's prefs.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is null or empty, the id falls back to one kept in prefs under "dev_id".
        if (id == null || id.isEmpty()) {
            id = PrefsBase.getString(context, "dev_id", "");
            if (id.isEmpty()) {
                // A UUID without its dashes is 32 hex digits, and the first 16 are kept. For
                // example, "123e4567-e89b-..." becomes "123e4567e89b...".
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                // Storing it means later calls return the same id until the app's prefs are
                // cleared.
                PrefsBase.putString(context, "dev_id", id);
            }
        }
        return id;
    }

    public static String getAppName(Context context) {
        // loadLabel gives the package name when the app has no label, so this does not come back
        // null.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.widthPixels);
    }

    public static String getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return String.valueOf(metrics.heightPixels);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that is turned into "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number can return null when no number is known. Without phone permission it
            // throws SecurityException. Both cases end as "".
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        // Sends NetworkUtil's code as text. For example, wifi gives "1" and no connection gives
        // "0".
        return String.valueOf(NetworkUtil.getNetworkType(context));
    }

    private static WifiInfo wifiInfo(Context context) {
        try {
            // The WifiManager comes from the application context, so it does not hold on to an
            // activity passed in as context.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager == null ? null : manager.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        // A null WifiInfo (no manager, or refused) and a null SSID both give "". getBssid below
        // works the same way.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static String getTimeZone() {
        // The zone id, for example "Asia/Shanghai", not an offset.
        return TimeZone.getDefault().getID();
    }
}
