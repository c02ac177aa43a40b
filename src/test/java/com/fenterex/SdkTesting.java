package com.fenterex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.core.GameCore;
import com.fenterex.server.SdkServer;

import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the demo start share: the settings file, the SDK's server stand-in at the
 * address it names, and waiting for replies that arrive on the main looper.
 */
public final class SdkTesting {
    private SdkTesting() {
    }

    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream("src/main/assets/ls_sdk_config.properties"), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        return settings;
    }

    public static SdkServer startServer() throws IOException {
        Properties settings = settings();
        return SdkServer.start(settings.getProperty("server"), settings.getProperty("appkey"));
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Forgets the platform and login of an earlier test; the SDK keeps them in statics.
     */
    public static void resetSdk() {
        GameCore.sdkapi = null;
        CoreData.getInstance().setContext(RuntimeEnvironment.getApplication());
        CoreData.getInstance().setLogin(false);
        CoreData.getInstance().setUser(null);
    }
}
