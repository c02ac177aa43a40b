/*
 * The game's settings read from the SDK's settings file: the channel appid and appkey, the screen
 * orientation and which exit flow to use.
 */
package com.fenterex.lib.model.init;

import java.util.Properties;

public class GameData {
    private String appid;
    private String appkey;
    private int landScape;
    private int usePlatformExit;
    private int useSQExit;

    public GameData(Properties settings) {
        appid = settings.getProperty("appid", "");
        appkey = settings.getProperty("appkey", "");
        landScape = Integer.parseInt(settings.getProperty("landscape", "1"));
        usePlatformExit = Integer.parseInt(settings.getProperty("usePlatformExit", "0"));
        useSQExit = Integer.parseInt(settings.getProperty("useSQExit", "0"));
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public int getLandScape() {
        return landScape;
    }

    public int getUsePlatformExit() {
        return usePlatformExit;
    }

    public int getUseSQExit() {
        return useSQExit;
    }
}
