package com.fenterex.lib.moudle.init;

import com.fenterex.lib.LSListener;
import com.fenterex.lib.model.init.GameData;

/**
 * What SdkInitManager read at init: the game's settings, the game's listener and the server's
 * token-verify address, which LoginPrefs gives when no other has been stored.
 */
public class SdkConfig {
    public static GameData gameData;
    public static LSListener lsListener;
    public static String DEFAULT_VERIFY_TOKEN = "";
}
