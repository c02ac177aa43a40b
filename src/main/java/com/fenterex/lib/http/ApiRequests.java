/*
 * Singleton defining the SDK's server calls. Each method packs its arguments or device data into a
 * string map and passes it to HttpSender.send with a URL from ApiUrls; reportData instead extends
 * a JSONObject and uses sendJson. Replies reach the RequestCallback. The final boolean shows a
 * loading dialog for account and order calls but not for device info or data reports.
 */
package com.fenterex.lib.http;

import android.content.Context;

import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.moudle.init.SdkInitManager;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.prefs.LoginPrefs;

import java.util.HashMap;

import org.json.JSONObject;

public class ApiRequests {
    private static ApiRequests instance = null;
    public static boolean enabled = true;

    public static ApiRequests getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }

    private static ApiRequests createInstance() {
        // Locks on the SdkInitManager class rather than this one, so creation shares that monitor
        // with any code synchronizing on it.
        synchronized (SdkInitManager.class) {
            if (null == instance) {
                instance = new ApiRequests();
            }
        }
        return instance;
    }

    public void loginAccount(Context context, String uid, String pwd, RequestCallback requestCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pwd", pwd);
        // The empty strings fill the publicKey and noncestr parameters, which RequestParams
        // receives as encryptKey and vector.
        HttpSender.getInstance().send(context, ApiUrls.loginUrl, params, requestCallback, "", "", true);
    }

    public void bindAccount(Context context, String uid, String pwd, RequestCallback requestCallback) {
        HashMap<String, String> params = new HashMap<>();
        // The pwd argument is sent as ptoken and uid as pdata, and the target URL comes from
        // LoginPrefs.getVerifyToken rather than ApiUrls.
        params.put("ptoken", pwd);
        params.put("pdata", uid);
        HttpSender.getInstance().send(context, LoginPrefs.getVerifyToken(context), params, requestCallback, "", "", true);
    }

    public void changePassword(Context context, String pwd, RequestCallback requestCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pwd", pwd);
        HttpSender.getInstance().send(context, ApiUrls.passwordUrl, params, requestCallback, "", "", true);
    }


    /**
     * Every LSOrder getter is called unconditionally, so the order must not be null. Numeric
     * fields are converted by string concatenation, so a drlevel of 12 becomes "12".
     */
    public void reportOrder(Context context, LSOrder order, RequestCallback requestCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginPrefs.getToken(context));
        map.put("dsn", order.getDoid());
        map.put("dsid", order.getDsid());
        map.put("dsname", order.getDsname());
        map.put("dext", order.getDext());
        map.put("drid", order.getDrid());
        map.put("drname", order.getDrname());
        map.put("drlevel", order.getDrLevel() + "");
        map.put("money", order.getDmoney() + "");
        map.put("dradio", order.getDradio() + "");
        map.put("dunit", order.getDunit());

        HttpSender.getInstance().send(context, ApiUrls.orderUrl, map, requestCallback, "", "", true);
    }

    public void getDeviceInfo(Context context, RequestCallback requestCallback) {
        HashMap<String, String> params = new HashMap<>();
        // MAC and IMEI come from LoginPrefs, and the rest is read live from DeviceInfo. os is
        // fixed to "2", and the loading dialog is off for this call.
        params.put("mac", LoginPrefs.getDevMac(context));
        params.put("imei", LoginPrefs.getDevImei(context));
        params.put("brand", DeviceInfo.getBrand());
        params.put("mode", DeviceInfo.getModel());
        params.put("wpi", DeviceInfo.getScreenWidth(context));
        params.put("hpi", DeviceInfo.getScreenHeight(context));
        params.put("os", "2");
        params.put("osver", DeviceInfo.getOsVersion());
        params.put("pver", DeviceInfo.getAppVersion(context));
        params.put("dpgn", context.getPackageName());
        params.put("phone", DeviceInfo.getPhoneNumber(context));
        params.put("nwk", DeviceInfo.getNetworkType(context));

        params.put("ssid", DeviceInfo.getSsid(context));
        params.put("bssid", DeviceInfo.getBssid(context));
        params.put("tzone", DeviceInfo.getTimeZone());
        HttpSender.getInstance().send(context, ApiUrls.deviceInfoUrl, params, requestCallback, "", "", false);
    }

    public void reportData(Context context, JSONObject data, RequestCallback requestCallback){
            // refer and dev are read before the try, so a null sdkCommonParams throws to the
            // caller, where GameCore.reportData catches it.
            String refer = GameCore.sdkCommonParams.refer;
            String dev =  DeviceInfo.getDeviceId(GameCore.sdkCommonParams.mContext);
        try{
            data.put("dev",dev);
            // Adds into the caller's JSONObject, which sendJson then extends further. An empty
            // refer gets the same fixed default as in signParams.
            data.put("refer","".equals(refer)?"26.10.1.1":refer);
        }catch (Exception e){
            e.printStackTrace();
        }
        HttpSender.getInstance().sendJson(context, ApiUrls.dataUrl, data, requestCallback,false);
    }
}
