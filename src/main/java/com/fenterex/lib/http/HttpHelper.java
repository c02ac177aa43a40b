/*
 * Plain HTTP over HttpURLConnection. Each call returns the reply text; a request that fails
 * returns a reply in the server's own shape with a failure code and message instead, so the
 * caller shows that message.
 */
package com.fenterex.lib.http;

import android.net.Uri;

import com.fenterex.lib.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    /**
     * Kept apart from ResponseBean.CODE_SUCCESS (0), so a reply made by failure() always reads as
     * unsuccessful.
     */
    public static final int CODE_REQUEST_FAILED = -1;
    /**
     * Milliseconds, applied separately to connecting and to reading, so a stalled request can take
     * about 30 s in all before the failure reply comes back.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Passes a null body, so request() sets no Content-Type and writes nothing.
     */
    public static String requestGet(String url) {
        return request(METHOD_GET, url, null, null);
    }

    /**
     * The body goes out as given, encoded as UTF-8; the caller must already have formatted it as
     * JSON.
     */
    public static String requestWithBody(String url, String body) {
        return request(METHOD_POST, url, body, "application/json; charset=utf-8");
    }

    /**
     * Each entry is percent-encoded into a form body; for example {a=1, b=x y} gives
     * "a=1&b=x%20y". HashMap iteration order is unspecified, so the order of the pairs can vary.
     */
    public static String requestWithParams(String url, HashMap<String, String> params) {
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // With null or empty params no pair is appended and this is null, so the POST goes out
        // with an empty body instead.
        String query = form.build().getEncodedQuery();
        return request(METHOD_POST, url, query == null ? "" : query, "application/x-www-form-urlencoded");
    }

    /**
     * Opens the connection, writes any body, and returns either the reply text or a failure reply,
     * so callers never see an exception.
     */
    private static String request(String method, String url, String body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request if it has not gone yet, then waits for the status line.
            int status = connection.getResponseCode();
            // Every status other than 200 becomes a failure, including other 2xx codes; for
            // example a 500 gives a message that contains "(500)".
            if (status != HttpURLConnection.HTTP_OK) {
                return failure("服务器异常(" + status + "),请稍后重试");
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.w("[Http-ERR]->" + url + " " + e);
            return failure("网络连接失败,请稍后重试");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to the end in 4096-byte chunks and decodes only once at the end, so a multi-byte UTF-8
     * character split across two chunks is still decoded whole.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Builds {"code":-1,"message":...,"data":""} in ResponseBean's shape; the catch only logs, and
     * the reply is returned either way.
     */
    private static String failure(String message) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", CODE_REQUEST_FAILED);
            reply.put("message", message);
            reply.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reply.toString();
    }
}
