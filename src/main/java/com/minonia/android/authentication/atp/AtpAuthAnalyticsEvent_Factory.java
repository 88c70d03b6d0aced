/*
 * Dagger factory that builds AtpAuthAnalyticsEvent from six providers. create stores the
 * providers; get resolves five of them and passes them, with the FeatureManager provider, to
 * newInstance, which calls the constructor. The scope annotation records Singleton, but get keeps
 * no instance and builds a new event on each call.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AtpAuthAnalyticsEvent_Factory implements Factory<AtpAuthAnalyticsEvent> {
    /**
     * Every provider field is final and is set once by the constructor; none is null-checked, so a
     * null provider fails only when get() calls it.
     */
    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<Log> logProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<SipAnalytics> sipAnalyticsProvider;

    /**
     * The parameter order here, in create and in newInstance follows the event constructor, not
     * the field order above. A change to that constructor's signature must be mirrored in all
     * three.
     */
    public AtpAuthAnalyticsEvent_Factory(Provider<AnalyticsService> analyticsServiceProvider, Provider<Log> logProvider, Provider<FeatureManager> featureManagerProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<NabUtil> nabUtilProvider, Provider<SipAnalytics> sipAnalyticsProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.logProvider = logProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.sipAnalyticsProvider = sipAnalyticsProvider;
    }

    public AtpAuthAnalyticsEvent get() {
        // featureManagerProvider is passed unresolved, to match the Provider<FeatureManager>
        // parameter of the event constructor. Every other provider is resolved with get() at this
        // call.
        return newInstance(analyticsServiceProvider.get(), logProvider.get(), this.featureManagerProvider, preferenceManagerProvider.get(), nabUtilProvider.get(), sipAnalyticsProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static AtpAuthAnalyticsEvent_Factory create(Provider<AnalyticsService> analyticsServiceProvider, Provider<Log> logProvider, Provider<FeatureManager> featureManagerProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<NabUtil> nabUtilProvider, Provider<SipAnalytics> sipAnalyticsProvider) {
        return new AtpAuthAnalyticsEvent_Factory(analyticsServiceProvider, logProvider, featureManagerProvider, preferenceManagerProvider, nabUtilProvider, sipAnalyticsProvider);
    }

    /**
     * Builds the event straight from already resolved dependencies plus the FeatureManager
     * provider, with no caching.
     */
    public static AtpAuthAnalyticsEvent newInstance(AnalyticsService analyticsService, Log log, Provider<FeatureManager> featureManagerProvider, PreferenceManager preferenceManager, NabUtil nabUtil, SipAnalytics sipAnalytics) {
        return new AtpAuthAnalyticsEvent(analyticsService, log, featureManagerProvider, preferenceManager, nabUtil, sipAnalytics);
    }
}
