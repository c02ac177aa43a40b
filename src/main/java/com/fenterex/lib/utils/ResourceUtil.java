/*
 * Finds the SDK's resources by name at run time, so the SDK needs no R class of its own.
 * A name that does not exist gives 0.
 */
package com.fenterex.lib.utils;

import android.content.Context;

public class ResourceUtil {
    public static int getIdentifier(String name, String type, String packageName, Context context) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static int getId(Context context, String name) {
        return getIdentifier(name, "id", context.getPackageName(), context);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(name, "layout", context.getPackageName(), context);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(name, "drawable", context.getPackageName(), context);
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(name, "anim", context.getPackageName(), context);
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(name, "style", context.getPackageName(), context);
    }
}
