package com.fenterex.lib.utils;

import android.os.Build;

public class VersionUtils {
    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean isUpOrEqualVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
