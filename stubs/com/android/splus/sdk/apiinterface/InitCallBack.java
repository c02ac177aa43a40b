/*
 * Stand-in for the splus framework's init result callback used by Myou.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface InitCallBack {

	void initSuccess(int code, JSONObject data);

	void initFaile(int code, String msg);
}
