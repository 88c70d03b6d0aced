package com.elmetor.analytics.framework.enrich;

import com.elmetor.analytics.framework.broadcast.ITrackingItem;

import java.util.Set;

/**
 * An event that enrichers may add attributes to; it names the data sets it asks for.
 */
public interface IEnrichmentItem extends ITrackingItem {

    /** The values asked for under the key (e.g. the data sets), created empty on first use. */
    Set<String> getEnrichmentData(String key);
}
