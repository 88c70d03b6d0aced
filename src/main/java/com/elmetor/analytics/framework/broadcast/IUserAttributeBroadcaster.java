package com.elmetor.analytics.framework.broadcast;

import java.util.Map;

/**
 * Hands the user's attributes to every sink.
 */
public interface IUserAttributeBroadcaster {

    /** True when every sink accepted the attributes. */
    boolean broadcast(Map<String, String> userAttributes);
}
