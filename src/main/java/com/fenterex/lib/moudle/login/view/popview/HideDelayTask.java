package com.fenterex.lib.moudle.login.view.popview;

import android.view.View;

/**
 * Fades the float icon and docks it half out of sight at the edge it sits on.
 */
class HideDelayTask implements Runnable {
	final FloatHandler handler;

	HideDelayTask(FloatHandler floatHandler) {
		handler = floatHandler;
	}

	@Override
	public void run() {
		View small = handler.owner.layoutSmall;
		float half = small.getWidth() / 2f;
		small.setTranslationX(FloatView.isDockedLeft ? -half : half);
		small.setAlpha(0.5f);
	}
}
