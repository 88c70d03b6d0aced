package com.zenrivio.csp.libs.logger;

/**
 * A log sink of the CSP library; {@link Tracer} passes each message to every registered logger
 * that reports the level as loggable. Levels are those of android.util.Log.
 */
public interface Logger {

    boolean isLoggable(String tag, int level);

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
