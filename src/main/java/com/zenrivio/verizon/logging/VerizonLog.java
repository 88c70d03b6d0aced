package com.zenrivio.verizon.logging;

import com.zenrivio.android.logging.Logger;

/**
 * Log calls of the carrier app's screens, written to the app's logger under the caller's tag.
 */
public final class VerizonLog {

    private VerizonLog() {
    }

    public static void log(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void debug(String tag, String message) {
        if (Logger.isLoggable(tag, android.util.Log.DEBUG)) {
            Logger.debug(tag, message);
        }
    }
}
