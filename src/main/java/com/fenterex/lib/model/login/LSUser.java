package com.fenterex.lib.model.login;

/**
 * A logged-in or saved account: the name and password typed, and the uid and token the server
 * gave at login.
 */
public class LSUser {
    private String account = "";
    private String password = "";
    private String uid = "";
    private String token = "";

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
