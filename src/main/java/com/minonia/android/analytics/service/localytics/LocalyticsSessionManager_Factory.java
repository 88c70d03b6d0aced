/*
 * A Dagger Factory for LocalyticsSessionManager. It holds providers for Log and
 * AnalyticsConfigurations, and get resolves both and hands them to newInstance, which calls the
 * injected constructor in that order.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records Singleton, but get() itself builds a new manager on each call; the
 * empty QualifierMetadata matches a constructor with no qualified arguments.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsSessionManager_Factory implements Factory<LocalyticsSessionManager> {
  private final Provider<Log> logProvider;

  private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  public LocalyticsSessionManager_Factory(Provider<Log> logProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider) {
    this.logProvider = logProvider;
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
  }

  @Override
  public LocalyticsSessionManager get() {
    return newInstance(logProvider.get(), analyticsConfigurationsProvider.get());
  }

  // Static entry point that only stores the two providers.
  public static LocalyticsSessionManager_Factory create(Provider<Log> logProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider) {
    return new LocalyticsSessionManager_Factory(logProvider, analyticsConfigurationsProvider);
  }

  public static LocalyticsSessionManager newInstance(Log log,
      AnalyticsConfigurations analyticsConfigurations) {
    return new LocalyticsSessionManager(log, analyticsConfigurations);
  }
}
