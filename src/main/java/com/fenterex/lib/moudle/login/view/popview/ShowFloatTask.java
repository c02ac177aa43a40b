package com.fenterex.lib.moudle.login.view.popview;

/**
 * Posted by FloatViewManager.show to the main thread, where it adds the float view to the window.
 */
class ShowFloatTask implements Runnable {
	final FloatViewManager manager;

	ShowFloatTask(FloatViewManager floatViewManager) {
		manager = floatViewManager;
	}

	@Override
	public void run() {
		manager.addFloatView();
	}
}
