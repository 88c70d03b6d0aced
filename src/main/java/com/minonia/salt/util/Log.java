/*
 * Logging contract with Android-style level methods that take a tag, a message and trailing format
 * arguments, plus switches for Logcat output and source tagging; LinkBuilder calls d with %s
 * placeholders in its messages.
 */
package com.minonia.salt.util;

public interface Log {

    String checkToMaskTokenInLogs(String message);

    int v(String tag, String msg, Object... args);

    int v(String tag, String msg, Throwable tr, Object... args);
    int e(String tag, String msg, Object... args);

    int e(String tag, String msg, Throwable tr, Object... args);
    int d(String tag, String msg, Object... args);

    int i(String tag, String msg, Object... args);

    int w(String tag, String msg, Throwable tr, Object... args);

    int w(String tag, String msg, Object... args);

    int w(String tag, Throwable tr);

    int json(String tag, String msg);

    int xml(String tag, String msg);

    void setLogToLogCat(boolean logToLogCat);

    boolean getLogToLogCat();

    void setIncludeLogSource(boolean includeLogSource);

}
