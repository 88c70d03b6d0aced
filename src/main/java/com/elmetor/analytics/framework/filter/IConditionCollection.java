package com.elmetor.analytics.framework.filter;

import java.util.Map;

/**
 * The conditions of a sink's event filter.
 */
public interface IConditionCollection {

    /** True when the event's attributes meet the conditions. */
    boolean evaluate(Map<String, String> attributes);
}
