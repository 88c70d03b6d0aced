/*
 * Dagger factory for AnalyticsRestore. get() resolves the AnalyticsService provider and builds a
 * new AnalyticsRestore on each call, so two calls give two objects with separate restoreEventSent
 * flags and content type lists. newInstance builds one directly from a ready service.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AnalyticsRestore_Factory implements Factory<AnalyticsRestore> {
    private final Provider<AnalyticsService> analyticsProvider;

    public AnalyticsRestore_Factory(Provider<AnalyticsService> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AnalyticsRestore get() {
        return newInstance(analyticsProvider.get());
    }

    public static AnalyticsRestore_Factory create(Provider<AnalyticsService> analyticsProvider) {
        return new AnalyticsRestore_Factory(analyticsProvider);
    }

    public static AnalyticsRestore newInstance(AnalyticsService analytics) {
        return new AnalyticsRestore(analytics);
    }
}
