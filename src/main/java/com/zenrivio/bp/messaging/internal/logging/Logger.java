package com.zenrivio.bp.messaging.internal.logging;

/**
 * A log sink of the messaging platform; Tracer fans its calls out to the registered loggers.
 */
public interface Logger {

    boolean isLoggable(String tag, int level);

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);

    void d(String tag, String message, Throwable exception);

    void e(String tag, String message, Throwable exception);

    void i(String tag, String message, Throwable exception);

    void v(String tag, String message, Throwable exception);

    void w(String tag, String message, Throwable exception);
}
