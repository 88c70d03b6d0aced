package com.elmetor.analytics.framework.broadcast;

import java.util.Map;

/**
 * An event on its way to the sinks: its attributes by name.
 */
public interface ITrackingItem {

    Map<String, String> getData();
}
