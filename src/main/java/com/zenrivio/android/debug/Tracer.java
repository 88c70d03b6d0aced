/*
 * Sends every level call through write, which reads the current logger once and calls its
 * tag-first overload, so the logger does the filtering, formatting and forwarding. Setting a null
 * logger silences all output, and isLoggable then returns false. The named aliases (debug,
 * logDebug, warn, logWarning, error) only forward to d, w and e.
 */
package com.zenrivio.android.debug;

import android.util.Log;

/**
 * Static logging front end. Every call goes to the logger set by {@link #setLogger(BaseLogger)};
 * until one is set, lines go to the system log.
 */
public final class Tracer {

    /**
     * Volatile so a logger set on one thread is seen by logging threads without a lock.
     */
    private static volatile BaseLogger sLogger = new SystemLogger();

    private Tracer() {
    }

    public static void setLogger(BaseLogger logger) {
        sLogger = logger;
    }

    public static BaseLogger getLogger() {
        return sLogger;
    }

    public static boolean isLoggable(String tag, int level) {
        // Read into a local once so that a concurrent setLogger cannot swap in null between the
        // check and the call.
        final BaseLogger logger = sLogger;
        return logger != null && logger.isLoggable(tag, level);
    }

    /**
     * Writes through the tag-first route, which loggers that forward to other loggers override.
     */
    private static void write(int priority, String tag, String message, Throwable t) {
        final BaseLogger logger = sLogger;
        if (logger != null) {
            // No format arguments are passed, so BaseLogger.format returns the message unchanged;
            // for example, "50% done" is written as is rather than parsed as a format string.
            logger.log(tag, priority, t, message);
        }
    }

    public static void v(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void v(String tag, String message, Throwable t) {
        write(Log.VERBOSE, tag, message, t);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message, Throwable t) {
        write(Log.INFO, tag, message, t);
    }

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    public static void e(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable t) {
        write(Log.ERROR, tag, message, t);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        w(tag, message, t);
    }

    public static void logWarning(String tag, String message, Throwable t) {
        w(tag, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        e(tag, message, t);
    }
}
