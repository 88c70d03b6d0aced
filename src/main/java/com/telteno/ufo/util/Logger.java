package com.telteno.ufo.util;

/**
 * Log lines of the scanning service, written through {@link AppLogger}: log and debug lines as
 * notices, info lines as info, warnings and errors as warnings.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(final String tag, final String message) {
        AppLogger.logNotice(tag, message);
    }

    public static void debug(final String tag, final String message) {
        AppLogger.logVerbose(tag, message);
    }

    public static void info(final String tag, final String message) {
        AppLogger.logInfo(tag, message);
    }

    public static void warn(final String tag, final String message) {
        AppLogger.logWarning(tag, message);
    }

    public static void error(final String tag, final String message) {
        AppLogger.logWarning(tag, message);
    }
}
