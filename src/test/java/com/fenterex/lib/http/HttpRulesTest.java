/*
 * Checks how the HTTP layer builds request parameters and handles replies, with no live server.
 * setUp puts fixed common parameters (a set time and an empty refer) on GameCore before each test,
 * so every query built afterwards carries known values. reply pushes a canned body straight into a
 * task's post-execute step, and received collects every payload the task passes to its callback.
 */
package com.fenterex.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenterex.SdkTesting;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.http.cipher.CryptoCipher;
import com.fenterex.lib.model.SDKCommonParams;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.prefs.LoginPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() {
        SdkTesting.resetSdk();
        SDKCommonParams params = new SDKCommonParams();
        params.mContext = context;
        params.time = "1700000000";
        params.refer = "";
        GameCore.sdkCommonParams = params;
    }

    private void reply(String body) {
        // The address is never contacted: the body goes directly to onPostExecuteCompat, so only
        // the reply handling runs, and each payload it hands on is appended to received.
        new HttpRequestTask(HttpHelper.METHOD_POST, "http://127.0.0.1:1/x", "{}", received::add, null).onPostExecuteCompat(body);
    }

    @Test
    public void requestParamsAddTheCommonFieldsOverTheCallersOwn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "u1");
        map.put("time", "1");
        // The caller's time of 1 is replaced by the common time from setUp, while uid passes
        // through unchanged.
        JSONObject query = JSON.parseObject(RequestParams.buildQuery(map, "", ""));
        assertEquals("u1", query.getString("uid"));
        assertEquals("1700000000", query.getString("time"));
        assertEquals("26.10.1.1", query.getString("refer"));
        assertEquals("3.0.1", query.getString("sver"));
        assertEquals(DeviceInfo.getDeviceId(context), query.getString("dev"));
        // buildQuery leaves the caller's map untouched; the override exists only in the returned
        // JSON.
        assertEquals("1", map.get("time"));

        // refer is read from GameCore on each build, so a later change shows up in the next query.
        GameCore.sdkCommonParams.refer = "r7";
        assertEquals("r7", JSON.parseObject(RequestParams.buildQuery(map, "", "")).getString("refer"));

        LoginPrefs.setUid(context, "10001");
        org.json.JSONObject body = RequestParams.attachCommonFields(new org.json.JSONObject());
        assertEquals("3.0.1", body.optString("sver"));
        assertEquals("10001", body.optString("uid"));
        assertEquals("1700000000", body.optString("time"));
    }

    @Test
    public void replyDataIsDecryptedOrHandedOnAsSentWhenItIsNotCipherText() throws Exception {
        reply("{\"code\":0,\"message\":\"ok\",\"data\":\"" + new CryptoCipher().encrypt("{\"uid\":\"7\"}") + "\"}");
        reply("{\"code\":0,\"message\":\"ok\",\"data\":\"plain\"}");

        // The order follows the calls: the cipher text arrives as the decrypted JSON and the plain
        // value arrives unchanged.
        assertEquals("[{\"uid\":\"7\"}, plain]", received.toString());
    }

    @Test
    public void failureReplyShowsItsMessageAndSkipsTheCallback() {
        reply("{\"code\":2,\"message\":\"密码错误\",\"data\":\"\"}");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // A request to a port nothing listens on yields a reply handled as a network failure, with
        // its own toast; neither failure reaches the callback.
        reply(HttpHelper.requestWithBody("http://127.0.0.1:1/login", "{}"));
        assertEquals("网络连接失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());
    }
}
