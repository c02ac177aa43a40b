/*
 * Default adapter that uses the SDK's own login screen instead of a channel: initialization
 * reports success at once, login opens LoginManager's UI, and payment only logs. logout clears the
 * login flag and the saved token before notifying the game, and exit either shows LSExitDialog or
 * hands off to ExitHelper, depending on the game data.
 */
package com.fenterex.lib.platform;

import android.content.Context;
import android.content.Intent;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.moudle.exit.ExitHelper;
import com.fenterex.lib.moudle.login.LoginManager;
import com.fenterex.lib.moudle.login.view.popview.FloatViewManager;
import com.fenterex.lib.moudle.login.view.popview.FloatWindowService;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ToastUtil;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.fenterex.lib.views.weidgets.LSExitDialog;

public class CorePlatform extends BasePlatform {
	private static final String TAG = "CorePlatform";

	public CorePlatform(Context context, GameData gameData, LSListener listener) {
		super(context, gameData, listener);
	}

	@Override
	protected void initPlatform(Context context) {
		Logger.d("CorePlatform--->initPlatform");
		// Reports code 0 through CoreData's listener, not the listener parameter; this runs from
		// the base constructor.
		CoreData.getInstance().getListener().init(0,"初始化成功！");
	}

	@Override
	protected void loginPlatform(Context context, LSListener listener) {
		Logger.d("CorePlatform---->loginPlatform");
		LoginManager.getInstance().showLogin(context);


	}

	@Override
	protected void payPlatform(Context context, LSOrder lsOrder, LSListener listener) {
		Logger.d("CorePlatform---->payPlatform");

	}

	@Override
	public void logout(Context context) {
		super.logout(context);
		Logger.i("CorePlatform -> logout()");
		CoreData.getInstance().setLogin(false);
		LoginPrefs.setToken(context, "");
		CoreData.getInstance().getListener().logout();
	}

	@Override
	public void showFloat(Context context) {
		super.showFloat(context);
		context.startService(new Intent(context, FloatWindowService.class));
	}

	@Override
	public void destroyFloat(Context context) {
		super.destroyFloat(context);
		try {
			// Errors from the float manager are caught here, so tearing down the float never
			// throws to the caller.
			context.stopService(new Intent(context, FloatWindowService.class));
			FloatViewManager.getInstance().destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private LSExitDialog dialog;

	@Override
	public void exit(Context context) {
		Logger.i("CorePlatform -> exit()");
		// Only a useSQExit value of 1 shows the dialog; null game data or any other value goes
		// straight to ExitHelper.
		if(gameData != null && gameData.getUseSQExit() ==1){
			dialog = new LSExitDialog(context, ResourceUtil.getStyleId(context,"LSDialog"));
			dialog.show();
			// exitTip is shown once as a toast over the dialog and then emptied, so later exits
			// show no tip.
			if(!ApiUrls.exitTip.equals("")){
				ToastUtil.toast(context,ApiUrls.exitTip);
				ApiUrls.exitTip="";
			}
		}else{
			ExitHelper.exit(context);

		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
