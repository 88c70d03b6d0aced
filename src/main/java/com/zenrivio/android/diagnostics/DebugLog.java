package com.zenrivio.android.diagnostics;

import com.zenrivio.android.logging.Logger;

/**
 * Diagnostic trace lines of the partner integrations, written to the debug log when it is on.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, message);
        }
    }
}
