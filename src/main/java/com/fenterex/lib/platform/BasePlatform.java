/*
 * Base for channel adapters behind ILSApi: it stores the context, game data and listener, then
 * lets subclasses supply initialization, login and payment through three abstract hooks. login and
 * pay forward to loginPlatform and payPlatform with the stored listener, reportData keeps the
 * latest JSON in gameInfo, and the lifecycle and float methods are empty so subclasses override
 * only what they need.
 */
package com.fenterex.lib.platform;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.ILSApi;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.moudle.login.LoginManager;
import com.fenterex.lib.utils.Logger;

import org.json.JSONObject;

public abstract class BasePlatform implements ILSApi {

	public LSListener lsListener;
	public Context context;
	public GameData gameData;
	public JSONObject gameInfo = new JSONObject();

	public BasePlatform(Context context, GameData gameData, LSListener listener) {
		this.context = context;
		this.gameData = gameData;
		this.lsListener = listener;
		Logger.d("BasePlatform的初始化");
		Logger.d("调用初始化信息, id:" + gameData.getAppid());
		// initPlatform runs inside this constructor, after the three fields are set but before the
		// subclass constructor body and its field initializers run, so an override may read
		// gameData but not fields its own class sets later.
		initPlatform(context);

	}

	@Override
	public void setContext(Context context) {

	}

	@Override
	public void init(Context context) {

	}

	@Override
	public void addCallback(LSListener listener) {

	}

	@Override
	public void login(Context context) {
		Logger.d("BasePlatform--->login");
		loginPlatform(context, lsListener);
	}

	@Override
	public void logout(Context context) {
		Logger.d("BasePlatform--->logout");
	}

	@Override
	public void pay(Context context, LSOrder lsOrder) {
		Logger.d("BasePlatform--->pay");
		payPlatform(context, lsOrder, lsListener);
	}

	@Override
	public void destroyFloat(Context context) {

	}

	@Override
	public void reportData(JSONObject jsonData) {
		Logger.d("BasePlatform--->reportData");
		gameInfo = jsonData;
	}

	@Override
	public void showFloat(Context context) {

	}

	@Override
	public void exit(Context context) {
	}


	/**
	 * Passes channel credentials to LoginManager with a null last argument; subclasses call this
	 * once their channel login succeeds.
	 */
	protected void loginDataCallBack(Context context, String puid, String ptoken) {
		LoginManager.getInstance().loginPlatformUser(context, puid, ptoken, null);
	}

	/**
	 * 登录验证
	 */
	@Override
	public boolean isLogin() {
		LSUser uInfo = CoreData.getInstance().getUser();
		// True only when a user exists, its account is non-empty and CoreData's login flag is set;
		// any one missing gives false.
		return ((uInfo != null) && (!TextUtils.isEmpty(uInfo.getAccount())) && (CoreData.getInstance().isLogin()));
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}


	/**
	 * 具体渠道初始化
	 */
	protected abstract void initPlatform(Context context);

	/**
	 * 具体渠道登录
	 */
	protected abstract void loginPlatform(Context context, LSListener listener);

	/**
	 * 具体渠道支付
	 */
	protected abstract void payPlatform(Context context, LSOrder lsOrder, LSListener listener);

}
