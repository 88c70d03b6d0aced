package com.zenrivio.android.siteadvisor.service;

import android.content.Context;

import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The V1 service's handle on the site advisor context: it is enabled once the build's
 * {@link SiteAdvisorContext} is initialised, and runs receiver work on that context's pool.
 */
class HelpFileLocator {
    private static HelpFileLocator instance;

    private final SiteAdvisorContext saContext;
    final ExecutorService dataStore;
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    private HelpFileLocator(SiteAdvisorContext saContext) {
        this.saContext = saContext;
        this.dataStore = saContext.mSaReceiverThreadPool;
    }

    /**
     * Follows the build's context: after its tearDown a new one is wrapped.
     */
    static synchronized HelpFileLocator fromContext(Context context) {
        SiteAdvisorContext current = SiteAdvisorContext.getInstance(context);
        if (instance == null || instance.saContext != current) {
            instance = new HelpFileLocator(current);
        }
        return instance;
    }

    boolean isEnabled() {
        return saContext.isInitialized();
    }

    /**
     * Listeners run on a locale change.
     */
    List<Runnable> getListeners() {
        return listeners;
    }
}
