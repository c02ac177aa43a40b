/*
 * Stand-in for the splus framework's login result callback used by Myou; AbstractIPayManager
 * calls it from loginSuccessSplus.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface LoginCallBack {

	void loginSuccess(JSONObject userModel);
}
