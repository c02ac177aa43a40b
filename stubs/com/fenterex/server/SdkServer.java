/*
 * Stand-in for the SDK's server, on loopback at the address the settings file gives. It answers
 * in the SDK's reply shape {code, message, data}, code 0 meaning success, with data encrypted by
 * CryptoCipher as the real server does:
 *   POST /device    device info sent at init -> {dev}
 *   POST /login     account (uid) and password (pwd) -> {uid, token, account}; unknown or wrong fails
 *   POST /verify    a channel user (pdata {puid, puname}) and its token (ptoken), checked by the
 *                   channel's rule UUID(puid + appkey) -> {uid, token, account}
 *   POST /password  new password (pwd) for the account last logged in on this device (dev)
 *   POST /order     an order of a logged-in user (token) -> {dosn}, the server's order number
 *   POST /data      a role-data report, kept as sent
 *   GET  /time      the server time in epoch seconds, as plain text
 * Accounts live in memory; addAccount registers one. received(path) gives the bodies a path got.
 */
package com.fenterex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenterex.lib.http.cipher.CryptoCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
    private final HttpServer server;
    private final String appkey;
    private final CryptoCipher cipher = new CryptoCipher();
    private final AtomicInteger sequence = new AtomicInteger(10000);
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> deviceAccounts = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();

    private SdkServer(String address, String appkey) throws IOException {
        this.appkey = appkey;
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static SdkServer start(String address, String appkey) throws IOException {
        SdkServer sdkServer = new SdkServer(address, appkey);
        sdkServer.server.start();
        return sdkServer;
    }

    public void stop() {
        server.stop(0);
    }

    public void addAccount(String account, String password) {
        passwords.put(account, password);
        uids.put(account, String.valueOf(sequence.incrementAndGet()));
    }

    public List<JSONObject> received(String path) {
        List<JSONObject> bodies = received.get(path);
        return bodies == null ? new ArrayList<JSONObject>() : new ArrayList<>(bodies);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        if ("/time".equals(path)) {
            reply = String.valueOf(System.currentTimeMillis() / 1000);
        } else {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (request == null) {
                request = new JSONObject();
            }
            received.computeIfAbsent(path, k -> new ArrayList<JSONObject>()).add(request);
            reply = reply(path, request);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(String path, JSONObject request) {
        switch (path) {
            case "/device":
                return success("ok", new JSONObject().fluentPut("dev", request.getString("dev")));
            case "/login":
                return login(request);
            case "/verify":
                return verify(request);
            case "/password":
                return changePassword(request);
            case "/order":
                return order(request);
            case "/data":
                return success("ok", new JSONObject());
            default:
                return failure(404, "未知接口 " + path);
        }
    }

    private String login(JSONObject request) {
        String account = request.getString("uid");
        String password = passwords.get(account);
        if (password == null) {
            return failure(1, "账号不存在");
        }
        if (!password.equals(request.getString("pwd"))) {
            return failure(2, "密码错误");
        }
        return loggedIn(account, request.getString("dev"));
    }

    private String verify(JSONObject request) {
        JSONObject pdata = JSON.parseObject(request.getString("pdata"));
        String puid = pdata == null ? null : pdata.getString("puid");
        String expected = puid == null ? null
                : UUID.nameUUIDFromBytes((puid + appkey).getBytes(StandardCharsets.UTF_8)).toString();
        if (expected == null || !expected.equals(request.getString("ptoken"))) {
            return failure(3, "登录验证失败");
        }
        String account = pdata.getString("puname");
        if (!uids.containsKey(account)) {
            uids.put(account, String.valueOf(sequence.incrementAndGet()));
        }
        return loggedIn(account, request.getString("dev"));
    }

    private String loggedIn(String account, String dev) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        if (dev != null) {
            deviceAccounts.put(dev, account);
        }
        return success("登录成功", new JSONObject()
                .fluentPut("uid", uids.get(account))
                .fluentPut("token", token)
                .fluentPut("account", account));
    }

    private String changePassword(JSONObject request) {
        String dev = request.getString("dev");
        String account = dev == null ? null : deviceAccounts.get(dev);
        String pwd = request.getString("pwd");
        if (account == null) {
            return failure(4, "请先登录");
        }
        passwords.put(account, pwd);
        return success("密码修改成功", new JSONObject().fluentPut("account", account));
    }

    private String order(JSONObject request) {
        String token = request.getString("token");
        if (token == null || !tokens.containsKey(token)) {
            return failure(5, "登录已失效,请重新登录");
        }
        String dosn = "LS" + System.currentTimeMillis() + sequence.incrementAndGet();
        return success("下单成功", new JSONObject().fluentPut("dosn", dosn).fluentPut("dsn", request.getString("dsn")));
    }

    private String success(String message, JSONObject data) {
        try {
            return new JSONObject().fluentPut("code", 0).fluentPut("message", message)
                    .fluentPut("data", cipher.encrypt(data.toJSONString())).toJSONString();
        } catch (Exception e) {
            return failure(500, "加密失败");
        }
    }

    private String failure(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message)
                .fluentPut("data", "").toJSONString();
    }
}
