/*
 * Floating draggable logo shown in its own window: init inflates the layout, attaches
 * FloatTouchListener to the logo, starts an entry animation and a LogoPulseTask thread, and
 * creates a FloatHandler on the main looper. Touch coordinates stored here become window positions
 * in snapToEdge, which pushes them through FloatViewManager.updateLayout and docks the view at the
 * nearer screen edge on release. The static isShown flag is also written by FloatMenuActivity.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.VersionUtils;

import java.lang.reflect.Field;

public class FloatView extends LinearLayout {

	ImageView logoSmall;
	View layoutSmall;

	/**
	 * Raw values have the status bar height subtracted by FloatTouchListener; downX and downY are
	 * the touch offset inside the view.
	 */
	public float lastRawY, downY;
	float lastRawX, downX, downRawX, downRawY;

	private long pulsePeriod = 500;

	/**
	 * Supplied through setLayoutParams and changed in place before each updateLayout call, so it
	 * must be set before any touch arrives.
	 */
	WindowManager.LayoutParams layoutParams;

	static boolean isDockedLeft = true;

	/**
	 * 作用: 启动动画
	 */
	private Thread animThread;

	public static boolean isShown = true;

	long lastActionTime = System.currentTimeMillis();

	long idleDelay = 1000;

	Context context;

	/**
	 * 用来处理消息
	 */
	Handler handler;

	boolean stopRequested = false;

	public FloatView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(ResourceUtil.getLayoutId(context, "ls_view_float_btn"), this);

		Logger.d("init float view");
		layoutSmall = findViewByName("ls_float_layout_small");
		logoSmall = (ImageView) findViewByName("ls_float_img_small_logo");
		logoSmall.setOnTouchListener(new FloatTouchListener(this));
		startLogoAnimation();
		initHandler();
	}

	/**
	 * 从ID字符串获取view
	 *
	 */
	private View findViewByName(String viewName) {
		View v = null;
		try {
			v = this.findViewById(ResourceUtil.getId(context, viewName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	public void setLayoutParams(WindowManager.LayoutParams params) {
		this.layoutParams = params;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void snapToEdge(boolean isUp) {
		// Keeps the touch point under the finger: a raw x of 400 with a down offset of 20 puts the
		// window at x 380. On release a finger left of the screen midpoint docks at 0 and one
		// right of it at screenWidth; exactly on the midpoint keeps the dragged position.
		layoutParams.x = (int) (lastRawX - downX);
		layoutParams.y = (int) (lastRawY - downY);
		if (isUp) {
			if (lastRawX < FloatViewManager.screenWidth / 2) {
				layoutParams.x = 0;
				isDockedLeft = true;
			} else if (lastRawX > FloatViewManager.screenWidth / 2) {
				layoutParams.x = FloatViewManager.screenWidth;
				isDockedLeft = false;
				if (VersionUtils.isUpOrEqualVersion(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
					layoutSmall.setTranslationX(0f);
				}
			}
			isShown = true;
		}

		// Clears any running animation and transform so the small layout is drawn plain at its new
		// position.
		if (VersionUtils.isUpOrEqualVersion(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			layoutSmall.animate().setListener(null).cancel();
			layoutSmall.setScaleX(1.0f);
			layoutSmall.setScaleY(1.0f);
			layoutSmall.setAlpha(1.0f);
			layoutSmall.setRotation(0f);
			layoutSmall.setTranslationX(0f);
		}
		updateLastActionTime();
		FloatViewManager.getInstance().updateLayout(layoutParams);
	}

	/**
	 * 显示/隐藏悬浮图标
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void setSmallFloatVisible(boolean smallVisible) {
		layoutSmall.setScaleX(1.0f);
		layoutSmall.setScaleY(1.0f);
		layoutSmall.setAlpha(1.0f);
		layoutSmall.setRotation(0f);
		layoutSmall.setTranslationX(0f);

		// Both branches reset transforms, record the time and set isShown to true; showing also
		// starts a 300 ms alpha animation, hiding cancels animations and drops their listener.
		layoutSmall.setVisibility(smallVisible ? VISIBLE : GONE);

		if (smallVisible) {
			layoutSmall.setVisibility(View.VISIBLE);
			layoutSmall.animate().alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300);
			updateLastActionTime();
			isShown = true;
		} else {
			// clear animation
			layoutSmall.setVisibility(View.GONE);
			updateLastActionTime();
			isShown = true;
			layoutSmall.animate().cancel();
			layoutSmall.animate().setListener(null);
		}
	}

	/**
	 * 开始logo动画
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void startLogoAnimation() {
		if (logoSmall != null) {
			logoSmall.setAlpha(0f);
			logoSmall.setRotation(0f);
			logoSmall.setScaleX(0.0f);
			logoSmall.setScaleY(0.0f);
			logoSmall.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400);
			updateLastActionTime();
			animThread = new Thread(new LogoPulseTask(this));
			// A thread created on the previous line is never alive yet, so it is always started.
			if (!animThread.isAlive()) {
				animThread.start();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void initHandler() {
		this.handler = new FloatHandler(this, context.getMainLooper());
	}

	/**
	 * Hands the work to FloatHandler through message 1000 and marks the icon as not shown.
	 */
	final void fadeOutSmallFloat() {
		Logger.d("alphaHideSmallFloat todo ...");
		handler.sendEmptyMessage(1000);
		isShown = false;
	}

	private void updateLastActionTime() {
		this.lastActionTime = System.currentTimeMillis();
	}

	private static int statusBarHeight = 0;

	/**
	 * Looks the height up once through reflection on the internal dimension class and caches it
	 * statically; if the lookup fails the cache stays 0, so every later call retries and returns
	 * 0.
	 */
	final int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * Sets stopRequested and interrupts the pulse thread; does nothing when no thread was created.
	 */
	public void stopAnimation() {
		if (animThread != null) {
			stopRequested = true;
			try {
				animThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
