/*
 * The ways a game can be left: straight away, after a plain confirm dialog, through the
 * platform's own exit, or through the SDK's exit dialog. Each ends in the game listener's exit().
 */
package com.fenterex.lib.moudle.exit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.ILSApi;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.views.weidgets.LSExitDialog;

public class ExitHelper {

    public static void exit(Context context) {
        CoreData.getInstance().getListener().exit();
    }

    public static void exitDefault(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit(context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void exitWithPlatform(Context context, ILSApi platform) {
        platform.exit(context);
    }

    public static void exitWithDialog(Context context, ILSApi platform) {
        new LSExitDialog(context, ResourceUtil.getStyleId(context, "LSDialog")).show();
    }
}
