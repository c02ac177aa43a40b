/*
 * Reads the settings file shipped in assets and fills the SDK's shared state from it: CoreData,
 * the game data, SdkConfig, the server addresses and the params every request carries. With a
 * network it then tells the server about this device and reports onInitSuccess on the reply;
 * without one it reports onInitLocal. Either way the outcome arrives after initSdk returns, so the
 * listener set just after it is in place.
 */
package com.fenterex.lib.moudle.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.http.ApiRequests;
import com.fenterex.lib.http.RequestCallback;
import com.fenterex.lib.model.SDKCommonParams;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SdkInitManager {
    public static final String SETTINGS_FILE = "ls_sdk_config.properties";
    private static SdkInitManager instance;
    private InitListener2 initListener;

    private SdkInitManager() {
    }

    public static synchronized SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    public void setInitListener(InitListener2 listener) {
        this.initListener = listener;
    }

    public void initSdk(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.w("SdkInitManager:读取配置失败 " + e);
        }
        CoreData.getInstance().init(context, settings.getProperty("gameid", "100000"));
        GameData gameData = new GameData(settings);
        CoreData.getInstance().setGameData(gameData);
        SdkConfig.gameData = gameData;
        SdkConfig.lsListener = CoreData.getInstance().getListener();
        String server = settings.getProperty("server", "");
        ApiUrls.init(server);
        ApiUrls.exitTip = settings.getProperty("exitTip", "");
        SdkConfig.DEFAULT_VERIFY_TOKEN = server + "/verify";

        SDKCommonParams params = new SDKCommonParams();
        params.mContext = context;
        params.time = String.valueOf(System.currentTimeMillis() / 1000);
        params.refer = CoreData.getInstance().getChannelId();
        GameCore.sdkCommonParams = params;

        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiRequests.getInstance().getDeviceInfo(context, new RequestCallback() {
                @Override
                public void callback(String data) {
                    Logger.d("SdkInitManager:初始化成功 " + data);
                    initListener.onInitSuccess();
                }
            });
        } else {
            Logger.d("SdkInitManager:无网络,本地初始化");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInitLocal();
                }
            });
        }
    }
}
