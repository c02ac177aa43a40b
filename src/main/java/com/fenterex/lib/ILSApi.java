/*
 * Contract for the SDK entry point: initialization, login, logout, payment, exit, floating-view
 * control and role-data reporting. It also has hooks that mirror the Activity lifecycle and
 * permission results, for the host activity to forward.
 */
package com.fenterex.lib;

import android.content.Context;
import android.content.Intent;

import com.fenterex.lib.model.pay.LSOrder;

import org.json.JSONObject;

public interface ILSApi {

  void init(Context context);

  void addCallback(LSListener listener);

  void setContext(Context context);

  void login(Context activity);

  void logout(Context activity);

  void pay(Context context, LSOrder payInfo);

  void exit(Context context);

  void showFloat(Context context);

  void destroyFloat(Context context);

  void reportData(JSONObject object);

  boolean isLogin();

  void onRestart();

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onDestroy();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

    /**
     * Mirrors Activity.onRequestPermissionsResult so the host can pass permission outcomes on to
     * the SDK.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
