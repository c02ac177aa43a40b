/*
 * Drives the demo MainActivity and LSCore under Robolectric against the local SDK server, checking
 * init, login, pay, report, logout, exit and lifecycle forwarding. setUp clears the SDK's static
 * state before starting the server. tearDown waits with SdkTesting.settle until no request is in
 * flight before stopping it. Calls into the channel SDK are read back as log lines under the tag
 * "Sjyx", and what reached the server is read as JSON bodies from server.received(path). Init
 * counts as done once GameCore.sdkapi is set, and login once the pay button is enabled.
 */
package com.fenterex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenterex.RecordingListener;
import com.fenterex.SdkTesting;
import com.fenterex.lib.CoreData;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.moudle.init.SdkConfig;
import com.fenterex.lib.moudle.login.LoginManager;
import com.fenterex.lib.platform.CorePlatform;
import com.fenterex.lib.platform.SJyou;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.fenterex.server.SdkServer;
import com.fennoria.gjqt.yxf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SdkServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The SDK keeps platform and login in statics, so without this one test's login would
        // carry into the next.
        SdkTesting.resetSdk();
        server = SdkTesting.startServer();
    }

    @After
    public void tearDown() {
        SdkTesting.settle();
        // Null when a test has already stopped the server itself.
        if (server != null) {
            server.stop();
        }
    }

    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        SdkTesting.waitFor(() -> GameCore.sdkapi != null);
        return controller;
    }

    private void login() {
        activity.findViewById(R.id.tv_orderid_title).performClick();
        SdkTesting.waitFor(() -> activity.findViewById(R.id.tv_orderid_title1).isEnabled());
    }

    private static List<String> channelCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sjyx")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static void waitForToast(String text) {
        SdkTesting.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void launchShowsLabelsAndInitsTheChannelPlatform() {
        launch();

        assertEquals("Dev:" + DeviceInfo.getDeviceId(activity), ((TextView) activity.findViewById(R.id.newIcon)).getText().toString());
        assertEquals("Refer:", ((TextView) activity.findViewById(R.id.newsTitle)).getText().toString());
        assertEquals("Version:3.0.1", ((TextView) activity.findViewById(R.id.strategyLayout)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_orderid_title).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_orderid_title1).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_qq).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_sure).isEnabled());
        assertTrue(GameCore.sdkapi instanceof SJyou);
        // Launch sends exactly one request to /device.
        assertEquals(1, server.received("/device").size());
    }

    @Test
    public void initReportsSuccessThroughTheChannelOrLocallyWithoutNetwork() {
        // A plain Activity, so only LSCore's init runs, without the demo screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();
        LSCore.getInstance().addCallback(listener);
        // The refer stored before init becomes the channel id.
        LoginPrefs.setRefer(host, "ch01");
        LSCore.getInstance().init(host);
        SdkTesting.waitFor(() -> GameCore.sdkapi != null);
        assertTrue(GameCore.sdkapi instanceof SJyou);
        assertEquals(Arrays.asList("init 0"), listener.calls);
        assertEquals("ch01", CoreData.getInstance().getChannelId());

        // Cleared so that the waitFor below notices the second init.
        GameCore.sdkapi = null;
        // With no active network the second init ends on CorePlatform instead of SJyou and still
        // reports "init 0"; it sends nothing to /device, which stays at one request.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LSCore.getInstance().init(host);
        SdkTesting.waitFor(() -> GameCore.sdkapi != null);
        assertTrue(GameCore.sdkapi instanceof CorePlatform);
        assertEquals(Arrays.asList("init 0", "init 0"), listener.calls);
        assertEquals(1, server.received("/device").size());
    }

    @Test
    public void loginVerifiesTheChannelTokenAndEnablesTheButtons() {
        launch();
        login();

        assertTrue(CoreData.getInstance().isLogin());
        // The token saved in prefs is the one the logged-in user holds, and a uid was saved too.
        assertEquals(LoginPrefs.getToken(activity), CoreData.getInstance().getUser().getToken());
        assertFalse(LoginPrefs.getUid(activity).isEmpty());
        assertTrue(activity.findViewById(R.id.tv_qq).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_sure).isEnabled());
        assertEquals(1, server.received("/verify").size());
    }

    @Test
    public void refusedTokenShowsTheServersMessageAndLogsNobodyIn() {
        launch();
        // The server refuses the "forged" token, so the toast carries its message and no user is
        // logged in.
        LoginManager.getInstance().loginPlatformUser(activity, "{\"puid\":\"sj1\",\"puname\":\"guest\"}", "forged", null);

        waitForToast("登录验证失败");
        assertFalse(CoreData.getInstance().isLogin());
        assertFalse(activity.findViewById(R.id.tv_orderid_title1).isEnabled());
    }

    @Test
    public void payBeforeLoginStartsLoginThenPaysThroughTheChannelUnpaid() {
        launch();
        LSOrder order = new LSOrder();
        order.setDoid("cp_oid_1");
        LSCore.getInstance().pay(activity, order);
        // The toast is shown at once, before any request; login then starts by itself, and the pay
        // button is enabled when it ends.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        SdkTesting.waitFor(() -> activity.findViewById(R.id.tv_orderid_title1).isEnabled());

        activity.findViewById(R.id.tv_orderid_title1).performClick();
        // The channel reports the payment as unpaid, so the order ends in the failure toast.
        waitForToast("支付失败");
        // The order posted to /order carries money "100.0", though the test set only the doid.
        assertEquals("100.0", server.received("/order").get(0).getString("money"));
        // The SDK gives the order a dosn starting with "LS", and the channel's billNo is the
        // order's doid.
        assertTrue(CoreData.getInstance().getOrder().getDosn().startsWith("LS"));
        assertTrue(channelCalls().toString().contains("payment billNo=" + CoreData.getInstance().getOrder().getDoid()));
    }

    @Test
    public void reportReachesTheChannelAndTheServerWithCommonFields() {
        launch();
        login();
        activity.findViewById(R.id.btn_sure).performClick();
        SdkTesting.waitFor(() -> server.received("/data").size() == 1);

        JSONObject body = server.received("/data").get(0);
        // eid 31 plus the common fields; time must match the value held in
        // GameCore.sdkCommonParams.
        assertEquals(31, body.getIntValue("eid"));
        assertEquals(DeviceInfo.getDeviceId(activity), body.getString("dev"));
        assertEquals("26.10.1.1", body.getString("refer"));
        assertEquals("3.0.1", body.getString("sver"));
        assertEquals(LoginPrefs.getUid(activity), body.getString("uid"));
        assertEquals(GameCore.sdkCommonParams.time, body.getString("time"));
        // The channel also sees a createRole scene for role 1001.
        assertTrue(channelCalls().toString().contains("scene=createRole roleId=1001"));
    }

    @Test
    public void logoutClearsTheLoginFlag() {
        launch();
        login();
        activity.findViewById(R.id.tv_qq).performClick();

        // The flag is cleared at once, while the success toast arrives later.
        assertFalse(CoreData.getInstance().isLogin());
        SdkTesting.waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backEndsInExitByEachRoute() throws Exception {
        launch();
        RecordingListener listener = new RecordingListener();
        LSCore.getInstance().addCallback(listener);

        activity.onBackPressed();
        // First route: the SDK's own exit dialog, whose button is found by resource name through
        // ResourceUtil.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_exit_game")).performClick();
        assertEquals(Arrays.asList("exit"), listener.calls);

        Properties settings = SdkTesting.settings();
        // Second route: with usePlatformExit set to "1" in a fresh GameData, back goes straight to
        // the channel's exit with no dialog, and "exit" is logged under "Sjyx".
        settings.setProperty("usePlatformExit", "1");
        SdkConfig.gameData = new GameData(settings);
        activity.onBackPressed();
        assertEquals(Arrays.asList("exit", "exit"), listener.calls);
        assertTrue(channelCalls().contains("exit"));

        // Third route: with login code "1", back shows an AlertDialog, and confirming it reaches
        // exit only later, so the test waits for the third call.
        LoginPrefs.setLoginCode(activity, "1");
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SdkTesting.waitFor(() -> listener.calls.size() == 3);
        assertEquals("exit", listener.last());
    }

    @Test
    public void lifecycleCallsReachTheChannelSdk() {
        ActivityController<MainActivity> controller = launch();
        // Cleared so the list below holds only the calls made from here on.
        ShadowLog.clear();
        controller.pause().stop().restart().start().resume().newIntent(new Intent("again"));
        // RESULT_OK is -1, which is how it appears in the expected log line.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        // The log spells "onstop" in lower case, and destroy yields both onDestroy and
        // applicationDestroy.
        assertEquals(Arrays.asList("onPause", "onstop", "onRestart", "onResume", "onNewIntent intent=Intent { act=again }",
                "onActivityResult requestCode=7 resultCode=-1", "onPause", "onstop", "onDestroy", "applicationDestroy"), channelCalls());
    }

    @Test
    public void unreachableServerShowsAFailureMessage() {
        // Stopped before launch, and set to null so that tearDown does not stop it again.
        server.stop();
        server = null;
        Robolectric.buildActivity(MainActivity.class).setup();

        waitForToast("网络连接失败,请稍后重试");
        // A failed init leaves no platform set.
        assertNull(GameCore.sdkapi);
    }
}
