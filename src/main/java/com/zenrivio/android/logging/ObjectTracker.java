package com.zenrivio.android.logging;

import com.zenrivio.android.debug.LeakTracer;

/**
 * Tracks objects for leaks while leak tracing is enabled.
 */
public final class ObjectTracker {

    private ObjectTracker() {
    }

    public static <T> T track(T object, String tag) {
        return LeakTracer.m(object, tag);
    }
}
