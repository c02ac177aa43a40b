/*
 * Stand-in for the channel SDK's login request used by SJyou; Sjyx.login reads only the appkey,
 * for the token.
 */
package com.sijiu7.user;

public class LoginInfo {

	private int appid;
	private String appkey;
	private String agent;
	private String serverId;
	private String oritation;

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setServer_id(String serverId) {
		this.serverId = serverId;
	}

	public void setOritation(String oritation) {
		this.oritation = oritation;
	}
}
