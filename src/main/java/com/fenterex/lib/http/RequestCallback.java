package com.fenterex.lib.http;

/**
 * Receives the data of a successful server reply, already decrypted.
 */
public interface RequestCallback {
    void callback(String data);
}
