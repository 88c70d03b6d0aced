/*
 * Dagger factory that builds AnalyticsBackup from four providers. get() resolves the
 * AnalyticsService, NabUtil and NetworkManager providers at the moment of the call. It hands over
 * the FeatureManager provider itself, so AnalyticsBackup looks up FeatureManager lazily each time
 * it checks muting. The static create and newInstance let the generated component build either the
 * factory or the object directly.
 */
package com.bridato.syncdrive.android.model.analytics;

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
public final class AnalyticsBackup_Factory implements Factory<AnalyticsBackup> {
    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    public AnalyticsBackup_Factory(Provider<AnalyticsService> analyticsProvider,
                                   Provider<NabUtil> nabUtilProvider,
                                   Provider<NetworkManager> networkManagerProvider,
                                   Provider<FeatureManager> featureManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public AnalyticsBackup get() {
        // Each call constructs a new AnalyticsBackup with its own started flags; the Singleton
        // scope recorded in ScopeMetadata is not applied by this method.
        return newInstance(analyticsProvider.get(), nabUtilProvider.get(), networkManagerProvider.get(), featureManagerProvider);
    }

    public static AnalyticsBackup_Factory create(Provider<AnalyticsService> analyticsProvider,
                                                 Provider<NabUtil> nabUtilProvider,
                                                 Provider<NetworkManager> networkManagerProvider,
                                                 Provider<FeatureManager> featureManagerProvider) {
        return new AnalyticsBackup_Factory(analyticsProvider, nabUtilProvider, networkManagerProvider, featureManagerProvider);
    }

    public static AnalyticsBackup newInstance(AnalyticsService analytics,
                                              NabUtil nabUtil,
                                              NetworkManager networkManager,
                                              Provider<FeatureManager> featureManagerProvider) {
        // Skips dependency resolution: the caller passes ready instances plus the still-unresolved
        // FeatureManager provider, which the object calls later on every mute check.
        return new AnalyticsBackup(analytics, nabUtil, networkManager, featureManagerProvider);
    }
}
