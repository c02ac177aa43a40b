package com.fenterex;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.core.GameCore;
import com.fenterex.server.SdkServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the demo start share: the settings file, the SDK's server stand-in at the
 * address it names, and waiting for replies that arrive on the main looper.
 */
public final class SdkTesting {
    private static final AtomicInteger requests = new AtomicInteger();

    private SdkTesting() {
    }

    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream("src/main/assets/ls_sdk_config.properties"), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        return settings;
    }

    /**
     * Starts the server stand-in and counts the SDK's requests, which run as AsyncTasks on the
     * pool, so that settle can wait for them.
     */
    public static SdkServer startServer() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            requests.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        });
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
     * Runs the main looper until every request has been answered and its reply has run there, so
     * that none is still in flight when a test stops the server.
     */
    public static void settle() {
        waitFor(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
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
