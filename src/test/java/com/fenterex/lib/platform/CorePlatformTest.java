/*
 * Runs the SDK's own CorePlatform as a game and a user would, through LSCore, the login screen,
 * the exit dialog and the account store, against a local test server. setUp installs a test
 * keystore, resets the SDK, starts the server and initialises LSCore while the network is reported
 * as absent, so the init is local; it then restores the network so later requests reach the
 * server. Screens are built by Robolectric from the intents the code starts, and the tests click
 * the views they find by resource name. RecordingListener keeps the callbacks LSCore sends, and
 * the tests check the last one. Raw prefs and the account store are read back to see what a login
 * leaves behind.
 */
package com.fenterex.lib.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenterex.RecordingListener;
import com.fenterex.SdkTesting;
import com.fenterex.TestKeyStore;
import com.fenterex.lib.CoreData;
import com.fenterex.lib.config.ApiUrls;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.http.ApiRequests;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.moudle.init.SdkConfig;
import com.fenterex.lib.moudle.login.LoginManager;
import com.fenterex.lib.moudle.login.view.LoginRegisterActivity;
import com.fenterex.lib.utils.AccountStore;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.SystemUtils;
import com.fenterex.lib.utils.ZipString;
import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.fenterex.lib.views.activitys.WebViewActivity;
import com.fenterex.lib.views.weidgets.LSExitDialog;
import com.fenterex.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK's own platform after a local init (no network), driven as a game and a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePlatformTest {
    /**
     * Toast the login screen shows when the password fails its length check.
     */
    private static final String LENGTH_TOAST = "请输入6~20位的字母或数字作为密码";
    private SdkServer server;
    private Activity game;
    private RecordingListener listener;

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        SdkTesting.resetSdk();
        server = SdkTesting.startServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        // The real network info is kept here so it can be put back after the local init.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        listener = new RecordingListener();
        LSCore.getInstance().addCallback(listener);
        LSCore.getInstance().init(game);
        // The init runs off the calling thread, so the test waits until the platform object has
        // been set on GameCore.
        SdkTesting.waitFor(() -> GameCore.sdkapi instanceof CorePlatform);
        // Restoring the network only after init keeps the init local while letting later login
        // requests reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    @After
    public void tearDown() {
        SdkTesting.settle();
        server.stop();
        TestKeyStore.uninstall();
    }

    /** A value as it lies in the SDK's prefs file. */
    private String stored(String key) {
        // Reads the raw stored string, so the tests can check what actually sits in the file
        // rather than what the getters return.
        return game.getSharedPreferences("link_prefs", 0).getString(key, "");
    }

    /** LSCore.login -> CorePlatform -> LoginManager -> the login screen, built as the program starts it. */
    private LoginRegisterActivity openLogin() {
        LSCore.getInstance().login(game);
        // login only starts an activity; the screen is built from the intent it left on the game
        // activity.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
    }

    private static View view(Activity activity, String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    /**
     * Looks a view up by name inside another view, such as a dropdown row or a dialog's decor
     * view.
     */
    private static View view(View parent, String name) {
        return parent.findViewById(ResourceUtil.getId(parent.getContext(), name));
    }

    private static void type(Activity activity, String account, String password) {
        ((EditText) view(activity, "edit_login_account")).setText(account);
        ((EditText) view(activity, "edit_login_pwd")).setText(password);
    }

    @Test
    public void loginScreenChecksPasswordLogsInAndShowsServerRefusal() {
        server.addAccount("player1", "secret1");
        LoginRegisterActivity screen = openLogin();

        // A 5-character password is refused locally with the length toast, before any request.
        type(screen, "player1", "abc12");
        view(screen, "btn_login").performClick();
        assertEquals(LENGTH_TOAST, ShadowToast.getTextOfLatestToast());

        type(screen, "player1", "wrong12");
        view(screen, "btn_login").performClick();
        // A wrong password reaches the server, whose message is shown as a toast while the screen
        // stays open.
        SdkTesting.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        type(screen, "player1", "secret1");
        view(screen, "btn_login").performClick();
        SdkTesting.waitFor(() -> listener.last().startsWith("login "));
        assertFalse(LoginPrefs.getToken(game).isEmpty());
        // A successful login reports code 0 with the token that was stored, then saves the account
        // and password both in the login prefs and as the newest saved account.
        assertEquals("login 0 " + LoginPrefs.getToken(game), listener.last());
        assertEquals("player1", LoginPrefs.getAccount(game));
        assertEquals("secret1", LoginPrefs.getPassword(game));
        assertEquals("player1", AccountStore.getAccounts(game).get(0).getAccount());
        assertEquals("secret1", AccountStore.getAccounts(game).get(0).getPassword());
        // The prefs file holds the password only in a form that needs the keystore's key.
        for (String key : new String[]{"login_pwd", "login_accounts"}) {
            assertFalse(stored(key).contains("secret1"));
            assertFalse(stored(key).contains(ZipString.json2ZipString("secret1")));
        }
        assertTrue(LSCore.getInstance().isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordLengthBounds() {
        LoginRegisterActivity screen = openLogin();
        String twenty = "abcdefghij0123456789";
        // The lengths are 0, 5, 6, 20 and 21; only 6 and 20 pass the check, so just those two are
        // sent, in that order, and only the other three show the length toast.
        String[] passwords = {"", "abcde", "abcdef", twenty, twenty + "x"};
        String[] toasts = {LENGTH_TOAST, LENGTH_TOAST, null, null, LENGTH_TOAST};
        for (int i = 0; i < passwords.length; i++) {
            // The toast shadow is cleared each round so a null result means this click showed no
            // toast.
            ShadowToast.reset();
            type(screen, "nobody", passwords[i]);
            view(screen, "btn_login").performClick();
            assertEquals(passwords[i], toasts[i], ShadowToast.getTextOfLatestToast());
        }
        SdkTesting.waitFor(() -> server.received("/login").size() == 2);
        assertEquals("abcdef", server.received("/login").get(0).getString("pwd"));
        assertEquals(twenty, server.received("/login").get(1).getString("pwd"));
    }

    @Test
    public void savedAccountsDropdownFillsAndDeletes() {
        AccountStore.saveAccount(game, "older", "oldpass1");
        AccountStore.saveAccount(game, "newer", "newpass1");
        LoginRegisterActivity screen = openLogin();

        // The saved accounts are listed newest first, so row 1 holds the account saved earlier.
        view(screen, "ls_img_account_more").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Picking a row fills both fields from that account and closes the dropdown.
        view(list.getAdapter().getView(1, null, list), "fg_name").performClick();
        assertEquals("older", ((EditText) view(screen, "edit_login_account")).getText().toString());
        assertEquals("oldpass1", ((EditText) view(screen, "edit_login_pwd")).getText().toString());
        assertFalse(popup.isShowing());

        view(screen, "ls_img_account_more").performClick();
        // Deleting rows removes them from the account store one at a time; when the last one goes,
        // both fields are cleared.
        view(list.getAdapter().getView(0, null, list), "fg_delete").performClick();
        assertEquals(1, AccountStore.getAccounts(game).size());
        view(list.getAdapter().getView(0, null, list), "fg_delete").performClick();
        assertTrue(AccountStore.getAccounts(game).isEmpty());
        assertEquals("", ((EditText) view(screen, "edit_login_account")).getText().toString());
        assertEquals("", ((EditText) view(screen, "edit_login_pwd")).getText().toString());
    }

    /** Opens the saved-accounts dropdown and deletes its first, newest, account. */
    private static void deleteNewest(LoginRegisterActivity screen) {
        view(screen, "ls_img_account_more").performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        view(list.getAdapter().getView(0, null, list), "fg_delete").performClick();
    }

    @Test
    public void quickLoginUsesTheNewestAccountStillSaved() {
        server.addAccount("saved1", "savedpw1");
        AccountStore.saveAccount(game, "saved1", "savedpw1");
        AccountStore.saveAccount(game, "deleted1", "deletedpw1");
        LoginRegisterActivity screen = openLogin();
        // Deleting the newest account leaves saved1 as the only one, so quick login sends saved1
        // as the uid.
        deleteNewest(screen);

        view(screen, "btn_login_go_register").performClick();
        SdkTesting.waitFor(() -> listener.last().startsWith("login "));
        assertEquals("login 0 " + LoginPrefs.getToken(game), listener.last());
        assertEquals("saved1", server.received("/login").get(0).getString("uid"));
        assertEquals(1, AccountStore.getAccounts(game).size());
        assertTrue(screen.isFinishing());

        // With no saved account left, quick login sends nothing: no request, so no loading dialog.
        LoginRegisterActivity emptied = openLogin();
        deleteNewest(emptied);
        // Dialogs are reset so any dialog found afterwards must come from the click below.
        ShadowDialog.reset();
        view(emptied, "btn_login_go_register").performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(emptied.isFinishing());
    }

    @Test
    public void forgotPasswordOpensThePasswordPage() {
        LoginRegisterActivity screen = openLogin();
        view(screen, "text_login_forgot_pwd").performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("找回密码", ((TextView) view(page, "text_webview_title")).getText().toString());
        assertEquals(ApiUrls.forgotPasswordUrl, shadowOf((WebView) view(page, "webview_common")).getLastLoadedUrl());
        view(page, "img_webview_close").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitShowsTheSdkDialogWithTipOnce() throws Exception {
        Properties settings = SdkTesting.settings();
        // Both exit flags are set to 1, so exit shows the SDK's own dialog.
        settings.setProperty("usePlatformExit", "1");
        settings.setProperty("useSQExit", "1");
        SdkConfig.gameData = new GameData(settings);

        LSCore.getInstance().exit(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LSExitDialog && dialog.isShowing());
        assertFalse(settings.getProperty("exitTip").isEmpty());
        // On the first exit the exit tip from the settings is shown as a toast, and the dialog
        // takes the size getDialogSize gives for these arguments.
        assertEquals(settings.getProperty("exitTip"), ShadowToast.getTextOfLatestToast());
        Map<String, Object> size = SystemUtils.getDialogSize(game, 10, 4, 10, 4, "ExitDialog");
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals(size.get("width"), attributes.width);
        assertEquals(size.get("height"), attributes.height);
        view(dialog.getWindow().getDecorView(), "btn_exit_game").performClick();
        // The exit button ends the game through the listener's exit callback.
        assertEquals("exit", listener.last());

        ShadowToast.reset();
        LSCore.getInstance().exit(game);
        // A second exit opens a new dialog but shows the tip no more.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitWithoutSdkDialogEndsAtOnce() {
        Properties settings = new Properties();
        settings.setProperty("usePlatformExit", "1");
        SdkConfig.gameData = new GameData(settings);
        ((CorePlatform) GameCore.sdkapi).gameData = SdkConfig.gameData;

        // With only usePlatformExit set, exit reports at once with no dialog.
        LSCore.getInstance().exit(game);
        assertEquals("exit", listener.last());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClearsLoginAndToken() {
        LoginPrefs.setToken(game, "t1");
        CoreData.getInstance().setLogin(true);

        // Logout clears the login flag, auto login and the stored token, then reports through the
        // listener.
        LSCore.getInstance().logout(game);
        assertFalse(CoreData.getInstance().isLogin());
        assertFalse(LoginPrefs.isLoginAutoLogin(game));
        assertEquals("", LoginPrefs.getToken(game));
        assertEquals("logout", listener.last());
    }

    @Test
    public void changePasswordReachesTheServer() {
        server.addAccount("player2", "first12");
        List<String> replies = new ArrayList<>();
        // Logging in straight through LoginManager gives the session that changePassword then
        // uses.
        LoginManager.getInstance().loginAccount(game, "player2", "first12", null);
        SdkTesting.waitFor(() -> listener.last().startsWith("login "));

        ApiRequests.getInstance().changePassword(game, "second12", replies::add);
        SdkTesting.waitFor(() -> !replies.isEmpty());
        assertEquals("second12", server.received("/password").get(0).getString("pwd"));
        // The server receives the new password, and the reply passed to the callback names the
        // logged-in account.
        assertEquals("player2", JSON.parseObject(replies.get(0)).getString("account"));
    }

    @Test
    public void accountStoreSavesNewestFirstAndRemoves() {
        AccountStore.saveAccount(game, "a", "pw-a");
        AccountStore.saveAccount(game, "b", "pw-b");
        // Saving an account again moves it to the front with its new password instead of adding a
        // second entry.
        AccountStore.saveAccount(game, "a", "pw-a2");
        List<LSUser> accounts = AccountStore.getAccounts(game);
        assertEquals(2, accounts.size());
        assertEquals("a", accounts.get(0).getAccount());
        assertEquals("pw-a2", accounts.get(0).getPassword());
        assertEquals("b", accounts.get(1).getAccount());

        // Removing an account by name leaves the rest in their order.
        AccountStore.removeAccount(game, "a");
        accounts = AccountStore.getAccounts(game);
        assertEquals(1, accounts.size());
        assertEquals("pw-b", accounts.get(0).getPassword());

        // Passwords saved in the ZipString form before are still read.
        game.getSharedPreferences("link_prefs", 0).edit().putString("login_accounts",
                "[{\"account\":\"c\",\"pwd\":\"" + ZipString.json2ZipString("pw-c") + "\"}]")
                .putString("login_pwd", ZipString.json2ZipString("pw-c")).commit();
        assertEquals("pw-c", AccountStore.getAccounts(game).get(0).getPassword());
        assertEquals("pw-c", LoginPrefs.getPassword(game));
    }
}
