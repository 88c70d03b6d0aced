package com.elmetor.analytics.framework.attach;

import java.util.Map;

/**
 * Applies the configured default attributes to every event.
 */
public interface IAttachManager {

    Map<String, String> attachData(Map<String, String> data);
}
