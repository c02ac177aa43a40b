/*
 * Handles a tap on a dropdown row: closes the popup and copies that account's name and password
 * into the two login fields.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.fenterex.lib.utils.Logger;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountDropdown owner;
	final EditText accountInput;
	final EditText passwordInput;
	
	AccountItemClickListener(AccountDropdown dropdown, EditText account, EditText password) {
		owner = dropdown;
	    accountInput = account;
	    passwordInput = password;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.popupWindow != null) {
	        owner.popupWindow.dismiss();
	    }

	    // position indexes owner.accountList, the same list handed to the adapter, so rows and
	    // entries line up.
	    Logger.w("---initPopWindows---uid=" + owner.accountList.get(position).getAccount());
	    accountInput.setText(owner.accountList.get(position).getAccount());
	    passwordInput.setText(owner.accountList.get(position).getPassword());
	    // Text is vertically centred after filling, as AccountResultListener also does.
	    accountInput.setGravity(Gravity.CENTER_VERTICAL);
	    passwordInput.setGravity(Gravity.CENTER_VERTICAL);
	}

}
