package com.zenrivio.mcs;

/**
 * Receives the engine's trace output, by level, as android.util.Log does.
 */
public interface McsTracer {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    boolean isLoggable(String tag, int level);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
