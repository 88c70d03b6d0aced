package com.elmetor.analytics.framework.filter;

import java.util.Map;

/**
 * Keeps or drops attributes of an event before a sink sends it.
 */
public interface AttributeFilter {

    Map<String, String> filter(Map<String, String> attributes);
}
