/*
 * FloatWindowService's timer task. Each tick notes its time and, on the service's handler, shows
 * the float icon while a user is logged in, the app is in the foreground and the float menu is
 * closed, and hides it otherwise.
 */
package com.fenterex.lib.moudle.login.view.popview;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.model.GlobalState;
import com.fenterex.lib.utils.SystemUtils;

import java.util.TimerTask;

class FloatWindowTask extends TimerTask {
	final FloatWindowService service;

	FloatWindowTask(FloatWindowService floatWindowService) {
		service = floatWindowService;
	}

	@Override
	public void run() {
		FloatWindowService.lastTickTime = System.currentTimeMillis();
		service.handler.post(new Runnable() {
			@Override
			public void run() {
				if (CoreData.getInstance().isLogin() && !SystemUtils.isAppInBackground(service)
						&& !GlobalState.floatMenuShowing) {
					service.floatManager.show(service);
				} else {
					service.floatManager.hide();
				}
			}
		});
	}
}
