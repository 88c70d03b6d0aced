/*
 * Logging contract used across the network layer. Its level-named methods take a tag, a format
 * string and arguments, with overloads that add a Throwable. It also offers dedicated JSON and XML
 * printers, a hook for masking tokens, and switches for logcat output and for including the log
 * source.
 */
package com.minonia.android.network.utils;

public interface NetworkLogger {

    String checkToMaskTokenInLogs(String input);

    int d(String tag, String msg, Object... args);

    int e(String tag, String msg, Object... args);

    int e(String tag, String msg, Throwable tr, Object... args);

    boolean getLogToLogCat();

    int i(String tag, String msg, Object... args);

    int json(String tag, String json);

    void setIncludeLogSource(boolean includeLogSource);

    void setLogToLogCat(boolean logToLogCat);

    int v(String tag, String msg, Object... args);

    int v(String tag, String msg, Throwable tr, Object... args);

    int w(String tag, String msg, Object... args);

    int w(String tag, String msg, Throwable tr, Object... args);

    int w(String tag, Throwable tr);

    int xml(String tag, String xml);
}
