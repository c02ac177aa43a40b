/*
 * Runs float-view work on the looper given at construction, the main looper from FloatView:
 * message 1000 makes the small layout visible if it is not and posts a HideDelayTask 300 ms later,
 * and message 1010 opens the float menu through PageNavigator.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.fenterex.lib.navigation.PageNavigator;
import com.fenterex.lib.utils.Logger;

class FloatHandler extends Handler {
	final FloatView owner;
	
	FloatHandler (FloatView floatview,Looper looper) {
		super(looper);
		owner = floatview;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			if (owner.layoutSmall != null) {
				if (owner.layoutSmall.getVisibility() != View.VISIBLE) {
					owner.setSmallFloatVisible(true);
				}
				postDelayed(new HideDelayTask(this), 300);
			}
			break;
		case 1010: {
			Logger.d("MSG_STATIC_FLOAT_CLICK");
			PageNavigator.openFloatMenuDefault(owner.context);
			break;
		}
		}
	}
}
