/*
 * Stand-in for the splus framework's plug-in base class that Myou extends. The IPayManager
 * methods only log through SDKLog with tag "AbstractIPayManager". loginSuccessSplus builds
 * mUserModel from the game id and uid and hands it to the stored LoginCallBack; getSplusRecharge issues an order id "sp" + gameid + "_" + millis.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractIPayManager implements IPayManager {

	private static final String TAG = "AbstractIPayManager";

	protected JSONObject mUserModel;
	private LoginCallBack loginCallBack;

	public void setLoginCallBack(LoginCallBack loginCallBack) {
		SDKLog.d(TAG, "setLoginCallBack");
		this.loginCallBack = loginCallBack;
	}

	public void loginSuccessSplus(Activity activity, InitBean initBean, String gameid,
			String extra1, String extra2, String uid, String extra3, String extra4) {
		JSONObject userModel = new JSONObject();
		try {
			userModel.put("gameid", gameid);
			userModel.put("uid", uid);
		} catch (JSONException e) {
			SDKLog.d(TAG, "loginSuccessSplus " + e);
		}
		mUserModel = userModel;
		SDKLog.d(TAG, "loginSuccessSplus userModel=" + mUserModel);
		loginCallBack.loginSuccess(mUserModel);
	}

	public void getSplusRecharge(Activity activity, RechargeBean rechargeBean,
			RechargeCallBack rechargeCallBack, RechargeOriderCallBack orderCallBack) {
		String gameid = rechargeBean.initBean == null ? ""
				: String.valueOf(rechargeBean.initBean.getGameid());
		String orderId = "sp" + gameid + "_" + System.currentTimeMillis();
		SDKLog.d(TAG, "getSplusRecharge orderId=" + orderId + " " + rechargeBean);
		orderCallBack.callBack(orderId);
	}

	@Override
	public void onCreate(Activity activity) {
		SDKLog.d(TAG, "onCreate");
	}

	@Override
	public void setInitBean(InitBean initBean) {
		SDKLog.d(TAG, "setInitBean gameid=" + (initBean == null ? null : initBean.getGameid()));
	}

	@Override
	public void init(Activity activity, Integer appId, String appKey, InitCallBack initCallBack,
			boolean newInit, Integer isSkipUpdate) {
		SDKLog.d(TAG, "init appId=" + appId + " appKey=" + appKey + " newInit=" + newInit
				+ " isSkipUpdate=" + isSkipUpdate);
	}

	@Override
	public void login(Activity activity, LoginCallBack loginCallBack) {
		SDKLog.d(TAG, "login");
	}

	@Override
	public void recharge(Activity activity, RechargeBean rechargeBean,
			RechargeCallBack rechargeCallBack) {
		SDKLog.d(TAG, "recharge " + rechargeBean);
	}

	@Override
	public void rechargeByQuota(Activity activity, RechargeBean rechargeBean,
			RechargeCallBack rechargeCallBack) {
		SDKLog.d(TAG, "rechargeByQuota " + rechargeBean);
	}

	@Override
	public void exitSDK() {
		SDKLog.d(TAG, "exitSDK");
	}

	@Override
	public void logout(Activity activity, LogoutCallBack logoutCallBack) {
		SDKLog.d(TAG, "logout");
	}

	@Override
	public void setDBUG(boolean DBUG) {
		SDKLog.d(TAG, "setDBUG " + DBUG);
	}

	@Override
	public void enterUserCenter(Activity activity, LogoutCallBack logoutCallBack) {
		SDKLog.d(TAG, "enterUserCenter");
	}

	@Override
	public void enterBBS(Activity activity) {
		SDKLog.d(TAG, "enterBBS");
	}

	@Override
	public void sendGameStatics(Activity activity, String dsid, String dsname, String drid,
			String drname, String drlevel, String statstype, String Extend1, String Extend2) {
		SDKLog.d(TAG, "sendGameStatics dsid=" + dsid + " dsname=" + dsname + " drid=" + drid
				+ " drname=" + drname + " drlevel=" + drlevel + " statstype=" + statstype
				+ " Extend1=" + Extend1 + " Extend2=" + Extend2);
	}

	@Override
	public void switchAccount(Activity activity, LoginCallBack loginCallBack) {
		SDKLog.d(TAG, "switchAccount");
	}

	@Override
	public void creatFloatButton(Activity activity, boolean loginsuccess, int loginType,
			float intentUserValue) {
		SDKLog.d(TAG, "creatFloatButton loginsuccess=" + loginsuccess + " loginType=" + loginType
				+ " intentUserValue=" + intentUserValue);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKLog.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
	}

	@Override
	public void onNewIntent(Intent intent) {
		SDKLog.d(TAG, "onNewIntent intent=" + intent);
	}

	@Override
	public void onResume(Activity activity) {
		SDKLog.d(TAG, "onResume");
	}

	@Override
	public void onPause(Activity activity) {
		SDKLog.d(TAG, "onPause");
	}

	@Override
	public void onStop(Activity activity) {
		SDKLog.d(TAG, "onStop");
	}

	@Override
	public void onRestart(Activity activity) {
		SDKLog.d(TAG, "onRestart");
	}

	@Override
	public void onStart(Activity activity) {
		SDKLog.d(TAG, "onStart");
	}

	@Override
	public void onDestroy(Activity activity) {
		SDKLog.d(TAG, "onDestroy");
	}
}
