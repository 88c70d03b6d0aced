package com.zenrivio.csp.common.logging;

import com.zenrivio.android.logging.Logger;

/**
 * The CSP client's log calls, written to the app's log ({@link Logger}).
 */
public final class CommonLogger {

    private CommonLogger() {
    }

    public static void d(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Logger.error(tag, message, t);
    }
}
