/*
 * Receives SdkInitManager's init outcome for a GameCore and stores the resulting platform in the
 * shared GameCore.sdkapi. Success uses the core's getPlatform, and local init always builds a
 * CorePlatform. Both read game data and listener from SdkConfig when called, so those must be set
 * by then.
 */
package com.fenterex.lib.core;

import android.content.Context;

import com.fenterex.lib.moudle.init.InitListener2;
import com.fenterex.lib.moudle.init.SdkConfig;
import com.fenterex.lib.platform.CorePlatform;
import com.fenterex.lib.utils.Logger;

class SdkInitCallback implements InitListener2 {
    final GameCore core;
    final Context appContext;

    SdkInitCallback(GameCore core, Context context) {
        this.core = core;
        this.appContext = context;
    }

    @Override
    public void onInitSuccess() {
        Logger.d("GameCore initSuccese()");
        GameCore.sdkapi = core.getPlatform(appContext, SdkConfig.gameData, SdkConfig.lsListener);
    }

    @Override
    public void onInitLocal() {
        Logger.d("GameCore initMYSDK()");
        GameCore.sdkapi = new CorePlatform(appContext, SdkConfig.gameData, SdkConfig.lsListener);
    }
}
