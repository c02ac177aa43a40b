/*
 * Static helpers that size dialogs from the screen's pixel metrics and inspect what the device is
 * showing: its orientation, whether this app's package is in the foreground, and whether the
 * newest task's top activity is a home-screen app or an LSTransDialog. Each method reads fresh
 * state from the Context it is given, so no call order is needed. isLauncherOnTop relies on
 * getHomePackages for its list of home packages.
 */
package com.fenterex.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenterex.lib.views.weidgets.LSTransDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemUtils {
    static SystemUtils instance;

    /**
     * Returns boxed Integer pixel sizes under the keys "width" and "height". In landscape (height
     * less than width), each side is cut into Parts slices by integer division, and Parts minus
     * Margin slices are kept: width 1920, widthParts 10 and widthMargin 2 give 192 * 8 = 1536. A
     * zero widthParts or heightParts throws ArithmeticException. Square and portrait screens
     * ignore the four size arguments and size by dialogName.
     */
    public static HashMap<String, Object> getDialogSize(Context context, int widthParts, int widthMargin, int heightParts, int heightMargin, String dialogName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (height < width) {
            width = (width / widthParts) * (widthParts - widthMargin);
            height = (height / heightParts) * (heightParts - heightMargin);
        } else {
            // Portrait example at 1080 x 1920: NoticeDialog gets 972 x 768, ExitDialog gets 972 x
            // 640 because its height is taken in twelfths, and PayWebDialog gets 864 x 1344. Any
            // other name gets width 864 and keeps the full screen height.
            int widthUnit = width / 10;
            int heightUnit = height / 10;
            if ("NoticeDialog".equals(dialogName)) {
                width = widthUnit * 9;
                height = heightUnit * 4;
            } else if ("ExitDialog".equals(dialogName)) {
                width = widthUnit * 9;
                height = (height / 12) * 4;
            } else if ("PayWebDialog".equals(dialogName)) {
                width = widthUnit * 8;
                height = heightUnit * 7;
            } else {
                width = widthUnit * 8;
            }
        }
        hashMap.put("width", width);
        hashMap.put("height", height);
        return hashMap;
    }

    /**
     * Only ORIENTATION_PORTRAIT counts, so landscape and undefined orientations return false.
     */
    public static boolean isPortrait(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * A null context is reported as background. Above KITKAT_WATCH, the app counts as foreground
     * when any process of foreground importance lists this package in its pkgList, and the scan
     * continues past the first match. Otherwise, the top activity of the single most recent task
     * is compared with the package name.
     */
    public static boolean isAppInBackground(Context context) {
        boolean inBackground = true;
        if (context == null) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        String[] pkgList = runningAppProcessInfo.pkgList;
                        for (String pkg : pkgList) {
                            if (pkg.equals(context.getPackageName())) {
                                inBackground = false;
                            }
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                inBackground = false;
            }
        }
        return inBackground;
    }

    public static boolean isLauncherOnTop(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return getHomePackages(context).contains(runningTasks.get(0).topActivity.getPackageName());
    }

    /**
     * Compares the top activity's fully qualified class name with LSTransDialog's, so a subclass
     * returns false.
     */
    public static boolean isTransDialogOnTop(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName().equals(LSTransDialog.class.getName());
    }

    /**
     * Adds the package of each activity that resolves a MAIN/HOME intent with MATCH_DEFAULT_ONLY.
     * A package with several home activities appears more than once, and the list is empty when
     * none resolve.
     */
    private static List<String> getHomePackages(Context context) {
        List<String> arrayList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            arrayList.add(resolveInfo.activityInfo.packageName);
        }
        return arrayList;
    }
}
