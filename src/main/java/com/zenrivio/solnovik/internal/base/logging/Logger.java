package com.zenrivio.solnovik.internal.base.logging;

/**
 * A log sink for the analytics SDK: one method per level, with and without a throwable, and a
 * check whether a level is logged at all.
 */
public interface Logger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void e(String tag, String msg, Throwable t);

    void i(String tag, String msg, Throwable t);

    void v(String tag, String msg, Throwable t);

    void w(String tag, String msg, Throwable t);

    boolean isLoggable(String tag, int level);
}
