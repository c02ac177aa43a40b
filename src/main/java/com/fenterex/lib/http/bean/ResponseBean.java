package com.fenterex.lib.http.bean;

/**
 * The shape of every server reply: code 0 is success, message says what happened and data holds
 * the encrypted result.
 */
public class ResponseBean {
    public static final int CODE_SUCCESS = 0;

    public int code;
    public String message;
    public String data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
