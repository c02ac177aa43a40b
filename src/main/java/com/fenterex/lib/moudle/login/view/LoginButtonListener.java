/*
 * Routes clicks from the login view's four buttons to the owner's action handler, matching the
 * clicked view by reference against the owner's button fields; the login button first checks the
 * length of the typed password.
 */
package com.fenterex.lib.moudle.login.view;

import android.text.TextUtils;
import android.view.View;

import com.fenterex.lib.utils.ToastUtil;

class LoginButtonListener implements View.OnClickListener {
   final LoginView owner;
   
   LoginButtonListener(LoginView loginview) {
       owner = loginview;
   }

   @Override
   public void onClick(View view) {
       if(view == owner.registerButton) {
           owner.refreshPendingAccount();
           if(owner.pendingAccount != null)
               owner.actions.handleTypeAction(owner.pendingAccount, LoginRegisterActivity.LOGIN_TYPE);
           return;
       }
       if(view == owner.loginButton) {
           String s = owner.passwordInput.getText().toString();
           // Accepts 6 to 20 characters inclusive: a 5-character entry such as abc12 shows the
           // toast, while abc123 is passed on to handlePassword.
           if(TextUtils.isEmpty(s) || s.length() < 6 || s.length() > 20) {
               ToastUtil.toast(owner.getContext(), "\u8BF7\u8F93\u5165" + 6 + "~" + 20 + "\u4F4D\u7684\u5B57\u6BCD\u6216\u6570\u5B57\u4F5C\u4E3A\u5BC6\u7801");
           } else {
            	 owner.actions.handlePassword(owner.passwordInput);
           }
            
            return;
        }
        if(view == owner.forgetButton) {
           owner.actions.handleFirstAction();
            return;
        }
        if(view == owner.switchButton) {
           owner.actions.handleSecondAction();
            return;
        }
    }
}
