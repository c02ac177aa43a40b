/*
 * Implements the public SDK API as a facade over a platform object kept in the static sdkapi
 * field. sdkapi stays null until SdkInitCallback assigns it after initialization. Until then
 * lifecycle and float calls are dropped, login only restarts init, and exit takes the default
 * path. Payment and login state pass through the CoreData singleton, and subclasses pick the
 * concrete platform by implementing getPlatform.
 */
package com.fenterex.lib.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.ILSApi;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.http.ApiRequests;
import com.fenterex.lib.model.SDKCommonParams;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.moudle.exit.ExitHelper;
import com.fenterex.lib.moudle.init.SdkConfig;
import com.fenterex.lib.moudle.init.SdkInitManager;
import com.fenterex.lib.moudle.pay.PayManager2;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.NetworkUtil;
import com.fenterex.lib.utils.ToastUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.zip.comment.util.ReferUtil;

import org.json.JSONObject;

public abstract class GameCore implements ILSApi {
	private static String SDK_VERSION = "3.0.1";
	public static ILSApi sdkapi;
	private Context mContext;
	/**
	 * Read without null checks by RequestParams and ApiRequests for context, time and refer, so it
	 * must be populated before any request is built.
	 */
	public static SDKCommonParams sdkCommonParams = null;

	@Override
	public void init(Context context) {
		Logger.i("GameCore init()");
		mContext = context;
		SdkInitManager.getInstance().initSdk(context);
		// SdkInitCallback, not this method, assigns sdkapi once SdkInitManager reports
		// onInitSuccess or onInitLocal.
		SdkInitManager.getInstance().setInitListener(new SdkInitCallback(this, context));
	}




	@Override
	public void login(Context context) {
		Logger.i("GameCore login()");
		// Without a platform, login only starts init; the caller must call login again once sdkapi
		// has been set.
		if (sdkapi == null) {
			init(context);
		} else {
			sdkapi.login(context);
		}
	}

	@Override
	public void logout(Context context) {
		Logger.i("GameCore logout()");
		if (sdkapi != null) {
			sdkapi.logout(context);
		}
	}

	@Override
	public void setContext(Context mContext) {
	}

	@Override
	public void addCallback(LSListener mLSListener) {
		Logger.i("GameCore addCallback()");
		CoreData.getInstance().setListener(mLSListener);
	}

	@Override
	public void pay(Context context, LSOrder order) {
		Logger.i("GameCore pay()");
		if(order == null){
			ToastUtil.toast(CoreData.getInstance().getContext(), "订单信息不能为空！");
		}else{
			// Stored before the login check, so the order stays in CoreData even when login is
			// started instead of payment.
			CoreData.getInstance().setOrder(order);
			if (!CoreData.getInstance().isLogin()) {
				ToastUtil.toast(context, "请先登录！");
				LSCore.getInstance().login(context);
			} else {
				if (sdkapi != null) {
					showPay(context, order);
				} else {
					// Without a platform the attempt is reported to the listener as a cancelled
					// payment.
					ToastUtil.toast(CoreData.getInstance().getContext(), "platform不能为空！");
					CoreData.getInstance().getListener().payCancel();
				}
			}
		}
	}

	private void showPay(Context context, LSOrder order) {
		// An offline attempt ends with a toast and no listener callback; otherwise PayManager2
		// runs the payment.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.toast(context, "网络连接异常,请稍后重试!");
		} else {
			PayManager2.getInstance().startPay(context, order);
		}
	}

	@Override
	public void exit(Context context) {
		Logger.i("GameCore exit()");
		if (sdkapi != null) {
			// The exit path is chosen in this order. A stored login code of "1" forces the default
			// exit. Next, usePlatformExit == 1 in SdkConfig.gameData hands exit to the platform.
			// Otherwise the SDK's dialog is shown.
			String loginCode = LoginPrefs.getLoginCode(context);
			if (!TextUtils.isEmpty(loginCode) && "1".equals(loginCode)) {
				ExitHelper.exitDefault(context);
			} else if (SdkConfig.gameData != null && SdkConfig.gameData.getUsePlatformExit() == 1) {
				ExitHelper.exitWithPlatform(context, sdkapi);
			} else {
				ExitHelper.exitWithDialog(context, sdkapi);
			}
		} else {
			ExitHelper.exitDefault(context);
		}
	}



	@Override
	public void showFloat(Context context) {
		if (sdkapi != null) {
			sdkapi.showFloat(context);
		}
	}

	@Override
	public void destroyFloat(Context context) {
		if (sdkapi != null) {
			sdkapi.destroyFloat(context);
		}
	}

	@Override
	public boolean isLogin() {
		// Returns false until a platform exists, independent of the CoreData login flag that pay
		// checks.
		return sdkapi != null ? sdkapi.isLogin() : false;
	}

	public static String getRefer(Context context) {
		// Reads ReferUtil directly, without ChannelResolver's fallback to the stored refer and
		// without saving the result.
		return ReferUtil.getChannelId(context, "lk_sy_android", "");
	}



	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public static String getSDKDev(Context context) {
		return DeviceInfo.getDeviceId(context);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.i("GameCore onNewIntent()");
		if (sdkapi != null) {
			sdkapi.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i("GameCore onRestart()");
		if (sdkapi != null) {
			sdkapi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart() {
		Logger.i("GameCore onStart()");
		if (sdkapi != null) {
			sdkapi.onStart();
		}
	}

	@Override
	public void onResume() {
		Logger.i("GameCore onResume()");
		if (sdkapi != null) {
			sdkapi.onResume();
		}
	}

	@Override
	public void onPause() {
		Logger.i("GameCore onPause()");
		if (sdkapi != null) {
			sdkapi.onPause();
		}
	}

	@Override
	public void onRestart() {
		Logger.i("GameCore onRestart()");
		if (sdkapi != null) {
			sdkapi.onRestart();
		}
	}

	@Override
	public void onStop() {
		Logger.i("GameCore onStop()");
		if (sdkapi != null) {
			sdkapi.onStop();
		}
	}

	@Override
	public void onDestroy() {
		Logger.i("GameCore onDestroy()");
		if (sdkapi != null) {
			sdkapi.onDestroy();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.i("GameCore onRequestPermissionsResult()");
		if (sdkapi != null) {
			sdkapi.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void reportData(JSONObject data) {
		Logger.i("GameCore reportData()");
		try {
			// The platform sees data before ApiRequests adds dev and refer to the same object. The
			// SDK's own report is sent even without a platform, and any exception is logged
			// instead of reaching the caller.
			if(sdkapi !=null){
				sdkapi.reportData(data);
			}
			ApiRequests.getInstance().reportData(mContext,data, new ReportCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Called by SdkInitCallback on successful init to build the platform stored in sdkapi.
	 */
	public abstract ILSApi getPlatform(Context context, GameData gameData, LSListener lsListener);
}
