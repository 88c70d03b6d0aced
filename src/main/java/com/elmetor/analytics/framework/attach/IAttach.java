package com.elmetor.analytics.framework.attach;

import java.util.Map;

/**
 * Adds default attributes (time, ids, device information) to an event's data.
 */
public interface IAttach {

    /** The event's data with the defaults added; the event's own values win. */
    Map<String, String> attachData(Map<String, String> data);
}
