package com.zenrivio.android.debug;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures the time between {@link #start()} and {@link #stop()} and traces it as a timer event.
 */
public class TraceTimer extends GenericEvent {
    public static final String TYPE = "Timer";

    private static final String TAG = "TraceTimer";

    private long mStartTime;

    public TraceTimer(String component, String name) {
        super(TYPE, component, name, TYPE + '-' + component + '-' + name + '-' + System.nanoTime());
    }

    public void start() {
        mStartTime = SystemClock.elapsedRealtime();
        begin();
    }

    /** Ends the event and returns the elapsed milliseconds. */
    public long stop() {
        end();
        final long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, getComponent() + ":" + getName() + " took " + elapsed + "ms");
        }
        return elapsed;
    }
}
