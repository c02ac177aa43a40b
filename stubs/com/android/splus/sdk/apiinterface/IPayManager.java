/*
 * Stand-in for the splus framework's plug-in contract that Myou implements; it declares every
 * method Myou overrides.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Intent;

public interface IPayManager {

	void onCreate(Activity activity);

	void setInitBean(InitBean initBean);

	void init(Activity activity, Integer appId, String appKey, InitCallBack initCallBack,
			boolean newInit, Integer isSkipUpdate);

	void login(Activity activity, LoginCallBack loginCallBack);

	void recharge(Activity activity, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack);

	void rechargeByQuota(Activity activity, RechargeBean rechargeBean,
			RechargeCallBack rechargeCallBack);

	void exitSDK();

	void logout(Activity activity, LogoutCallBack logoutCallBack);

	void setDBUG(boolean DBUG);

	void enterUserCenter(Activity activity, LogoutCallBack logoutCallBack);

	void enterBBS(Activity activity);

	void sendGameStatics(Activity activity, String dsid, String dsname, String drid,
			String drname, String drlevel, String statstype, String Extend1, String Extend2);

	void switchAccount(Activity activity, LoginCallBack loginCallBack);

	void creatFloatButton(Activity activity, boolean loginsuccess, int loginType,
			float intentUserValue);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onStart(Activity activity);

	void onDestroy(Activity activity);
}
