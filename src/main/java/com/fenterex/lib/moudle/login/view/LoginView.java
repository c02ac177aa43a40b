/*
 * The login form: account and password fields, the login button, the quick-login button that
 * logs in with the last account saved on this device (pendingAccount), the forgot-password link
 * and the arrow that drops down the saved accounts. LoginButtonListener routes their clicks to
 * the owning activity's actions.
 */
package com.fenterex.lib.moudle.login.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.utils.AccountStore;
import com.fenterex.lib.utils.ResourceUtil;

import java.util.List;

public class LoginView extends LinearLayout {
    final LoginRegisterActivity actions;
    View accountLayout;
    EditText accountInput;
    EditText passwordInput;
    View loginButton;
    View registerButton;
    View forgetButton;
    ImageView switchButton;
    LSUser pendingAccount;

    public LoginView(LoginRegisterActivity activity) {
        super(activity);
        actions = activity;
        LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "ls_view_login"), this);
        accountLayout = findViewByName("ls_account_layout");
        accountInput = (EditText) findViewByName("edit_login_account");
        passwordInput = (EditText) findViewByName("edit_login_pwd");
        loginButton = findViewByName("btn_login");
        registerButton = findViewByName("btn_login_go_register");
        forgetButton = findViewByName("text_login_forgot_pwd");
        switchButton = (ImageView) findViewByName("ls_img_account_more");

        refreshPendingAccount();

        LoginButtonListener listener = new LoginButtonListener(this);
        loginButton.setOnClickListener(listener);
        registerButton.setOnClickListener(listener);
        forgetButton.setOnClickListener(listener);
        switchButton.setOnClickListener(listener);
    }

    /**
     * Takes the newest account still saved, or none, so an account deleted from the dropdown is
     * not offered to quick login.
     */
    void refreshPendingAccount() {
        List<LSUser> accounts = AccountStore.getAccounts(getContext());
        pendingAccount = accounts.isEmpty() ? null : accounts.get(0);
    }

    private View findViewByName(String name) {
        return findViewById(ResourceUtil.getId(getContext(), name));
    }
}
