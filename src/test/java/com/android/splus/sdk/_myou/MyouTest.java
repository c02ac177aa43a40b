package com.android.splus.sdk._myou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.fenterex.RecordingListener;
import com.fenterex.SdkTesting;
import com.fenterex.lib.CoreData;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.platform.SJyou;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.views.weidgets.LSExitDialog;
import com.fenterex.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MyouTest {
    private final List<String> calls = new ArrayList<>();
    private SdkServer server;
    private Activity activity;
    private Myou myou;

    @Before
    public void setUp() throws Exception {
        SdkTesting.resetSdk();
        server = SdkTesting.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        myou = Myou.getInstance();
        myou.onCreate(activity);
    }

    @After
    public void tearDown() {
        SdkTesting.settle();
        server.stop();
    }

    @Test
    public void initRunsLSCoreAfterTheFrameworkAndReportsBothOutcomes() throws Exception {
        init();
        assertTrue(GameCore.sdkapi instanceof SJyou);
        assertEquals(1, server.received("/device").size());

        Properties noKey = new Properties();
        noKey.setProperty("appid", "1001");
        myou.setInitBean(new InitBean(100001, noKey));
        myou.init(activity, 1001, "", initCallBack(), true, 0);
        assertEquals("initFaile 6002 ", last());
        assertEquals(1, server.received("/device").size());
    }

    @Test
    public void loginHandsTheGameIdAndLSCoresLoginToTheFramework() throws Exception {
        init();
        login();
        JSONObject user = JSONObject.parseObject(last().substring("login ".length()));
        assertEquals("100001", user.getString("gameid"));
        assertEquals(CoreData.getInstance().getUser().getToken(), user.getString("uid"));
    }

    @Test
    public void rechargeOrdersThroughLSCoreAndAnUnpaidAnswerFails1002() throws Exception {
        init();
        login();
        myou.recharge(activity, new RechargeBean("元宝", 6.5f, 3, "三区", "r1", "角色", "12"), rechargeCallBack());
        SdkTesting.waitFor(() -> last().startsWith("recharge"));
        assertEquals("rechargeFaile 1002 ", last());
        JSONObject order = server.received("/order").get(0);
        assertTrue(order.getString("dsn").startsWith("sp100001_"));
        assertEquals("650.0", order.getString("money"));
        assertEquals("12", order.getString("drlevel"));
        assertTrue(sjyx().stream().anyMatch(line -> line.startsWith("payment ") && line.endsWith(" amount=6.5")));
    }

    @Test
    public void orderMoneyIsRoundedCentsAndAPayWithoutPlatformIsCancelled1003() throws Exception {
        myou.setInitBean(bean());
        CoreData.getInstance().setLogin(true);
        float[] money = {0.29f, 19.99f, 6f};
        float[] cents = {29f, 1999f, 600f};
        for (int i = 0; i < money.length; i++) {
            myou.rechargeByQuota(activity, new RechargeBean("元宝", money[i], 3, "三区", "r1", "角色", "7"), rechargeCallBack());
            assertEquals("rechargeFaile 1003 ", last());
            LSOrder order = CoreData.getInstance().getOrder();
            assertEquals(cents[i], order.getDmoney(), 0f);
            assertEquals(7, order.getDrLevel());
            assertEquals(order.getDoid(), order.getDext());
        }
        // A role level that is not a whole number still reaches pay, as level 0.
        calls.clear();
        myou.rechargeByQuota(activity, new RechargeBean("元宝", 6f, 3, "三区", "r1", "角色", ""), rechargeCallBack());
        assertEquals("rechargeFaile 1003 ", last());
        assertEquals(0, CoreData.getInstance().getOrder().getDrLevel());
    }

    @Test
    public void roleDataReachesTheChannelAndTheServer() throws Exception {
        init();
        myou.sendGameStatics(activity, "3", "三区", "r1", "角色", "12", "1", "", "");
        SdkTesting.waitFor(() -> server.received("/data").size() == 1);
        JSONObject data = server.received("/data").get(0);
        assertEquals(31, data.getIntValue("eid"));
        assertEquals("r1", data.getString("drid"));
        assertEquals("12", data.getString("drlevel"));
        assertTrue(sjyx().contains("setExtData extra= scene=createRole roleId=r1 roleName=角色 roleLevel=12 serverId=3 zoneName=三区 balance=0 vip=0 partyName=0"));
    }

    @Test
    public void statstypeSelectsTheSdksRoleEvent() throws Exception {
        init();
        for (String statstype : new String[]{"1", "2", "4", "3", "0"}) {
            myou.sendGameStatics(activity, "3", "三区", "r1", "角色", "12", statstype, "", "");
        }
        List<String> scenes = new ArrayList<>();
        for (String line : sjyx()) {
            if (line.startsWith("setExtData")) {
                scenes.add(line.split(" ")[2]);
            }
        }
        assertEquals(List.of("scene=createRole", "scene=enterServer", "scene=levelUp"), scenes);
    }

    @Test
    public void switchAccountLogsOutAndTheNewLoginReachesTheFramework() throws Exception {
        init();
        login();
        myou.switchAccount(activity, user -> calls.add("switched " + user));
        SdkTesting.waitFor(() -> last().startsWith("switched"));
        assertEquals(2, server.received("/verify").size());
        assertTrue(CoreData.getInstance().isLogin());
        assertEquals("100001", JSONObject.parseObject(last().substring("switched ".length())).getString("gameid"));
    }

    @Test
    public void exitAndLifecycleReachLSCore() throws Exception {
        init();
        RecordingListener game = new RecordingListener();
        LSCore.getInstance().addCallback(game);
        myou.exitSDK();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LSExitDialog);
        assertFalse(game.calls.contains("exit"));
        dialog.findViewById(ResourceUtil.getId(activity, "btn_exit_game")).performClick();
        assertEquals("exit", game.last());

        myou.onResume(activity);
        myou.onPause(activity);
        myou.onStop(activity);
        myou.onRestart(activity);
        myou.onNewIntent(new Intent());
        myou.onActivityResult(1, 2, null);
        myou.onDestroy(activity);
        List<String> channel = sjyx();
        for (String call : new String[]{"onResume", "onPause", "onstop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy"}) {
            assertTrue(call, channel.stream().anyMatch(line -> line.startsWith(call)));
        }
    }

    private void init() throws Exception {
        myou.setInitBean(bean());
        myou.init(activity, 1001, "demo_app_key", initCallBack(), true, 0);
        SdkTesting.waitFor(() -> !calls.isEmpty());
        assertEquals("initSuccess 6001", last());
    }

    private void login() {
        myou.login(activity, user -> calls.add("login " + user));
        SdkTesting.waitFor(() -> last().startsWith("login"));
    }

    private InitBean bean() throws Exception {
        Properties properties = new Properties();
        Properties settings = SdkTesting.settings();
        properties.setProperty("appid", settings.getProperty("appid"));
        properties.setProperty("appkey", settings.getProperty("appkey"));
        properties.setProperty("gameName", "demo");
        return new InitBean(Integer.valueOf(settings.getProperty("gameid")), properties);
    }

    private InitCallBack initCallBack() {
        return new InitCallBack() {
            @Override
            public void initSuccess(int code, org.json.JSONObject data) {
                calls.add("initSuccess " + code);
            }

            @Override
            public void initFaile(int code, String msg) {
                calls.add("initFaile " + code + " " + msg);
            }
        };
    }

    private RechargeCallBack rechargeCallBack() {
        return new RechargeCallBack() {
            @Override
            public void rechargeSuccess(org.json.JSONObject userModel) {
                calls.add("rechargeSuccess " + userModel);
            }

            @Override
            public void rechargeFaile(int code, String msg) {
                calls.add("rechargeFaile " + code + " " + msg);
            }
        };
    }

    private String last() {
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
    }

    private static List<String> sjyx() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sjyx")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
