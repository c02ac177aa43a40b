package com.fenterex;

import com.fenterex.lib.LSListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An LSListener that notes each callback as text, e.g. "init 0", "login 0 <token>", "exit".
 * Tests that reach an exit use it, since the demo's own listener ends the process there.
 */
public class RecordingListener implements LSListener {
    public final List<String> calls = new ArrayList<>();

    public String last() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Override
    public void init(int code, String msg) {
        calls.add("init " + code);
    }

    @Override
    public void login(int code, String msg) {
        calls.add("login " + code + " " + msg);
    }

    @Override
    public void logout() {
        calls.add("logout");
    }

    @Override
    public void paySuccess(int code, String msg) {
        calls.add("pay " + code + " " + msg);
    }

    @Override
    public void payCancel() {
        calls.add("payCancel");
    }

    @Override
    public void exit() {
        calls.add("exit");
    }
}
