/*
 * Stand-in for the channel SDK's login result used by SJyou; Sjyx.login fills it through the
 * constructor.
 */
package com.sijiu7.common;

public class LoginMessageInfo {

	private final String result;
	private final String message;
	private final String userName;
	private final String uid;
	private final String timestamp;
	private final String sign;
	private final String token;

	public LoginMessageInfo(String result, String message, String userName, String uid,
			String timestamp, String sign, String token) {
		this.result = result;
		this.message = message;
		this.userName = userName;
		this.uid = uid;
		this.timestamp = timestamp;
		this.sign = sign;
		this.token = token;
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getUserName() {
		return userName;
	}

	public String getUid() {
		return uid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getToken() {
		return token;
	}
}
