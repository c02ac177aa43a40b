/*
 * Checks that the JrttLogUtil singleton passes events to the analytics layer, seen as log lines
 * under the tag "AppLog", only after setOff(true); after setOff(false) the same calls log nothing.
 */
package com.android.splus.sdk.apiinterface.jrttlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JrttLogUtilTest {

    @Test
    public void eventsReachTheAnalyticsServiceOnlyWhenSwitchedOn() {
        Context context = RuntimeEnvironment.getApplication();
        JrttLogUtil log = JrttLogUtil.getInstance();
        log.setOff(false);
        sendAll(log, context);
        // Nothing was logged, so the first round sent no event at all.
        assertTrue(appLog().isEmpty());

        log.setOff(true);
        sendAll(log, context);
        // The first word of each line is the event name; setDebug heads the list though sendAll
        // never calls it, so it comes with initAppLog.
        List<String> events = appLog().stream().map(line -> line.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("setDebug", "init", "setLogin", "setRegister", "setUpdateLevel", "setCheckout", "setPurchase"), events);
        // init carries the channel, app name and aid exactly as sendAll passed them.
        assertTrue(appLog().contains("init channel=ch1 appName=game aid=42"));
        assertTrue(appLog().contains("setUpdateLevel level=5"));
    }

    private static void sendAll(JrttLogUtil log, Context context) {
        log.initAppLog(context, "ch1", "game", "42");
        log.setLogin();
        log.setRegister();
        log.setUpdateLevel("5");
        log.setCheckout("gold", "元宝", "p1", 2, true, "60");
        log.setPurchase("gold", "元宝", "p1", "alipay", "6.0");
    }

    private static List<String> appLog() {
        return ShadowLog.getLogsForTag("AppLog").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
