/*
 * Checks that FYDataLogToServer.dataActiveToServer turns a JSON event into a cached record. The
 * record adds appId, accountId, platform, appVersion, resolution and a logTime fetched over HTTP,
 * and each record is read back from the "addDataLog " lines that FYDataLogCache writes to the log.
 * setUp starts the local SDK server, builds an activity for the logger and sets the static
 * channelAccid, and each test then sets the static dataLogAppid before calling. The request runs
 * off the main thread, so each check waits with SdkTesting.waitFor until the record appears. Two
 * tests call the isNumeric and toURLEncoded helpers directly.
 */
package com.android.splus.sdk.apiinterface.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.android.splus.sdk.apiinterface.APIConstants;
import com.fenterex.SdkTesting;
import com.fenterex.server.SdkServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FYDataLogToServerTest {
    private SdkServer server;
    private Activity activity;
    private FYDataLogToServer logger;

    @Before
    public void setUp() throws Exception {
        // startServer also sends AsyncTask execution to a counting pool, so the logger's HTTP
        // request really runs and its reply reaches the main looper.
        server = SdkTesting.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        logger = new FYDataLogToServer(activity);
        // A static field, so it carries into every test; the record's accountId must equal it.
        FYDataLogCache.channelAccid = "acc9";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRecordOfTheParamsDeviceAndServerTimeIsCached() {
        FYDataLogCache.dataLogAppid = "1000009";
        // In seconds, like the server's clock, so the record's logTime can be no lower than this.
        long before = System.currentTimeMillis() / 1000;
        logger.dataActiveToServer("{\"event\":\"login\",\"roleId\":\"r1\"}");
        SdkTesting.waitFor(() -> records().size() == 1);
        JSONObject record = records().get(0);
        assertEquals("login", record.getString("event"));
        assertEquals("r1", record.getString("roleId"));
        assertEquals("1000009", record.getString("appId"));
        assertEquals("acc9", record.getString("accountId"));
        assertEquals(activity.getPackageName() + "_1.0.0", record.getString("platform"));
        assertEquals("1.0.0", record.getString("appVersion"));
        // Height comes first: a display 1280 pixels high and 720 wide is expected as "1280*720".
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels + "*"
                + activity.getResources().getDisplayMetrics().widthPixels, record.getString("resolution"));
        String logTime = record.getString("logTime");
        assertTrue(Long.parseLong(logTime) >= before);
        // The logTime must equal the body NetHttpUtil logged for its GET of /time, which shows the
        // time comes from the server and not from the device clock.
        assertTrue(ShadowLog.getLogsForTag("NetHttpUtil").stream().anyMatch(
                item -> item.msg.equals("getHttpGet url=http://127.0.0.1:18080/time body=" + logTime)));
    }

    @Test
    public void aServerTimeEndingInANewlineIsKept() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer timeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        timeServer.createContext("/time", exchange -> {
            byte[] reply = "1700000000\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        timeServer.start();
        String timeUrl = APIConstants.DATA_LOG_URL_TIME;
        // The time URL is a static, so it is swapped here and restored in finally to keep later
        // tests on the default server.
        APIConstants.DATA_LOG_URL_TIME = "http://127.0.0.1:" + timeServer.getAddress().getPort() + "/time";
        try {
            FYDataLogCache.dataLogAppid = "1000009";
            logger.dataActiveToServer("{\"event\":\"login\"}");
            SdkTesting.waitFor(() -> records().size() == 1);
            // The reply ended in a newline, yet the record holds just the digits.
            assertEquals("1700000000", records().get(0).getString("logTime"));
        } finally {
            APIConstants.DATA_LOG_URL_TIME = timeUrl;
            timeServer.stop(0);
        }
    }

    @Test
    public void onlyAnAppidOf1000009OrMoreMayLog() {
        // One below the threshold, an empty string and null; none of these calls may leave a
        // record.
        for (String appid : new String[]{"1000008", "", null}) {
            FYDataLogCache.dataLogAppid = appid;
            logger.dataActiveToServer("{\"n\":\"refused\"}");
        }
        FYDataLogCache.dataLogAppid = "1000010";
        logger.dataActiveToServer("{\"n\":\"allowed\"}");
        SdkTesting.waitFor(() -> !records().isEmpty());
        // Exactly one record, and it is the allowed one, so none of the three refused calls had
        // left a record by then.
        assertEquals(1, records().size());
        assertEquals("allowed", records().get(0).getString("n"));
    }

    @Test
    public void isNumericAcceptsOnlyDigits() {
        assertTrue(logger.isNumeric("1700000000"));
        // An empty string counts as numeric, since it has no character that fails.
        assertTrue(logger.isNumeric(""));
        assertFalse(logger.isNumeric("12a"));
        assertFalse(logger.isNumeric("1700000000\n"));
        assertFalse(logger.isNumeric("-1"));
    }

    @Test
    public void toURLEncodedIsLowerCaseUtf8FormEncoding() {
        assertEquals("", logger.toURLEncoded(null));
        assertEquals("", logger.toURLEncoded(""));
        // Letters are lower-cased too: "A" becomes "a", the space "+" and "/" becomes "%2f".
        assertEquals("a+b%2f", logger.toURLEncoded("A b/"));
        // Each of the two characters is three UTF-8 bytes, giving six escapes, and "=" becomes
        // "%3d".
        assertEquals("%e8%a7%92%e8%89%b2%3d1", logger.toURLEncoded("角色=1"));
    }

    /**
     * Rebuilt from the log on each call so that waitFor sees new records; the "addDataLog " prefix
     * is cut off and the rest parsed as JSON, in log order.
     */
    private static List<JSONObject> records() {
        List<JSONObject> records = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FYDataLogCache")) {
            if (item.msg.startsWith("addDataLog ")) {
                records.add(JSONObject.parseObject(item.msg.substring("addDataLog ".length())));
            }
        }
        return records;
    }
}
