/*
 * Stand-in for the splus framework's init settings used by Myou and FYDataLogToServer. The
 * constructor stores each new bean in the static initBean, so initBean is the most recently
 * constructed one. Channel ids come from the properties "channelId" and "subChannelId" ("" when
 * absent). initSplus succeeds when the properties hold a non-empty "appid" and "appkey".
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import java.util.Properties;

public class InitBean {

	private static final String TAG = "InitBean";

	public static InitBean initBean;
	public static String bd_referer = "";
	public static String yiJieChannelId = "";

	private final Integer gameid;
	private final Properties properties;

	public interface InitBeanSuccess {
		void initBeaned(boolean bool);
	}

	public InitBean(Integer gameid, Properties properties) {
		this.gameid = gameid;
		this.properties = properties;
		initBean = this;
	}

	public Integer getGameid() {
		return gameid;
	}

	public Properties getProperties() {
		return properties;
	}

	public SdkChanelInfo getSdkChanelInfo() {
		if (properties == null) {
			return new SdkChanelInfo("", "");
		}
		return new SdkChanelInfo(properties.getProperty("channelId", ""),
				properties.getProperty("subChannelId", ""));
	}

	public void initSplus(Activity activity, InitCallBack initCallBack,
			InitBeanSuccess initBeanSuccess) {
		String appid = properties == null ? null : properties.getProperty("appid");
		String appkey = properties == null ? null : properties.getProperty("appkey");
		boolean ok = appid != null && !appid.isEmpty() && appkey != null && !appkey.isEmpty();
		SDKLog.d(TAG, "initSplus gameid=" + gameid + " appid=" + appid + " ok=" + ok);
		initBeanSuccess.initBeaned(ok);
	}
}
