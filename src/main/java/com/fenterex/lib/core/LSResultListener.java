/*
 * Callback contract for account results: success bundle, failure code and message, credential
 * refresh and view refresh.
 */
package com.fenterex.lib.core;

import android.os.Bundle;

public interface LSResultListener {
	public void refreshAccountInfo(String account, String pwd);
	
	public void onFailure(int code, String errMsg);
	
	public void onSuccess(Bundle bundle);

	public void refreshView();
}
