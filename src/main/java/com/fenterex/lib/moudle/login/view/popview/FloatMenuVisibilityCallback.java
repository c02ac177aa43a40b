/*
 * Forwards ProgressWebView callbacks to FloatMenuActivity: the back button's visibility, the page
 * title, and a flag the next back-button click uses to return to the first tab; closeWeb is
 * ignored.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.view.View;

import com.fenterex.lib.views.weidgets.ProgressWebView.ViewVisibilityCallback;

class FloatMenuVisibilityCallback implements ViewVisibilityCallback {
	final FloatMenuActivity activity;
	
	FloatMenuVisibilityCallback(FloatMenuActivity floatmenuactivity) {
		activity = floatmenuactivity;
	}

	@Override
	public void backToHome() {
		activity.backToHomeRequested = true;
	}

	@Override
	public void closeWeb() {
		// do nothing
	}

	@Override
	public void getWebTitle(String title) {
		activity.setWebTitle(title);	
	}

	@Override
	public void setGone() {
		activity.backButton.setVisibility(View.GONE);
	}

	@Override
	public void setVisible() {
		activity.backButton.setVisibility(View.VISIBLE);
	}
}
