package com.fenterex.lib.core;

import com.fenterex.lib.http.RequestCallback;
import com.fenterex.lib.utils.Logger;

/**
 * Logs the server's reply to a role-data report made by GameCore.reportData.
 */
class ReportCallback implements RequestCallback {
    final GameCore core;

    ReportCallback(GameCore core) {
        this.core = core;
    }

    @Override
    public void callback(String data) {
        Logger.d("GameCore reportData result:" + data);
    }
}
