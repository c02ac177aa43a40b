/*
 * Drives the floating icon, its window service and the float menu screen the way a game and a
 * finger would, under Robolectric. Each test starts from a reset SDK, a fresh local server and a
 * cleared FloatViewManager singleton, then shows the icon either through the full LSCore path with
 * a hand-started FloatWindowService (showFloat) or through FloatViewManager alone (showIcon). The
 * icon is found by scanning the views in the shadow window manager. Waits advance the main looper
 * so delayed work such as docking, fading and the service's periodic checks can come due. Touches
 * are dispatched to the small logo with screen coordinates, and the tests read the manager's posX
 * and posY to see where the icon went.
 */
package com.fenterex.lib.moudle.login.view.popview;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.RecordingListener;
import com.fenterex.SdkTesting;
import com.fenterex.lib.CoreData;
import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.model.GlobalState;
import com.fenterex.lib.platform.CorePlatform;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.fenterex.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FloatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local SDK server started for each test and stopped in tearDown.
     */
    private SdkServer server;
    private Activity game;
    /**
     * Set only by the tests that start the service; null otherwise, so tearDown destroys it only
     * when one exists.
     */
    private ServiceController<FloatWindowService> service;

    @Before
    public void setUp() throws Exception {
        SdkTesting.resetSdk();
        server = SdkTesting.startServer();
        // The manager is a static singleton, so its instance is cleared by reflection; otherwise
        // the icon and positions of an earlier test would carry into this one.
        Field instance = FloatViewManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Static flags shared by the float code are set to known values, since they outlive any
        // single test.
        FloatView.isShown = true;
        GlobalState.floatMenuShowing = false;
    }

    @After
    public void tearDown() {
        // Pending work is settled before the service and manager are torn down, so nothing queued
        // by the test runs against a destroyed manager.
        SdkTesting.settle();
        if (service != null) {
            service.destroy();
        }
        FloatViewManager.getInstance().destroy();
        server.stop();
    }

    /** A local init gives CorePlatform; a user is logged in; the game shows the float, the system runs the service. */
    private FloatView showFloat() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // With no active network the init runs locally, which is what makes GameCore.sdkapi become
        // a CorePlatform.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LSCore.getInstance().addCallback(new RecordingListener());
        LSCore.getInstance().init(game);
        SdkTesting.waitFor(() -> GameCore.sdkapi instanceof CorePlatform);
        CoreData.getInstance().setLogin(true);
        LSCore.getInstance().showFloat(game);
        // Robolectric does not run started services by itself, so the service named by the intent
        // that showFloat started is built and given one start command here.
        service = Robolectric.buildService(FloatWindowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> floatView() != null);
        return floatView();
    }

    /** The icon as FloatViewManager.show alone puts it in the window. */
    private FloatView showIcon() {
        FloatViewManager.getInstance().show(app);
        // show only posts its window work; idling the main looper lets it run before the window is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return floatView();
    }

    /**
     * Returns the first FloatView added to the window manager, or null when none is in the window.
     */
    private FloatView floatView() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatView) {
                return (FloatView) v;
            }
        }
        return null;
    }

    /** SdkTesting.waitFor that also lets delayed main-looper work come due. */
    private static void waitFor(BooleanSupplier condition) {
        SdkTesting.waitFor(() -> {
            // Each poll moves the main looper's clock forward by 100 ms, so postDelayed work
            // becomes due while the condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A finger 10 px inside the logo goes down at screen point (fromX, y), moves to (toX, toY) and lifts. */
    private static void drag(FloatView view, float fromX, float y, float toX, float toY) {
        touch(view, ACTION_DOWN, fromX, y);
        touch(view, ACTION_MOVE, toX, toY);
        touch(view, ACTION_UP, toX, toY);
        // Runs the work the touch sequence posted, such as starting the menu after a tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(FloatView view, int action, float x, float y) {
        // obtain sets both the screen (raw) coordinates and the in-view location to (x, y);
        // setLocation then moves only the in-view location to (10, 10), so the raw point stays
        // where the finger is on the screen.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        event.setLocation(10, 10);
        view.logoSmall.dispatchTouchEvent(event);
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    @Test
    public void showFloatShowsIconOnlyWhileLoggedInInForegroundAndMenuClosed() {
        FloatView icon = showFloat();
        assertTrue(icon.logoSmall.isShown());
        // The icon is added as an application overlay, so it sits above the game.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) icon.getLayoutParams()).type);

        // Each change below is picked up by the running service on a later check, which is why
        // every step waits instead of asserting at once: the icon goes while the menu is open or
        // the user is logged out, and comes back when both change back.
        GlobalState.floatMenuShowing = true;
        waitFor(() -> floatView() == null);
        GlobalState.floatMenuShowing = false;
        waitFor(() -> floatView() != null);
        CoreData.getInstance().setLogin(false);
        waitFor(() -> floatView() == null);
        CoreData.getInstance().setLogin(true);
        waitFor(() -> floatView() != null);
        // An empty process list makes the game count as not in the foreground, which also removes
        // the icon.
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        waitFor(() -> floatView() == null);
    }

    @Test
    public void dragMovesAndDocksIconThenIdleIconFadesHalfOutOfSight() {
        FloatView icon = showFloat();
        touch(icon, ACTION_DOWN, 300, 300);
        touch(icon, ACTION_MOVE, 200, 250);
        // The position follows the raw point minus the finger's 10 px offset inside the logo: 200
        // - 10 = 190 for x, and for y the status bar height is taken off as well.
        assertEquals(190, FloatViewManager.getInstance().posX);
        assertEquals(250 - icon.getStatusBarHeight() - 10, FloatViewManager.getInstance().posY);
        touch(icon, ACTION_UP, 200, 250);
        // On release the icon docks at the right edge, so posX becomes the full screen width.
        assertEquals(FloatViewManager.screenWidth, FloatViewManager.getInstance().posX);

        View small = icon.layoutSmall;
        // Left idle, the docked icon slides half its width off the edge and drops to half opacity;
        // a new touch brings it fully back at once.
        waitFor(() -> small.getTranslationX() == small.getWidth() / 2f);
        assertEquals(0.5f, small.getAlpha(), 0);
        touch(icon, ACTION_DOWN, 300, 250);
        touch(icon, ACTION_MOVE, 250, 250);
        assertEquals(0f, small.getTranslationX(), 0);
        assertEquals(1f, small.getAlpha(), 0);
    }

    @Test
    public void tapOpensFloatMenuWhoseTabsLoadPagesAndAreRemembered() {
        // A down, move and up at the same point counts as a tap, which starts the float menu
        // activity.
        drag(showFloat(), 300, 300, 300, 300);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<FloatMenuActivity> menu = Robolectric.buildActivity(FloatMenuActivity.class, intent).setup();
        // The icon leaves the window while the menu is open.
        waitFor(() -> floatView() == null);
        WebView web = view(menu.get(), "webview_common_my");
        // The first tab loads the user page; each tab click loads its own page into the same
        // WebView.
        assertEquals(ApiUrls.FLOAT_USER_URL, shadowOf(web).getLastLoadedUrl());
        view(menu.get(), "layout_float_menu_gift").performClick();
        assertEquals(ApiUrls.FLOAT_GIFT_URL, shadowOf(web).getLastLoadedUrl());
        view(menu.get(), "layout_float_menu_more").performClick();
        assertEquals(ApiUrls.FLOAT_MORE_URL, shadowOf(web).getLastLoadedUrl());

        // The title bar takes its text from the page title the WebView reports.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "更多服务");
        assertEquals("更多服务", ((TextView) view(menu.get(), "text_webview_title")).getText().toString());
        View back = view(menu.get(), "img_webview_back");
        shadowOf(web).getWebViewClient().onPageFinished(web, ApiUrls.FLOAT_MORE_URL);
        // With no history to go back through, the back button stays hidden; once the WebView has
        // two entries it shows after the page finishes.
        assertEquals(View.GONE, back.getVisibility());
        shadowOf(web).pushEntryToHistory(ApiUrls.FLOAT_MORE_URL);
        shadowOf(web).pushEntryToHistory(ApiUrls.FLOAT_MORE_URL + "/1");
        shadowOf(web).getWebViewClient().onPageFinished(web, ApiUrls.FLOAT_MORE_URL + "/1");
        assertEquals(View.VISIBLE, back.getVisibility());

        menu.get().finish();
        menu.pause().stop().destroy();
        // Closing the menu brings the icon back, and a new menu opens on the tab used last, not on
        // the user tab.
        waitFor(() -> floatView() != null);
        FloatMenuActivity again = Robolectric.buildActivity(FloatMenuActivity.class, intent).setup().get();
        assertEquals(ApiUrls.FLOAT_MORE_URL, shadowOf((WebView) view(again, "webview_common_my")).getLastLoadedUrl());
    }

    @Test
    public void destroyFloatRemovesIconAndStopsServiceForGood() {
        showFloat();
        LSCore.getInstance().destroyFloat(game);
        assertNull(floatView());
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        // After destroyFloat the service's periodic tick stops: over 1.5 s of advanced main-looper
        // time lastTickTime stays the same and no icon comes back.
        long lastTick = FloatWindowService.lastTickTime;
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(floatView());
        assertEquals(lastTick, FloatWindowService.lastTickTime);

        // The float can still be shown again after being destroyed.
        LSCore.getInstance().showFloat(game);
        service = Robolectric.buildService(FloatWindowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> floatView() != null);
    }

    @Test
    public void releaseDocksAtNearerEdgeAndOnTheMidpointStaysPut() {
        FloatView icon = showIcon();
        // Every drag starts at x = 100 and ends near the middle. With the finger 10 px inside the
        // logo, mid - 1 docks left (posX 0), mid + 1 docks right (posX equal to the screen width),
        // and exactly mid docks at neither edge, leaving posX at mid - 10.
        int mid = FloatViewManager.screenWidth / 2;
        drag(icon, 100, 300, mid - 1, 300);
        assertEquals(0, FloatViewManager.getInstance().posX);
        assertTrue(FloatView.isDockedLeft);
        drag(icon, 100, 300, mid + 1, 300);
        assertEquals(FloatViewManager.screenWidth, FloatViewManager.getInstance().posX);
        assertFalse(FloatView.isDockedLeft);
        drag(icon, 100, 300, mid, 300);
        assertEquals(mid - 10, FloatViewManager.getInstance().posX);
    }

    @Test
    public void moveUnderTenPixelsIsTapOtherwiseDrag() {
        FloatView icon = showIcon();
        // A move of 10 px along either axis already counts as a drag, so no activity starts and
        // the icon stays visible.
        drag(icon, 300, 300, 310, 300);
        drag(icon, 300, 300, 300, 310);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, icon.layoutSmall.getVisibility());
        // A move of 9 px on both axes is still a tap: the menu starts and the small layout is
        // hidden.
        drag(icon, 300, 300, 309, 309);
        assertEquals(FloatMenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, icon.layoutSmall.getVisibility());
    }

    @Test
    public void savedTabPicksPageAndSelectedLook() throws Exception {
        // The float page URLs are set from the test server address, so FLOAT_MORE_URL compared
        // below is the one the activity uses.
        ApiUrls.init(SdkTesting.settings().getProperty("server"));
        Intent intent = new Intent(app, FloatMenuActivity.class).putExtra("key_url", "http://float.test/float?uid=1");
        // With no tab saved, the menu loads the URL passed in key_url and shows the user tab in
        // the selected colour.
        FloatMenuActivity first = Robolectric.buildActivity(FloatMenuActivity.class, intent).setup().get();
        assertEquals("http://float.test/float?uid=1", shadowOf((WebView) view(first, "webview_common_my")).getLastLoadedUrl());
        assertEquals(Color.parseColor("#FF5A00"), ((TextView) view(first, "text_float_menu_user")).getCurrentTextColor());

        // A saved state of 3 selects the more tab: its page loads, and its text and icon take the
        // selected look while the user tab returns to the plain colour and icon.
        LoginPrefs.setFloatState(app, 3);
        FloatMenuActivity more = Robolectric.buildActivity(FloatMenuActivity.class, intent).setup().get();
        assertEquals(ApiUrls.FLOAT_MORE_URL, shadowOf((WebView) view(more, "webview_common_my")).getLastLoadedUrl());
        assertEquals(Color.parseColor("#FF5A00"), ((TextView) view(more, "text_float_menu_more")).getCurrentTextColor());
        assertEquals(Color.parseColor("#939393"), ((TextView) view(more, "text_float_menu_user")).getCurrentTextColor());
        assertEquals(ResourceUtil.getDrawableId(more, "ls_icon_float_more_selected"), shadowOf(((ImageView) view(more, "img_float_menu_more")).getDrawable()).getCreatedFromResId());
        assertEquals(ResourceUtil.getDrawableId(more, "ls_icon_float_user"), shadowOf(((ImageView) view(more, "img_float_menu_user")).getDrawable()).getCreatedFromResId());
    }
}
