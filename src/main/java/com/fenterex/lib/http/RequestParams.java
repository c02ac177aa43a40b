/*
 * Assembles request payloads. String maps are copied, stamped with refer, sver, dev and time, and
 * serialized to JSON, while JSON bodies get sver, uid and time added in place. All values come
 * from GameCore.sdkCommonParams, read without a null check, so it must be set before any request
 * is built.
 */
package com.fenterex.lib.http;

import android.content.Context;
import android.text.TextUtils;

import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.JsonUtil;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
    public static HashMap<String, String> withDefaultHeaders(HashMap<String, String> baseMap) {
        HashMap<String, String> result = new HashMap<>();
        // An entry in baseMap with the key http_type replaces this default.
        result.put("http_type", "rastar_na_android");

        if (baseMap != null) {
            for (Map.Entry<String, String> entry : baseMap.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    public static String buildQuery(HashMap<String, String> baseMap, String encryptKey, String vector) {
        // Copying first keeps signParams, which writes into its argument, from changing the
        // caller's map.
        HashMap<String, String> result = new HashMap<>();
        if (baseMap != null) {
            for (Map.Entry<String, String> entry : baseMap.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return signParams(result, encryptKey, vector);
    }

    /**
     * Writes into and returns the same JSONObject; if a put throws, the remaining fields are
     * skipped and the object is returned as it stands.
     */
    public static JSONObject attachCommonFields(JSONObject baseParams) {
        Context mContext = GameCore.sdkCommonParams.mContext;
        String time = GameCore.sdkCommonParams.time;

        String sver = GameCore.getSDKVersion();
        String uid = LoginPrefs.getUid(mContext);
        try {
            baseParams.put("sver", sver);
            baseParams.put("uid",uid);
            baseParams.put("time",time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseParams;
    }

    public static String signParams(HashMap<String, String> params, String encryptKey, String vector) {
        String refer = GameCore.sdkCommonParams.refer;
        String dev = DeviceInfo.getDeviceId(GameCore.sdkCommonParams.mContext);
        String time = GameCore.sdkCommonParams.time;
        String sver = GameCore.getSDKVersion();

        // Common fields go in last, replacing caller entries with the same keys. An empty refer
        // becomes the fixed default, while a null one is stored as null.
        params.put("refer","".equals(refer)?"26.10.1.1":refer);
        params.put("sver",sver);
        params.put("dev",dev);
        params.put("time",time);
        return JsonUtil.toJson(params);
    }

    public static void logRequest(String url, HashMap<String, String> headers, String param, String... strings) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            sb.append("request url -> " + url + "\n");
        }
        sb.append("param -> " + param);
        Logger.d("请求打印结果:" + sb.toString());
    }
}
