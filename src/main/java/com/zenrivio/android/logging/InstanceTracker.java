package com.zenrivio.android.logging;

import com.zenrivio.android.debug.LeakTracer;

/**
 * Tracks instances for leaks while leak tracing is enabled.
 */
public final class InstanceTracker {

    private InstanceTracker() {
    }

    public static <T> T track(T object, String tag) {
        return LeakTracer.m(object, tag);
    }
}
