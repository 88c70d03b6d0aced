/*
 * Routes every static log call to one swappable logger and drops calls while none is set.
 */
package com.zenrivio.csp.internal.base.logging;

import com.zenrivio.solnovik.internal.base.logging.Logger;

/**
 * Static logging front end of the cloud services code. Calls go to the logger set by
 * {@link #setLogger(Logger)} (LogUtils sets a {@link DebugLogger} when logging is enabled);
 * with no logger nothing is written.
 */
public final class Tracer {

    /**
     * Volatile, so a logger set on one thread is seen by logging threads without locking.
     */
    private static volatile Logger sLogger;

    private Tracer() {
    }

    /**
     * Passing null turns all logging off.
     */
    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static Logger getLogger() {
        // Null when no logger has been set.
        return sLogger;
    }

    public static boolean isLoggable(String tag, int level) {
        // Each method copies the field into a local first, so a concurrent setLogger(null) between
        // the null check and the call cannot cause a NullPointerException.
        final Logger logger = sLogger;
        // False while no logger is set, letting callers skip building costly messages.
        return logger != null && logger.isLoggable(tag, level);
    }

    public static void d(String tag, String msg) {
        final Logger logger = sLogger;
        if (logger != null) logger.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        final Logger logger = sLogger;
        if (logger != null) logger.d(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        final Logger logger = sLogger;
        if (logger != null) logger.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        final Logger logger = sLogger;
        if (logger != null) logger.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        final Logger logger = sLogger;
        if (logger != null) logger.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        final Logger logger = sLogger;
        if (logger != null) logger.w(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        final Logger logger = sLogger;
        if (logger != null) logger.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        final Logger logger = sLogger;
        if (logger != null) logger.e(tag, msg, t);
    }
}
