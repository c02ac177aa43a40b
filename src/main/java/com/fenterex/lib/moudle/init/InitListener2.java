package com.fenterex.lib.moudle.init;

/**
 * The outcome of SdkInitManager.initSdk: the server answered, or there was no network and the
 * SDK serves the game on its own.
 */
public interface InitListener2 {
    void onInitSuccess();

    void onInitLocal();
}
