package com.elmetor.analytics.framework.enrich;

import android.content.Context;

import com.elmetor.analytics.framework.configuration.IConfiguration;

/**
 * Defines a generic Enricher.
 * An Enricher is used to add/modify values in the EnrichmentItem.
 */
public abstract class Enricher implements IEnricher {

    /**
     * Final, and set before initialize(), so it is available to subclasses after construction.
     */
    protected final Context context;

    private String name;

    /**
     * Defines the Enricher.
     *
     * @param context       Context object of the Android application
     * @param configuration Configuration object of the Enricher
     */
    protected Enricher(Context context, IConfiguration configuration) {
        this.context = context;
        initialize(configuration);
    }

    /**
     * Initialize the values of private variables.
     *
     * @param configuration Parameter contains data required to initialize private variable
     */
    private void initialize(IConfiguration configuration) {
        // A null configuration fails fast with a message instead of an unexplained NPE on
        // getValue.
        if (configuration == null) {
            throw new NullPointerException("IConfiguration object cannot be null!");
        }
        this.name = configuration.getValue("name");
    }

    /**
     * Final so subclasses change behaviour only through performEnrichment.
     */
    @Override
    public final boolean enrich(IEnrichmentItem iEnrichmentItem) {
        return performEnrichment(iEnrichmentItem);
    }

    /**
     * Defines the actual enrichment operation of the Enricher.
     *
     * @param iEnrichmentItem Information which needs to be enriched
     * @return boolean true if the operation succeeded; otherwise, false
     */
    protected abstract boolean performEnrichment(IEnrichmentItem iEnrichmentItem);

    @Override
    public String getName() {
        return name;
    }

}
