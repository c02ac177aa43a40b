/*
 * Hosts a left-aligned, title-less menu window with three tabs whose pages all load in one
 * ProgressWebView. onCreate builds the views and selects the tab saved in LoginPrefs; selectTab
 * saves each new choice back there, swaps icons and label colours and loads the tab's URL. A
 * FloatMenuVisibilityCallback lets the web view show or hide the back button, set the title and
 * ask for a return to the first tab on the next back-button click. While the window is open
 * GlobalState.floatMenuShowing is true and FloatView.isShown is false; finish and onDestroy reset
 * them.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.model.GlobalState;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.fenterex.lib.views.weidgets.ProgressWebView;

public class FloatMenuActivity extends Activity implements View.OnClickListener {
	/**
	 * Package-visible so FloatMenuVisibilityCallback can show or hide it.
	 */
	View backButton;
	private ProgressWebView webView;
	private TextView titleText;

	private ImageView userIcon, giftIcon, moreIcon;
	private View userLayout, giftLayout, moreLayout;
	private TextView userLabel, giftLabel, moreLabel;

	private String selectedColor = "#FF5A00", normalColor = "#939393";

	public int currentTab = 1;// 1-我的 2-礼包 3-更多
	private String currentUrl;


	private void initViews() {
		backButton = findViewById(ResourceUtil.getId(this, "img_webview_back"));
		webView = (ProgressWebView) findViewById(ResourceUtil.getId(this, "webview_common_my"));
		titleText = (TextView) findViewById(ResourceUtil.getId(this, "text_webview_title"));
		userIcon = (ImageView) findViewById(ResourceUtil.getId(this, "img_float_menu_user"));
		giftIcon = (ImageView) findViewById(ResourceUtil.getId(this, "img_float_menu_gift"));
		moreIcon = (ImageView) findViewById(ResourceUtil.getId(this, "img_float_menu_more"));
		userLabel = (TextView) findViewById(ResourceUtil.getId(this, "text_float_menu_user"));
		giftLabel = (TextView) findViewById(ResourceUtil.getId(this, "text_float_menu_gift"));
		moreLabel = (TextView) findViewById(ResourceUtil.getId(this, "text_float_menu_more"));
		userLayout = findViewById(ResourceUtil.getId(this, "layout_float_menu_user"));
		giftLayout = findViewById(ResourceUtil.getId(this, "layout_float_menu_gift"));
		moreLayout = findViewById(ResourceUtil.getId(this, "layout_float_menu_more"));
		userIcon.setImageResource(resolveResourceId("ls_icon_float_user_selected"));
		userLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		webView.setViewVisibility(new FloatMenuVisibilityCallback(this));
	}

	/**
	 * Reselecting the current tab only recolours the labels and reloads currentUrl. A different
	 * tab is saved to LoginPrefs, takes its URL from ApiUrls, swaps icons, then loads. An index
	 * outside 1 to 3 still becomes currentTab but matches no case, so icons and colours stay and
	 * the old currentUrl is reloaded.
	 */
	private void selectTab(int tabIndex) {
		if (currentTab == tabIndex) {
			if (currentTab == 1) {
				highlightUserTab();
			} else if (currentTab == 2) {
				highlightGiftTab();
			} else if (currentTab == 3) {
				highlightMoreTab();
			}
			loadUrl(currentUrl);
		} else {
			currentTab = tabIndex;
			switch (tabIndex) {
				case 1: // 我的
					LoginPrefs.setFloatState(this, 1);
					currentUrl = ApiUrls.FLOAT_USER_URL;
					userIcon.setImageResource(resolveResourceId("ls_icon_float_user_selected"));
					giftIcon.setImageResource(resolveResourceId("ls_icon_float_gift"));
					moreIcon.setImageResource(resolveResourceId("ls_icon_float_more"));
					highlightUserTab();
					break;
				case 2: // 礼包
					LoginPrefs.setFloatState(this, 2);
					currentUrl = ApiUrls.FLOAT_GIFT_URL;
					userIcon.setImageResource(resolveResourceId("ls_icon_float_user"));
					giftIcon.setImageResource(resolveResourceId("ls_icon_float_gift_selected"));
					moreIcon.setImageResource(resolveResourceId("ls_icon_float_more"));
					highlightGiftTab();
					break;
				case 3: // 更多
					LoginPrefs.setFloatState(this, 3);
					currentUrl = ApiUrls.FLOAT_MORE_URL;
					userIcon.setImageResource(resolveResourceId("ls_icon_float_user"));
					giftIcon.setImageResource(resolveResourceId("ls_icon_float_gift"));
					moreIcon.setImageResource(resolveResourceId("ls_icon_float_more_selected"));
					highlightMoreTab();
					break;
			}
			loadUrl(currentUrl);
		}

	}

	private void loadUrl(String url) {
		// Every tab load sets the clear-history flag on the web view before asking it to load the
		// URL.
		webView.setNeedClearHistory(true);
		webView.setWebViewLoadUrl(url);
	}

	private int resolveResourceId(String name) {
		return ResourceUtil.getDrawableId(this, name);
	}

	private void highlightUserTab() {
		userLabel.setTextColor(Color.parseColor(selectedColor));
		giftLabel.setTextColor(Color.parseColor(normalColor));
		moreLabel.setTextColor(Color.parseColor(normalColor));
	}

	private void highlightGiftTab() {
		userLabel.setTextColor(Color.parseColor(normalColor));
		giftLabel.setTextColor(Color.parseColor(selectedColor));
		moreLabel.setTextColor(Color.parseColor(normalColor));
	}

	private void highlightMoreTab() {
		userLabel.setTextColor(Color.parseColor(normalColor));
		giftLabel.setTextColor(Color.parseColor(normalColor));
		moreLabel.setTextColor(Color.parseColor(selectedColor));
	}

	final void setWebTitle(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Cleared as soon as the menu starts closing, ahead of onDestroy; the animation pair then
		// sets the exit transition.
		GlobalState.floatMenuShowing = false;
		overridePendingTransition(ResourceUtil.getAnimId(this, "left_in"), ResourceUtil.getAnimId(this, "left_out"));
	}

	@Override
	public void onBackPressed() {
		// Steps back through web history first; the activity only closes once there is no page to
		// return to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Set by FloatMenuVisibilityCallback.backToHome and consumed by the next back-button click.
	 */
	boolean backToHomeRequested = false;

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			// A pending home request wins over web history: it goes to tab 1, reloading it if it
			// is already current, and hides the back button.
			if (backToHomeRequested) {
				backToHomeRequested = false;
				selectTab(1);
				backButton.setVisibility(View.GONE);
			} else if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (view == userLayout) {
			selectTab(1);
		} else if (view == giftLayout) {
			selectTab(2);
		} else if (view == moreLayout) {
			selectTab(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.LEFT);
		setFinishOnTouchOutside(true);
		setContentView(ResourceUtil.getLayoutId(this, "activity_float_menu"));
		// The floating icon is marked hidden while this menu is up; onDestroy sets it back to
		// true.
		FloatView.isShown = false;
		GlobalState.floatMenuShowing = true;

		initViews();

		// viewType is only logged. The intent URL becomes currentUrl, but selectTab replaces it
		// unless the saved tab equals the initial currentTab of 1 or lies outside 1 to 3; a saved
		// tab of 2, for example, loads FLOAT_GIFT_URL instead.
		int viewType = getIntent().getIntExtra("key_view_type", 1);
		int savedTab = LoginPrefs.getFloatState(this);

		currentUrl = getIntent().getStringExtra("key_url");

		Logger.d("FloatMenuActivity,type:" + viewType + " url:" + currentUrl);

		selectTab(savedTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FloatView.isShown = true;
		GlobalState.floatMenuShowing = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to onBackPressed here instead of the superclass handler; other keys
		// pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
