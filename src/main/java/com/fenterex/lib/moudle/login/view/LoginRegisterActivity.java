/*
 * The SDK's own login screen. It shows a LoginView and does what its controls ask: log in with
 * the typed account or the last saved one, open the password page, or drop down the accounts
 * saved on this device. A successful login closes the screen.
 */
package com.fenterex.lib.moudle.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.core.LSResultListener;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.moudle.login.LoginManager;
import com.fenterex.lib.moudle.login.view.popview.AccountDropdown;
import com.fenterex.lib.navigation.PageNavigator;

public class LoginRegisterActivity extends Activity {
    public static final String KEY_VIEW_TYPE = "key_view_type";
    public static final int LOGIN_TYPE = 1;

    private LoginView loginView;
    private AccountDropdown accountDropdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginView = new LoginView(this);
        setContentView(loginView);
        accountDropdown = new AccountDropdown(this);
    }

    void handlePassword(EditText passwordInput) {
        login(loginView.accountInput.getText().toString(), passwordInput.getText().toString());
    }

    void handleTypeAction(LSUser account, int viewType) {
        login(account.getAccount(), account.getPassword());
    }

    void handleFirstAction() {
        PageNavigator.openWebView(this, "找回密码", ApiUrls.forgotPasswordUrl);
    }

    void handleSecondAction() {
        accountDropdown.toggle(loginView.accountLayout, loginView.accountInput, loginView.passwordInput,
                loginView.switchButton, loginView.accountLayout);
    }

    private void login(String account, String password) {
        LoginManager.getInstance().loginAccount(this, account, password, new LSResultListener() {
            @Override
            public void refreshAccountInfo(String account, String pwd) {
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }

            @Override
            public void onSuccess(Bundle bundle) {
                finish();
            }

            @Override
            public void refreshView() {
            }
        });
    }
}
