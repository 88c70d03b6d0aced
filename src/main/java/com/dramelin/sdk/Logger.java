package com.dramelin.sdk;

/**
 * Receives the SDK's log lines; the host app sets one with DramelinSDKLogger.setLogger.
 */
public interface Logger {
    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable error);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
