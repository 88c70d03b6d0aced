/*
 * Builds one enricher for each enricher configuration node by passing the class name stored under
 * typeFullName, the Android context and that node to Utility.createObject. It then runs the built
 * list, in configuration order, on each event. A missing name or a failed creation stops
 * construction with InitializationException, and the list does not change after the constructor.
 */
package com.elmetor.analytics.framework.enrich;

import android.content.Context;
import android.text.TextUtils;

import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.utility.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the enrichers named in the configuration ("typeFullName") and runs them all on each
 * event.
 */
public class EnrichmentManager {

    private static final String KEY_FULL_NAME = "typeFullName";

    private final List<IEnricher> enrichers = new ArrayList<>();

    public EnrichmentManager(Context context, List<IConfiguration> configurations) throws InitializationException {
        for (IConfiguration configuration : configurations) {
            String fullName = configuration.getValue(KEY_FULL_NAME);
            // TextUtils.isEmpty is true for both null and "", so either case fails here.
            if (TextUtils.isEmpty(fullName)) {
                throw new InitializationException("Invalid configuration - <enrichers> typeFullName is missing!");
            }
            IEnricher enricher;
            try {
                enricher = Utility.createObject(fullName, context, configuration);
            } catch (Exception e) {
                throw new InitializationException("Invalid configuration - <enrichers> typeFullName <" + fullName + "> is invalid!", e);
            }
            // A null result is skipped without an error, so that node adds no enricher.
            if (enricher != null) {
                enrichers.add(enricher);
            }
        }
    }

    /** Runs every enricher on the event; true when at least one added to it. */
    public boolean enrich(IEnrichmentItem item) {
        boolean enriched = false;
        for (IEnricher enricher : enrichers) {
            // Uses |= rather than ||, so every enricher runs even after one has reported a change;
            // results false, true, false give true, with all three called.
            enriched |= enricher.enrich(item);
        }
        return enriched;
    }
}
