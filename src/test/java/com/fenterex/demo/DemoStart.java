/*
 * Runs the nested Screen class through JUnitCore so that Robolectric's runner sets up the Android
 * environment, then exits with status 0 on success and 1 otherwise. Screen starts the local SDK
 * server, launches MainActivity, waits until GameCore.sdkapi is set and prints the screen. It then
 * acts on each word of the start.clicks property in turn, letting replies arrive and printing
 * again after each. The server is stopped in finally whatever happens.
 */
package com.fenterex.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.fenterex.SdkTesting;
import com.fenterex.lib.core.GameCore;
import com.fenterex.server.SdkServer;
import com.fennoria.gjqt.yxf.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the demo app (MainActivity) under Robolectric with the SDK's server stand-in running and
 * prints what the screen shows. -Dstart.clicks="login pay report logout back" presses those
 * buttons in turn, printing the screen after each. Not a test: the test command does not run it.
 */
public class DemoStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        // Failures, such as a timeout or an unknown click word, are printed as stack traces.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void run() throws Exception {
            SdkServer server = SdkTesting.startServer();
            try {
                ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
                MainActivity activity = controller.get();
                SdkTesting.waitFor(() -> GameCore.sdkapi != null);
                print(activity, "启动");
                // Without the property the default "" splits to one empty word, skipped below; "
                // login pay " trims and splits to "login" and "pay".
                for (String click : System.getProperty("start.clicks", "").trim().split("\\s+")) {
                    if (click.isEmpty()) {
                        continue;
                    }
                    if ("back".equals(click)) {
                        activity.onBackPressed();
                    } else if (activity.findViewById(buttonId(click)).isEnabled()) {
                        activity.findViewById(buttonId(click)).performClick();
                    } else {
                        System.out.println(click + ": 按钮不可用");
                    }
                    settle();
                    print(activity, click);
                }
            } finally {
                server.stop();
            }
        }

        /**
         * Lets the server's replies arrive for a second before the screen is printed.
         */
        private static void settle() throws InterruptedException {
            // 50 rounds of idling with 20 ms sleeps give about a second; unlike SdkTesting.settle
            // this waits a fixed time and does not count requests.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

        private static int buttonId(String click) {
            // An unknown word throws, which fails the run and gives exit status 1.
            switch (click) {
                case "login":
                    return R.id.tv_orderid_title;
                case "pay":
                    return R.id.tv_orderid_title1;
                case "logout":
                    return R.id.tv_qq;
                case "report":
                    return R.id.btn_sure;
                default:
                    throw new IllegalArgumentException("unknown button " + click);
            }
        }

        private static void print(MainActivity activity, String step) {
            System.out.println("==== " + step + " ====");
            // These three views hold the device, refer and version labels.
            for (int id : new int[]{R.id.newIcon, R.id.newsTitle, R.id.strategyLayout}) {
                System.out.println(((TextView) activity.findViewById(id)).getText());
            }
            for (int id : new int[]{R.id.tv_orderid_title, R.id.tv_orderid_title1, R.id.tv_qq, R.id.btn_sure}) {
                Button button = (Button) activity.findViewById(id);
                System.out.println("[" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
            }
            // Prints "null" when no toast has been shown.
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only while it is still showing.
            System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? "showing" : "none"));
        }
    }
}
