/*
 * Runs on FloatView's animation thread until stopRequested: once the icon has been shown and left
 * untouched for longer than idleDelay, it fades it out (FloatView.fadeOutSmallFloat).
 */
package com.fenterex.lib.moudle.login.view.popview;

class LogoPulseTask implements Runnable {
	private static final long CHECK_PERIOD = 500;
	final FloatView owner;

	LogoPulseTask(FloatView floatView) {
		owner = floatView;
	}

	@Override
	public void run() {
		while (!owner.stopRequested) {
			try {
				Thread.sleep(CHECK_PERIOD);
			} catch (InterruptedException e) {
				return;
			}
			if (FloatView.isShown && System.currentTimeMillis() - owner.lastActionTime > owner.idleDelay) {
				owner.fadeOutSmallFloat();
			}
		}
	}
}
