/*
 * Logs users in against the SDK's server: a channel's user through the token-verify address, or
 * an account typed on the SDK's own login screen. A reply stores the user (LoginPrefs, CoreData,
 * the accounts saved on this device) and tells the game login(0, token). A refused login never
 * reaches here: HttpRequestTask shows the server's message instead.
 */
package com.fenterex.lib.moudle.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.core.LSResultListener;
import com.fenterex.lib.http.ApiRequests;
import com.fenterex.lib.http.RequestCallback;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.moudle.login.view.LoginRegisterActivity;
import com.fenterex.lib.navigation.PageNavigator;
import com.fenterex.lib.utils.AccountStore;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.prefs.LoginPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    /**
     * Created lazily under the class lock; the instance keeps no state of its own, so each call
     * only routes to ApiRequests.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Opens the SDK's login screen in login mode; the login itself happens later through
     * loginAccount.
     */
    public void showLogin(Context context) {
        PageNavigator.openLoginRegister(context, LoginRegisterActivity.LOGIN_TYPE);
    }

    /**
     * Verifies a channel login: pdata holds the channel's user, ptoken its token.
     */
    public void loginPlatformUser(Context context, String pdata, String ptoken, LSResultListener listener) {
        // Passes "" as the password, so onLogin stores an empty password and leaves the device's
        // saved-account list alone.
        ApiRequests.getInstance().bindAccount(context, pdata, ptoken, loginReply(context, "", listener));
    }

    public void loginAccount(Context context, String account, String password, LSResultListener listener) {
        // The typed password is carried into the reply handler, because the server's reply is not
        // read for it.
        ApiRequests.getInstance().loginAccount(context, account, password, loginReply(context, password, listener));
    }

    /**
     * Captures the context, password and listener, so each request's reply is handled with its own
     * values.
     */
    private RequestCallback loginReply(final Context context, final String password, final LSResultListener listener) {
        return new RequestCallback() {
            @Override
            public void callback(String data) {
                onLogin(context, data, password, listener);
            }
        };
    }

    private void onLogin(Context context, String data, String password, LSResultListener listener) {
        LSListener gameListener = CoreData.getInstance().getListener();
        LSUser user = new LSUser();
        // The reply must hold uid, token and account. If any is missing or the text is not JSON,
        // the game gets a failure code and nothing is stored.
        try {
            JSONObject reply = new JSONObject(data);
            user.setUid(reply.getString("uid"));
            user.setToken(reply.getString("token"));
            user.setAccount(reply.getString("account"));
        } catch (JSONException e) {
            Logger.w("LoginManager:登录数据异常 " + data);
            gameListener.login(LSListener.CODE_LOGIN_FAIL_EXCEPTION, "登录数据异常");
            return;
        }
        user.setPassword(password);
        // These values are stored before the game hears of the login, so later calls such as
        // ApiUrls.buildUrl already read the new uid and token.
        LoginPrefs.setUid(context, user.getUid());
        LoginPrefs.setToken(context, user.getToken());
        LoginPrefs.setAccount(context, user.getAccount());
        LoginPrefs.setPassword(context, password);
        CoreData.getInstance().setUser(user);
        CoreData.getInstance().setLogin(true);
        // Only logins with a password, which means typed ones, are added to the accounts saved on
        // this device.
        if (!TextUtils.isEmpty(password)) {
            AccountStore.saveAccount(context, user.getAccount(), password);
        }
        // The game is told first and gets the token as its message; the screen's listener is told
        // after that.
        gameListener.login(LSListener.CODE_LOGIN_SUCCSSE, user.getToken());
        // The listener may be null, and then only the game listener hears of the login.
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("uname", user.getAccount());
            bundle.putString("upwd", password);
            listener.onSuccess(bundle);
        }
    }
}
