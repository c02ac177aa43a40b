package com.fenterex.lib.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Sends one POST of a body to the server on CompatAsyncTask's pool, with a loading dialog while
 * it runs when asked. Must be called on the main thread.
 */
public class HttpConnection<T> {
    private final Context context;
    private final boolean showDialog;

    public HttpConnection(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    public void request(String url, String body, RequestCallback callback) {
        Dialog loadingDialog = null;
        if (showDialog) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            loadingDialog = progressDialog;
        }
        new HttpRequestTask(HttpHelper.METHOD_POST, url, body, callback, loadingDialog).executeAsync();
    }
}
