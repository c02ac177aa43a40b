/*
 * The accounts that have logged in on this device, newest first, kept in the SDK's prefs as a
 * JSON array. Passwords are stored through PasswordCipher, as LoginPrefs stores them.
 */
package com.fenterex.lib.utils;

import android.content.Context;

import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.utils.prefs.PrefsBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goes through PrefsBase's getString and putString under KEY_ACCOUNTS. Every change reads the
 * whole list, edits it in memory and writes all of it back.
 */
public class AccountStore extends PrefsBase {
    private static final String KEY_ACCOUNTS = "login_accounts";

    public static List<LSUser> getAccounts(Context context) {
        List<LSUser> accounts = new ArrayList<>();
        try {
            // A missing key reads as "[]", so on a first run the loop does nothing and the list
            // comes back empty.
            JSONArray array = new JSONArray(getString(context, KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                LSUser user = new LSUser();
                user.setAccount(item.getString("account"));
                // optString lets an entry with no "pwd" still load. A missing "account" key throws
                // instead.
                user.setPassword(PasswordCipher.open(item.optString("pwd")));
                accounts.add(user);
            }
        } catch (JSONException e) {
            // A malformed entry stops the reading there. The accounts read before it are returned
            // and the rest are left out, so a later saveAccount or removeAccount writes back only
            // the shorter list.
            e.printStackTrace();
        }
        return accounts;
    }

    /**
     * Puts the account first; an account saved before is replaced, with its new password.
     */
    public static void saveAccount(Context context, String account, String password) {
        List<LSUser> accounts = getAccounts(context);
        LSUser user = new LSUser();
        user.setAccount(account);
        user.setPassword(password);
        // The old entry comes out before the new one goes in at the front. For example, saving "b"
        // into [a, b, c] gives [b, a, c], so an account never appears twice.
        removeFrom(accounts, account);
        accounts.add(0, user);
        write(context, accounts);
    }

    public static void removeAccount(Context context, String account) {
        List<LSUser> accounts = getAccounts(context);
        removeFrom(accounts, account);
        write(context, accounts);
    }

    private static void removeFrom(List<LSUser> accounts, String account) {
        // Walking from the end means that removing index i does not shift the entries still to be
        // checked, so every match is removed, not just the first.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getAccount().equals(account)) {
                accounts.remove(i);
            }
        }
    }

    private static void write(Context context, List<LSUser> accounts) {
        JSONArray array = new JSONArray();
        try {
            for (LSUser user : accounts) {
                JSONObject item = new JSONObject();
                item.put("account", user.getAccount());
                // Passwords sit sealed in prefs, and getAccounts opens them, so callers only ever
                // handle plain passwords.
                item.put("pwd", PasswordCipher.seal(user.getPassword()));
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is written even if put failed part way, so it holds the entries added before
        // the failure.
        putString(context, KEY_ACCOUNTS, array.toString());
    }
}
