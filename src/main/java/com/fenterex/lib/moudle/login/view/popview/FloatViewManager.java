/*
 * Keeps one floating view in a system overlay window for the whole process. show stores the
 * context, builds or reuses the layout parameters and posts a ShowFloatTask to the main thread;
 * addFloatView creates the view lazily and attaches it once, tracked by added. updateLayout
 * records the position that the next show restores, hide detaches the view but keeps it, and
 * destroy detaches it and drops both the view and its parameters. All calls share the singleton's
 * cached context, window manager and layout parameters.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.utils.Logger;

public class FloatViewManager {
    private final String TAG = "-----FloatViewManager-----";
    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully built instance
     * to any thread.
     */
    private static volatile FloatViewManager instance = null;
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatView floatView;
    public static int screenWidth =  0;
    public int posX = 0;
    public int posY = 0;
    private boolean added = false; //标志floatview是否已经插入了window
    private boolean permissionRequested = false;

    private FloatViewManager() {
    }


    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }


    /**
     * Resolves the window manager once and caches it; a null context falls back to CoreData's
     * context, and later calls ignore their argument.
     */
    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) (context == null ? CoreData.getInstance().getContext() : context).getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    final void addFloatView() {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)){
            try{
                if (!permissionRequested) {
                    permissionRequested = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(floatView == null){
            floatView = new FloatView(context);
        }
        // Wrap-content replaces the full-screen size set in show, so the overlay window covers
        // only the view itself.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView.setLayoutParams(layoutParams);

        // added keeps a second call from adding the same view twice; it stays false when addView
        // throws, so a later call retries the attach.
        if(!added) {
            try {
                getWindowManager(context).addView(floatView, layoutParams);
                added = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public  void show(Context context) {
        this.context = context;
        if (windowManager == null) {
            windowManager = getWindowManager(context);
        }
        try {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            windowManager.getDefaultDisplay().getHeight();
            // The first show builds the parameters: TYPE_APPLICATION_OVERLAY from API 26, which
            // allows no other overlay type, TYPE_SYSTEM_ALERT above API 18, TYPE_PHONE otherwise,
            // not focusable, anchored top-left at 0,0; later shows only reapply posX and posY.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                else
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.x = 0;
                layoutParams.y = 0;
            }else{
                layoutParams.x = posX;
                layoutParams.y = posY;
            }


            // Posting to the main looper of the given context keeps the rest of the work on the
            // main thread, whichever thread called show.
            new Handler(this.context.getMainLooper()).post(new ShowFloatTask(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLayout(WindowManager.LayoutParams layoutParams) {
        try {
            // posX and posY are saved before the update; any failure, including a call before show
            // has set windowManager, is caught and printed.
            this.posX = layoutParams.x;
            this.posY = layoutParams.y;
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        Logger.d("hideFloatView");
        if (windowManager == null || floatView == null)
            return;
        try {
           if (added) {
               getWindowManager(context).removeView(floatView);
               added = false;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (windowManager == null || floatView == null) {
            return;
        }
        floatView.stopAnimation();
        try {
            // Removal is tried even when the view is not attached, and the resulting exception is
            // swallowed; clearing layoutParams and added below makes the next show rebuild them at
            // 0,0 and attach a new view.
            getWindowManager(context).removeView(floatView);
        } catch (Exception e) {

        }
        floatView.removeAllViews();
        floatView = null;
        layoutParams = null;
        added = false;
    }
}
