/*
 * Unbound background service that, once started, runs FloatWindowTask every 500 ms on a Timer
 * starting at once, and holds the FloatViewManager singleton fetched in onCreate. Repeated start
 * commands reuse the existing timer, so only one schedule runs; onDestroy cancels the timer and
 * destroys the manager, swallowing any exception.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;

public class FloatWindowService extends Service {


	public static long lastTickTime=0;

	Handler handler = new Handler();

	/**
	 * 悬浮窗的管理器对象。
	 */
	FloatViewManager floatManager;

	/**
	 * 检测的间隔时间
	 */
	private long period = 500;

	private final long initialDelay = 3000;

	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (floatManager == null) {
			floatManager = FloatViewManager.getInstance();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			timer.cancel();
			timer = null;
			floatManager.destroy();
		}catch (Exception e){}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new FloatWindowTask(this), 0, period);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
