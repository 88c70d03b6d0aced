package com.zenrivio.android.network;

import com.zenrivio.android.debug.McLog;

/**
 * Traces the bytes that HTTP requests send and receive, per URL, when its log tag is enabled.
 */
public final class NetworkUsageTracer {

    private static final String TAG = "NetworkUsage";

    private NetworkUsageTracer() {
    }

    /** True when usage tracing is on, so callers can wrap their streams in counting streams. */
    public static boolean isLoggable() {
        return McLog.INSTANCE.isLoggable(TAG, android.util.Log.DEBUG);
    }

    /** Records the bytes sent to the URL (given as text or as a URL). */
    public static void onRequest(Object url, long bytes) {
        McLog.INSTANCE.d(TAG, "request " + url + " sent " + bytes + " bytes");
    }

    /** Records the bytes received from the URL (given as text or as a URL). */
    public static void onResponse(Object url, long bytes) {
        McLog.INSTANCE.d(TAG, "response " + url + " received " + bytes + " bytes");
    }
}
