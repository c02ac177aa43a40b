/*
 * Turns touches on the floating logo into drags and taps, storing coordinates on the FloatView and
 * always consuming the event. Moves reposition the window live; a release within 10 px of the down
 * point on both axes counts as a tap, as with down at (500, 300) and up at (506, 304).
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
	final FloatView owner;
	
	FloatTouchListener(FloatView floatview) {
		owner = floatview;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.downX = event.getX();
			owner.downY = event.getY();
			owner.downRawX = event.getRawX();
			owner.downRawY = event.getRawY() - owner.getStatusBarHeight();
			owner.lastRawX = event.getRawX();
			owner.lastRawY = event.getRawY() - owner.getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			owner.lastRawX = event.getRawX();
			owner.lastRawY = event.getRawY() - owner.getStatusBarHeight();
			owner.snapToEdge(false);
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(Math.abs(owner.downRawX) - Math.abs(owner.lastRawX)) < 10 && Math.abs(Math.abs(owner.downRawY) - Math.abs(owner.lastRawY)) < 10) {
				owner.setSmallFloatVisible(false);
				// A tap docks the window at the nearer edge and sends message 1010 so the handler
				// opens the menu.
				if (owner.lastRawX > FloatViewManager.screenWidth / 2) {
					owner.layoutParams.x = FloatViewManager.screenWidth;
				} else {
					owner.layoutParams.x = 0;
				}
				FloatViewManager.getInstance().updateLayout(owner.layoutParams);
				owner.handler.sendEmptyMessage(1010);
			} else {
				owner.snapToEdge(true);
			}
			break;
		}
		return true;
	}
}
