/*
 * Starts the SDK's activities by building explicit Intents. The login/register screen receives a
 * view type, while the float menu and web view receive a URL (and a title) under string keys and
 * are launched with FLAG_ACTIVITY_NEW_TASK. Both float menu entry points pass through
 * openFloatMenuWithUrl and differ only in view type and URL source.
 */
package com.fenterex.lib.navigation;

import android.content.Context;
import android.content.Intent;

import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.moudle.login.view.LoginRegisterActivity;
import com.fenterex.lib.moudle.login.view.popview.FloatMenuActivity;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.views.activitys.WebViewActivity;

/**
 * Helper class for navigating to different pages/activities
 * 页面导航助手类
 */
public class PageNavigator {

    /**
     * Open login/register page
     * 打开登录注册页面
     */
    public static void openLoginRegister(Context context, int viewType) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        // The extra key is the activity's own KEY_VIEW_TYPE constant, not a string literal as in
        // the methods below.
        intent.putExtra(LoginRegisterActivity.KEY_VIEW_TYPE, viewType);
        // Unlike the other methods this adds no FLAG_ACTIVITY_NEW_TASK, so it relies on the caller
        // passing an Activity context.
        context.startActivity(intent);
    }

    /**
     * Open float menu with default URL
     * 打开悬浮窗菜单(系统默认)
     */
    public static void openFloatMenu(Context context) {
        // Uses view type 2 with ApiUrls.buildUrl applied to floatMenuUrl. openFloatMenuDefault
        // instead uses type 1 with the raw defaultFloatMenuUrl.
        openFloatMenuWithUrl(context, 2, ApiUrls.buildUrl(ApiUrls.floatMenuUrl));
    }

    /**
     * Open float menu activity with custom URL
     * 打开悬浮窗菜单页(自定义)
     */
    public static void openFloatMenuWithUrl(Context context, int viewType, String url) {
        Logger.d("goFloatMenuView,viewType:" + viewType + ",url:" + url);
        Intent intent = new Intent(context, FloatMenuActivity.class);
        intent.putExtra("key_view_type", viewType);
        intent.putExtra("key_url", url);
        // NEW_TASK lets these calls start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Open web view with title and URL
     * 打开 web 页面
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Open float menu of view type 1 with the default float menu URL
     * 打开悬浮窗菜单
     */
    public static void openFloatMenuDefault(Context context) {
        openFloatMenuWithUrl(context, 1, ApiUrls.defaultFloatMenuUrl);
    }
}
