/*
 * Stand-in for the splus framework's recharge result callback used by Myou.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface RechargeCallBack {

	void rechargeSuccess(JSONObject userModel);

	void rechargeFaile(int code, String msg);
}
