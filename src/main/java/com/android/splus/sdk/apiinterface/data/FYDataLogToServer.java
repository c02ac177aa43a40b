/*
 * Builds device and session records and hands them to FYDataLogCache, whose singleton is also
 * driven by the activity lifecycle methods here. dataActiveToServer checks the cached appid, then
 * runs getSdkPhoneInfo on a new thread, because that method makes a blocking HTTP GET for the
 * server time. The resulting JSONObject is posted to handler, which adds it to the cache on the
 * thread that created this object. Record values come from static fields of FYDataLogCache and
 * InitBean plus Phoneuitl lookups, so those must be filled before a record is built.
 */
package com.android.splus.sdk.apiinterface.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkChanelInfo;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FYDataLogToServer {
	Activity mActivity = null;
	String TAG = "FYDataLogToServer";

	public FYDataLogToServer(Activity act) {
		mActivity = act;
	}

	public void onResume() {
		FYDataLogCache.getInstan(mActivity).onResume();
	}

	public void onPause() {
		FYDataLogCache.getInstan(mActivity).onPause();
	}

	public void onDestory() {
		FYDataLogCache.getInstan(mActivity).onDestory();
	}

	static boolean isSendLog = false;

	/**
	 * 收集设备信息后放入数据日志缓存（仅限有权限的appid）
	 * @param paramJson
	 */
	public void dataActiveToServer(final String paramJson) {
		String dAppid = FYDataLogCache.dataLogAppid;
		SDKLog.d(TAG, "dAppid0"+dAppid);
		
		// An absent or empty appid leaves 0, which then fails the threshold check; a non-numeric
		// appid makes parseInt throw out of this method, since no try surrounds it.
		int appid=0;
		if(dAppid!=null && !"".equals(dAppid)){
			appid =Integer.parseInt(dAppid);
		}
		
		// Any appid below 1000009 returns early and nothing is cached: "1000008" is refused,
		// "1000009" passes.
		if(appid< 1000009){
			SDKLog.d(TAG, "isSendLog : -->"+"无发送数据权限~");
			return ;
		}
		SDKLog.d(TAG, "dataActiveToServer : -->"+paramJson);
		if (paramJson != null && !"".equals(paramJson)) {
			try {
				// The try only covers starting the thread; failures inside run are absorbed by
				// getSdkPhoneInfo, which always returns an object, possibly partial.
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject dataJson = getSdkPhoneInfo(paramJson);
						SDKLog.d(TAG, "dataActiveToServer : AAA-->"+dataJson);
						Message message = new Message();
						message.obj = dataJson;
						handler.sendMessage(message);
					}
				}).start();
			} catch (Exception e) {
				SDKLog.d(TAG, "dataActiveToServer : -->"+e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Handler with no Looper argument binds to the thread that constructs this object, so the
	 * cache write happens there rather than on the worker thread; overriding dispatchMessage
	 * bypasses handleMessage.
	 */
	Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			JSONObject dataJson = (JSONObject) msg.obj;

			FYDataLogCache.getInstan(mActivity).addDataLog(dataJson);

		};
	};

	/**
	 * Copies every key of paramJson, then adds or overwrites fixed fields such as appId, channel,
	 * device and logTime. Any exception, such as malformed paramJson, is logged and the object
	 * built so far is returned, so later fields can be missing.
	 */
	public JSONObject getSdkPhoneInfo(String paramJson) {

		JSONObject jsonObj = new JSONObject();
		try {

			JSONObject paramObject = new JSONObject(paramJson);
			if (paramObject != null) {
				Iterator<String> iterator = paramObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					jsonObj.put(key, paramObject.get(key));
				}

			}

			jsonObj.put("appId", FYDataLogCache.dataLogAppid);

			jsonObj.put("deviceType", "2");

			// 包名和版本号
			jsonObj.put("platform", Phoneuitl
					.getApkPackageNameAndVersion(mActivity,"1"));

			// 角色渠道账号 否
			jsonObj.put("channelAccid", FYDataLogCache.channelAccid);

			// 对应用户ID
			jsonObj.put("accountId", FYDataLogCache.channelAccid);

			// 应用版本号
			jsonObj.put("appVersion", FYDataLogCache.getAppVersion(mActivity));

			String channelId = "";
			String subChannelId = "";

			// Without initBean both ids stay empty; an empty or null sub channel then falls back
			// to InitBean.bd_referer.
			if (InitBean.initBean != null) {
				SdkChanelInfo sdkChanelInfo = InitBean.initBean
						.getSdkChanelInfo();
				channelId = sdkChanelInfo.getChannelId();
				subChannelId = sdkChanelInfo.getSubChannelId();
			}

			SDKLog.d(TAG, "subChannelId1 = " + subChannelId);
			if (subChannelId == null || "".equals(subChannelId)) {
				subChannelId = InitBean.bd_referer;
			}
			SDKLog.d(TAG, "subChannelId2 = " + InitBean.bd_referer);
			jsonObj.put("channel", channelId);
			/**YI_JIE渠道记录*/
			if(InitBean.yiJieChannelId != null && !InitBean.yiJieChannelId.equals("")){
				jsonObj.put("channel", InitBean.yiJieChannelId);
			}
			// 当前分包渠道号（域名渠道号） 否
			jsonObj.put("referer", subChannelId);
			// mac地址 否
			jsonObj.put("mac", Phoneuitl.getLocalMacAddress(mActivity));
			// 设备标识码 否
			jsonObj.put("imei", Phoneuitl.getIMEI(mActivity));
			// 设备分辨率 否

			int mHeight= Phoneuitl.getHpixels(mActivity);
			int mWidth= Phoneuitl.getWpixels(mActivity);

			// Height comes first: a screen 1920 high and 1080 wide yields "1920*1080".
			jsonObj.put("resolution", mHeight + "*" + mWidth);
			/**设备型号*/
			jsonObj.put("deviceName", Phoneuitl.MODE);
			/**设备系统版本*/
			jsonObj.put("systemName", Phoneuitl.OSVER);
			// 网络情况 否
			jsonObj.put("network", Phoneuitl.GetNetworkType(mActivity));
			// IP地址 否
			if (FYDataLogCache.ip != null && !"".equals(FYDataLogCache.ip)) {
				jsonObj.put("ip", FYDataLogCache.ip);
			} else {
				jsonObj.put("ip", Phoneuitl.getPhoneIp());
			}
			// 国家代码 否
			jsonObj.put("country", Phoneuitl.getCountryZipCode(mActivity));
			// 运营商 否
			String operators = Phoneuitl.getProvidersName(mActivity);
			if(operators ==null){
				operators = "";
			}
			jsonObj.put("operators", operators);
			// 性别 0未知1男2女 否
			jsonObj.put("sex", "0");

			// 日志时间（服务器时间，取不到时用本地秒数）
			String serverTime = NetHttpUtil.getHttpGet(APIConstants.DATA_LOG_URL_TIME,
					mActivity);
			SDKLog.d(TAG,"loginTime = "+ serverTime);
			// An empty reply is replaced by local epoch seconds, e.g. 1700000000123 ms becomes
			// "1700000000".
			if ("".equals(serverTime)) {
				serverTime = String.valueOf(System.currentTimeMillis() / 1000);
			}

			// A trailing "\n" is dropped first; anything else that is not digits only becomes "0".
			if(serverTime.endsWith("\n")){
				serverTime = serverTime.replace("\n", "");
			}
			if(!isNumeric(serverTime)){
				serverTime = "0";
			}
			SDKLog.d(TAG,"serverTime = " + serverTime);
			jsonObj.put("logTime", serverTime);
		} catch (Exception e) {
			SDKLog.d(TAG, "dataActiveToServer : -->"+e.getLocalizedMessage());
		}
		return jsonObj;
	}

	/**
	 * Matches zero or more digits against the whole string, so "" gives true and "12a" false; a
	 * null str throws.
	 */
	public boolean isNumeric(String str){
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * Returns "" for null, empty input or any encoding failure; otherwise the UTF-8 form-encoding
	 * in lower case, so "A b/" becomes "a+b%2f".
	 */
	@SuppressLint("DefaultLocale")
	public String toURLEncoded(String paramString) {
		String str = "";
		if (paramString == null || paramString.equals("")) {
			SDKLog.d(TAG, "toURLEncoded error:" + paramString);
			return "";
		}
		try {

			// Decodes the platform-default bytes as UTF-8 before encoding; with a UTF-8 default
			// charset the text is unchanged.
			str = new String(paramString.getBytes(), "UTF-8");
			str = URLEncoder.encode(str, "UTF-8").toLowerCase();
		} catch (Exception localException) {
			str = "";
		}
		return str;

	}

}
