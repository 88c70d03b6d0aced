/*
 * Static pass-through to the engine's tracer: each method forwards tag, message and throwable
 * unchanged to the engine method of the same name and signature, adding no filtering of its own.
 */
package com.zenrivio.stp.debug;

/**
 * Log calls of the SDK framework; written through the engine's common tracer.
 */
public final class Tracer {

    private Tracer() {
    }

    /**
     * Lets a caller skip building a costly message; the answer comes from the engine.
     */
    public static boolean isLoggable(String tag, int level) {
        return com.zenrivio.android.debug.Tracer.isLoggable(tag, level);
    }

    public static void v(String tag, String message) {
        com.zenrivio.android.debug.Tracer.v(tag, message);
    }

    public static void d(String tag, String message) {
        com.zenrivio.android.debug.Tracer.d(tag, message);
    }

    public static void i(String tag, String message) {
        com.zenrivio.android.debug.Tracer.i(tag, message);
    }

    public static void w(String tag, String message) {
        com.zenrivio.android.debug.Tracer.w(tag, message);
    }

    public static void e(String tag, String message) {
        com.zenrivio.android.debug.Tracer.e(tag, message);
    }

    /**
     * Overload that passes the throwable through as the third argument.
     */
    public static void e(String tag, String message, Throwable t) {
        com.zenrivio.android.debug.Tracer.e(tag, message, t);
    }
}
