/*
 * Stand-in for the channel SDK's sign-in and billing entry point used by SJyou. Every call is
 * logged with tag "Sjyx". Init succeeds for appid > 0 with a non-empty appkey; login answers at
 * once with a guest account of this device; payment always answers unpaid (onSuccess(null)); exit
 * always answers ExitSuccess.
 */
package com.sijiu7.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.sijiu7.pay.SjyxPaymentInfo;
import com.sijiu7.user.LoginInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Sjyx {

	private static final String TAG = "Sjyx";

	public static void startWelcomanie(Activity activity) {
		Log.d(TAG, "startWelcomanie");
	}

	public static void applicationInit(Activity activity) {
		Log.d(TAG, "applicationInit");
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		Log.d(TAG, "setUserListener");
	}

	public static void initInterface(Context context, int appid, String appkey, String agent,
			boolean flag, InitListener listener) {
		Log.d(TAG, "initInterface appid=" + appid + " appkey=" + appkey + " agent=" + agent
				+ " flag=" + flag);
		if (appid > 0 && appkey != null && !appkey.isEmpty()) {
			listener.Success("初始化成功 appid=" + appid);
		} else {
			listener.fail("初始化失败 appid=" + appid + " appkey=" + appkey);
		}
	}

	public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
		String seed = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (seed == null) {
			seed = activity.getPackageName();
		}
		String uid = "sj" + (seed.hashCode() & 0x7fffffff);
		String userName = "guest_" + uid;
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String appkey = info.getAppkey();
		// The SDK's server stand-in verifies the token by this same rule: UUID over uid + appkey.
		String token = UUID.nameUUIDFromBytes((uid + appkey).getBytes(StandardCharsets.UTF_8))
				.toString();
		String sign = UUID.nameUUIDFromBytes((uid + timestamp + appkey)
				.getBytes(StandardCharsets.UTF_8)).toString();
		Log.d(TAG, "login uid=" + uid + " userName=" + userName + " timestamp=" + timestamp
				+ " token=" + token);
		listener.onSuccess(new LoginMessageInfo("1", "登录成功", userName, uid, timestamp, sign,
				token));
	}

	public static void payment(Activity activity, SjyxPaymentInfo payInfo,
			ApiListenerInfo listener) {
		Log.d(TAG, "payment billNo=" + payInfo.getBillNo() + " amount=" + payInfo.getAmount());
		listener.onSuccess(null);
	}

	public static void setExtData(Context context, String extra, String scene, String roleId,
			String roleName, String roleLevel, String serverId, String zoneName, String balance,
			String vip, String partyName) {
		Log.d(TAG, "setExtData extra=" + extra + " scene=" + scene + " roleId=" + roleId
				+ " roleName=" + roleName + " roleLevel=" + roleLevel + " serverId=" + serverId
				+ " zoneName=" + zoneName + " balance=" + balance + " vip=" + vip
				+ " partyName=" + partyName);
	}

	public static void exit(Activity activity, ExitListener listener) {
		Log.d(TAG, "exit");
		listener.ExitSuccess("退出游戏");
	}

	public static void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onstop(Activity activity) {
		Log.d(TAG, "onstop");
	}

	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent intent=" + intent);
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public static void applicationDestroy(Context context) {
		Log.d(TAG, "applicationDestroy");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
	}
}
