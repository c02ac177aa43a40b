/*
 * Process-wide singleton holding SDK state: the game id, the context, device details read once in
 * init, the current user and order, the listener and the login flag. init must run before anything
 * that reads context or device data. Until then context, device_id, os_version, device_type and
 * gameName are null, while gameId defaults to 100000. setLogin also persists the flag through
 * LoginPrefs using the stored context.
 */
package com.fenterex.lib;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fenterex.lib.config.ChannelResolver;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.JsonUtil;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.NetworkUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;

import java.util.HashMap;

/**
 * 用于储存全局变量
 */

public class CoreData {

  private String channel_id;
  private GameData gameData;
  private String gameId = "100000";

  private boolean isLogin = false;
  private String os_version;
  private String gameName;


  public String getGameId() {
    return gameId;
  }
  /**
   * Created eagerly when the class loads, so getInstance never returns null and needs no lazy-init
   * locking.
   */
  private static CoreData ourInstance = new CoreData();

  public static CoreData getInstance() {
    return ourInstance;
  }

  private CoreData() {
  }

  public static final String TAG = "CoreData";

  public void init(Context context, String game_id) {
    Logger.d("CoreData:开始初始化,game_id:" + game_id);
    this.gameId = game_id;
    this.context = context;
    // Each init call replaces the current user with a fresh LSUser, discarding whatever user
    // object was set before.
    user = new LSUser();
    device_id = DeviceInfo.getDeviceId(context);
    Logger.d("CoreData:开始读取渠道名");
    channel_id = ChannelResolver.resolveChannel(context);
    Logger.d("CoreData:完成读取渠道名");
    Log.e("MCSDK", "getIpAddress:" + ip);
    os_version = Build.VERSION.RELEASE;
    device_type = Build.MODEL;
    gameName = DeviceInfo.getAppName(context);

    Logger.d("CoreData:完成初始化");
  }

  private Context context;

  public LSUser getUser() {
    return user;
  }

  public String getOs_version() {
    return os_version;
  }

  public GameData getGameData() {
    return gameData;
  }

  public void setGameData(GameData gameData) {
    this.gameData = gameData;
  }

  public String getChannelId() {
    return channel_id;
  }

  public String getDeviceId() {
    return device_id;
  }

  private String device_id;

  private String ip;

  private String device_type;

  public String getDevice_type() {
    return device_type;
  }

  public String getIp() {
    return ip;
  }

  private LSUser user;
  private LSOrder order;

  public LSOrder getOrder() {
    return order;
  }

  public void setOrder(LSOrder order) {
    this.order = order;
  }

  public void setUser(LSUser user) {
    this.user = user;
  }

  private LSListener listener;

  public boolean isLogin() {
    return isLogin;
  }

  public void setLogin(boolean login) {
    // Writes the preference before updating the in-memory flag, and needs a context from init or
    // setContext.
    LoginPrefs.setLoginAutoLogin(context, login);
    isLogin = login;
  }

  public LSListener getListener() {
    return listener;

  }

  public void setListener(LSListener listener) {
    this.listener = listener;
  }

  /**
   * Maps NetworkUtil's codes to labels: 1 gives WIFI, 2 gives 2G, 3 gives 3G, 4 gives 4G, and any
   * other value gives UNKNOWN.
   */
  public String getNetWrokType() {
    String network;
    // With no context the method returns the failure text without calling NetworkUtil.
    if (context == null) {
      return "获取失败";
    }
    switch (NetworkUtil.getNetworkType(context)) {
      case 1:
        network = "WIFI";
        break;
      case 2:
        network = "2G";
        break;
      case 3:
        network = "3G";
        break;
      case 4:
        network = "4G";
        break;
      default:
        network = "UNKNOWN";
        break;
    }
    return network;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public String getGameName() {
    return gameName;
  }

  public String mapToJsonData(HashMap<String, String> map) {
    return JsonUtil.toJson(map);
  }

  public Context getContext() {
    return context;
  }
}
