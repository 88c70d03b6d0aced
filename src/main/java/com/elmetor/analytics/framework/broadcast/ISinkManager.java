package com.elmetor.analytics.framework.broadcast;

import java.util.List;

/**
 * Holds the sinks built from the configuration.
 */
public interface ISinkManager {

    List<ISink> getSinks();
}
