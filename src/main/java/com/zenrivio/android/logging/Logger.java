/*
 * Every level method funnels into write with an android.util.Log priority, and write looks up the
 * logger again on each call, so a setLogger call takes effect from the next line on. Many names
 * share a level: v is VERBOSE; d, debug, trace, print, log, debugException and traceException are
 * DEBUG; i and info are INFO; w, warn, warning and logException are WARN; e and error are ERROR.
 * The front end does no level filtering of its own, and isLoggable only answers callers. A line is
 * dropped without notice when neither logger exists.
 */
package com.zenrivio.android.logging;

import android.util.Log;

import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.Tracer;

/**
 * Static logging front end of the components. Lines go to the logger set by
 * {@link #setLogger(BaseLogger)}, otherwise to the logger of {@link Tracer}.
 */
public class Logger {

    /**
     * Volatile so that a logger set on one thread is seen by the next call on any other; null
     * means fall back to the Tracer logger.
     */
    private static volatile BaseLogger sLogger = null;

    protected Logger() {
    }

    /**
     * Passing null brings back the fallback to the Tracer logger.
     */
    public static void setLogger(BaseLogger logger) {
        sLogger = logger;
    }

    public static BaseLogger getLogger() {
        // The field is read once into a local, so a concurrent setLogger(null) between the check
        // and the return cannot make this return null while a logger was set.
        final BaseLogger logger = sLogger;
        return logger != null ? logger : Tracer.getLogger();
    }

    public static boolean isLoggable(String tag, int level) {
        final BaseLogger logger = getLogger();
        // With no logger either way, nothing counts as loggable.
        return logger != null && logger.isLoggable(tag, level);
    }

    /**
     * Writes through the tag-first route, which loggers that forward to other loggers override.
     */
    private static void write(int priority, String tag, String message, Throwable t) {
        final BaseLogger logger = getLogger();
        if (logger != null) {
            // BaseLogger.log takes tag, priority, throwable and then message, an order unlike this
            // method's parameters; t may be null.
            logger.log(tag, priority, t, message);
        }
    }

    // VERBOSE

    public static void v(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void v(String tag, String message, Throwable t) {
        write(Log.VERBOSE, tag, message, t);
    }

    // DEBUG

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    /**
     * debug, trace, print and log reach the logger exactly as d does, so their lines cannot be
     * told apart.
     */
    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    public static void trace(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void trace(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    public static void print(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void print(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void log(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    /**
     * Both exception methods log at DEBUG, and a null t is passed on as it is.
     */
    public static void debugException(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    public static void traceException(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    // INFO

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message, Throwable t) {
        write(Log.INFO, tag, message, t);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message, Throwable t) {
        write(Log.INFO, tag, message, t);
    }

    // WARN

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    public static void warning(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warning(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    /**
     * logException writes at WARN, one level below e and error.
     */
    public static void logException(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    // ERROR

    public static void e(String tag, String message) {
        // Only e and error write at ERROR.
        write(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable t) {
        write(Log.ERROR, tag, message, t);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        write(Log.ERROR, tag, message, t);
    }
}
