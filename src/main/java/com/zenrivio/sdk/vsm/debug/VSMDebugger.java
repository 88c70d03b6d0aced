package com.zenrivio.sdk.vsm.debug;

/**
 * Debug switches of the scan engine: its own log, or its trace handed to a tracer of the host.
 */
public interface VSMDebugger {

    /** Receives the trace of the scan engine. */
    interface VSMMcsTracer {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        boolean isLoggable(String tag, int level);
    }

    void startMcsEngineLogger();

    void stopMcsEngineLogger();

    void startMcsEngineTracer(VSMMcsTracer tracer);

    void stopMcsEngineTracer();
}
