package com.fenterex.lib.http.cipher;

/**
 * Encrypts request bodies and decrypts reply data.
 */
public interface ResponseCallback {
    String encrypt(String text) throws Exception;

    String decrypt(String text) throws Exception;
}
