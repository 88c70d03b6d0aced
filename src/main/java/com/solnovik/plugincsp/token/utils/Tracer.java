package com.solnovik.plugincsp.token.utils;

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging;

/**
 * Log calls of the CSP token code, written to the analytics SDK's log.
 */
public final class Tracer {

    private Tracer() {
    }

    public static void d(String tag, String msg) {
        AnalyticsLogging.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        AnalyticsLogging.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        AnalyticsLogging.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        AnalyticsLogging.w(tag, msg);
    }
}
