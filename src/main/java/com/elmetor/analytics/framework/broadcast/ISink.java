package com.elmetor.analytics.framework.broadcast;

import java.util.Map;

/**
 * A destination of telemetry (a backend plugin), named in the configuration.
 */
public interface ISink {

    String getName();

    /** Sends one event; true when the sink accepted it. */
    boolean send(ITrackingItem item);

    /** Sends the user's attributes; true when the sink accepted them. */
    boolean sendUserAttribute(Map<String, String> userAttributes);
}
