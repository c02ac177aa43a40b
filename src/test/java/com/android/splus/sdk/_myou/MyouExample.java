package com.android.splus.sdk._myou;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.fenterex.SdkTesting;
import com.fenterex.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Plays the SDK framework's part with the plug-in Myou under Robolectric, with the SDK's server
 * stand-in running: getInstance, onCreate, setInitBean, init, then login, printing each callback
 * the framework receives. Not a test: the test command does not run it.
 */
public class MyouExample {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Framework.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Framework {
        private final List<String> received = new ArrayList<>();

        @Test
        public void run() throws Exception {
            SdkServer server = SdkTesting.startServer();
            try {
                Properties settings = SdkTesting.settings();
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                Myou myou = Myou.getInstance();
                myou.onCreate(activity);
                Properties properties = new Properties();
                properties.setProperty("appid", settings.getProperty("appid"));
                properties.setProperty("appkey", settings.getProperty("appkey"));
                properties.setProperty("gameName", "demo");
                myou.setInitBean(new InitBean(Integer.valueOf(settings.getProperty("gameid")), properties));
                myou.init(activity, Integer.valueOf(settings.getProperty("appid")), settings.getProperty("appkey"), new InitCallBack() {
                    @Override
                    public void initSuccess(int code, JSONObject data) {
                        print("initSuccess " + code + " " + data);
                    }

                    @Override
                    public void initFaile(int code, String msg) {
                        print("initFaile " + code + " " + msg);
                    }
                }, true, 0);
                SdkTesting.waitFor(() -> !received.isEmpty());
                myou.login(activity, new LoginCallBack() {
                    @Override
                    public void loginSuccess(JSONObject userModel) {
                        print("loginSuccess " + userModel);
                    }
                });
                SdkTesting.waitFor(() -> received.size() > 1);
            } finally {
                server.stop();
            }
        }

        private void print(String line) {
            received.add(line);
            System.out.println(line);
        }
    }
}
