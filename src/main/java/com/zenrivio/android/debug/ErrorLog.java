/*
 * Sends messages under the fixed tag "ErrorLog" to Tracer's current logger: log and debug write at
 * DEBUG, info at INFO, and error at ERROR.
 */
package com.zenrivio.android.debug;

/**
 * Logging for components that log under one fixed tag.
 */
public class ErrorLog {

    protected static final String TAG = "ErrorLog";

    /**
     * Protected so subclasses can reuse TAG, while every method is static and needs no instance.
     */
    protected ErrorLog() {
    }

    public static void log(String message) {
        Tracer.d(TAG, message);
    }

    public static void log(String message, Throwable t) {
        Tracer.d(TAG, message, t);
    }

    public static void debug(String message) {
        Tracer.d(TAG, message);
    }

    public static void info(String message) {
        Tracer.i(TAG, message);
    }

    public static void error(String message) {
        Tracer.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Tracer.e(TAG, message, t);
    }
}
