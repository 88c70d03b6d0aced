package com.minonia.android.util;

/**
 * App logger used across the SDK (implemented by LogImpl). Level methods take a format pattern and
 * its arguments, e.g. log.d(TAG, "value %s", value); the message is formatted only when logging to
 * Logcat is on.
 */
public interface Log {

    String checkToMaskTokenInLogs(String message);

    int v(String tag, String msg, Object... args);

    int v(String tag, String msg, Throwable tr, Object... args);

    int d(String tag, String msg, Object... args);

    int i(String tag, String msg, Object... args);

    int w(String tag, String msg, Object... args);

    int w(String tag, String msg, Throwable tr, Object... args);

    int w(String tag, Throwable tr);

    int e(String tag, String msg, Object... args);

    int e(String tag, String msg, Throwable tr, Object... args);

    int json(String tag, String msg);

    int xml(String tag, String msg);

    void setLogToLogCat(boolean logToLogCat);

    boolean getLogToLogCat();

    void setIncludeLogSource(boolean includeLogSource);
}
