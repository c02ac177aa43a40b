/*
 * Callback handed to the account list adapter that writes results back into the login fields and
 * can reveal the anchor view; the adapter decides which events call each method.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.fenterex.lib.core.LSResultListener;
import com.fenterex.lib.utils.Logger;

class AccountResultListener implements LSResultListener {
	final AccountDropdown owner;
	final EditText accountInput;
	final EditText passwordInput;
	final View anchorView;
	
	AccountResultListener(AccountDropdown dropdown, EditText account, EditText password, View view) {
		owner = dropdown;
		accountInput = account;
		passwordInput = password;
		anchorView = view;
	}
	
	@Override
	public void onFailure(int code, String message) {
		// A failure clears both fields.
		accountInput.setText("");
		passwordInput.setText("");
	}

	@Override
	public void onSuccess(Bundle infos) {
		Logger.w("\u70B9\u51FB\u4E86\u4E0B\u62C9\u5E10\u53F7");
		Logger.w("uname=" + infos.getString("uname"));
		// Reads name and password from the bundle keys uname and upwd; a missing key yields null,
		// which setText shows as empty text.
		accountInput.setText(infos.getString("uname"));
		passwordInput.setText(infos.getString("upwd"));
		accountInput.setGravity(Gravity.CENTER_VERTICAL);
		passwordInput.setGravity(Gravity.CENTER_VERTICAL);
	}

	@Override
	public void refreshAccountInfo(String account, String password) {
		Logger.w("\u5237\u65b0\u767B\u5F55\u4FE1\u606F");
		accountInput.setText(account);
		passwordInput.setText(password);
	}

	@Override
	public void refreshView() {
		// Makes the anchor view given to the dropdown visible again.
		anchorView.setVisibility(View.VISIBLE);
	}
}
