/*
 * Dagger factory that builds CloudAppAnalyticsBackup from a Context and the same four dependencies
 * the parent AnalyticsBackup needs. get() resolves the Context, AnalyticsService, NabUtil and
 * NetworkManager providers but passes the FeatureManager provider through unresolved, so the
 * parent's feature check stays lazy. Each get() constructs a new object. The static create and
 * newInstance follow the parent factory's shape, with the Context added first.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudAppAnalyticsBackup_Factory implements Factory<CloudAppAnalyticsBackup> {
    // Providers are stored once at construction and read on every get(), so each built object gets
    // whatever the providers return at that moment.
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    public CloudAppAnalyticsBackup_Factory(Provider<Context> contextProvider,
                                           Provider<AnalyticsService> analyticsProvider,
                                           Provider<NabUtil> nabUtilProvider,
                                           Provider<NetworkManager> networkManagerProvider,
                                           Provider<FeatureManager> featureManagerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public CloudAppAnalyticsBackup get() {
        // Argument order must match the constructor, with the Context first and then the parent's
        // dependencies; featureManagerProvider is forwarded as a Provider and never called here.
        return newInstance(contextProvider.get(), analyticsProvider.get(), nabUtilProvider.get(), networkManagerProvider.get(), featureManagerProvider);
    }

    public static CloudAppAnalyticsBackup_Factory create(Provider<Context> contextProvider,
                                                         Provider<AnalyticsService> analyticsProvider,
                                                         Provider<NabUtil> nabUtilProvider,
                                                         Provider<NetworkManager> networkManagerProvider,
                                                         Provider<FeatureManager> featureManagerProvider) {
        return new CloudAppAnalyticsBackup_Factory(contextProvider, analyticsProvider, nabUtilProvider, networkManagerProvider, featureManagerProvider);
    }

    public static CloudAppAnalyticsBackup newInstance(Context context,
                                                      AnalyticsService analytics,
                                                      NabUtil nabUtil,
                                                      NetworkManager networkManager,
                                                      Provider<FeatureManager> featureManagerProvider) {
        // Builds the object directly from ready instances; the FeatureManager provider is still
        // passed because the parent calls it on each mute check.
        return new CloudAppAnalyticsBackup(context, analytics, nabUtil, networkManager, featureManagerProvider);
    }
}
