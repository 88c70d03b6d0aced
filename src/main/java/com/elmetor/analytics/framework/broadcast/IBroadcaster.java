package com.elmetor.analytics.framework.broadcast;

/**
 * Hands an event to every sink.
 */
public interface IBroadcaster {

    /** True when every sink accepted the event. */
    boolean broadcast(ITrackingItem item);
}
