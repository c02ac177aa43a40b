/*
 * Singleton that turns a request into an HttpConnection call. send builds a JSON body from a
 * string map via RequestParams, and sendJson adds common fields to a JSONObject. Both log the
 * request and pass the serialized body and callback to a new HttpConnection, which optionally
 * shows a loading dialog.
 */
package com.fenterex.lib.http;

import android.content.Context;

import com.fenterex.lib.utils.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class HttpSender {
    private static HttpSender instance = null;

    private HttpSender() {

    }

    /**
     * Double-checked creation synchronized on the class; the unsynchronized first read lets later
     * calls skip the lock.
     */
    public static HttpSender getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }

    private static HttpSender createInstance() {
        synchronized (HttpSender.class) {
            if (null == instance) {
                instance = new HttpSender();
            }
        }
        return instance;
    }

    public void send(Context context, String url, HashMap<String, String> map, RequestCallback requestCallback, String publicKey, String noncestr, boolean isShowDialog) {
        HashMap<String, String> headers = RequestParams.withDefaultHeaders(null);
        String param = RequestParams.buildQuery(map, publicKey, noncestr);
        RequestParams.logRequest(url, headers, param);
        HttpConnection connection = new HttpConnection<>(context, isShowDialog);
        connection.request(url, param, requestCallback);
    }

    public void sendJson(Context context, String url, JSONObject map, RequestCallback requestCallback, boolean isShowDialog) {
        try {
            HashMap<String, String> headers = RequestParams.withDefaultHeaders(null);
            // attachCommonFields writes into the caller's JSONObject, so the passed map is
            // changed. Any exception, including from a null map, is caught, and the request is
            // then not sent.
            JSONObject params = RequestParams.attachCommonFields(map);
            Logger.w("httpContent:" + params.toString());
            RequestParams.logRequest(url, null, params.toString());
            HttpConnection connection = new HttpConnection<String>(context, isShowDialog);
            connection.request(url, params.toString(),requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
