package com.elmetor.analytics.framework.enrich;

/**
 * A plugin that adds attributes to events.
 */
public interface IEnricher {

    String getName();

    /** True when the enricher added to the event. */
    boolean enrich(IEnrichmentItem item);
}
