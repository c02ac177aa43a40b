package com.fenterex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenterex.SdkTesting;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.platform.SJyou;
import com.fenterex.lib.utils.DeviceInfo;
import com.fenterex.server.SdkServer;
import com.fennoria.gjqt.yxf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        SdkTesting.resetSdk();
        server = SdkTesting.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchShowsLabelsAndInitsTheChannelPlatform() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Dev:" + DeviceInfo.getDeviceId(activity), ((TextView) activity.findViewById(R.id.newIcon)).getText().toString());
        assertEquals("Refer:", ((TextView) activity.findViewById(R.id.newsTitle)).getText().toString());
        assertEquals("Version:3.0.1", ((TextView) activity.findViewById(R.id.strategyLayout)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_orderid_title).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_orderid_title1).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_qq).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_sure).isEnabled());

        SdkTesting.waitFor(() -> GameCore.sdkapi != null);
        assertTrue(GameCore.sdkapi instanceof SJyou);
        assertEquals(1, server.received("/device").size());
    }
}
