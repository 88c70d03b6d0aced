/*
 * Dagger factory that builds Utils from the AnalyticsConfigurations supplied by the app. get()
 * resolves the provider and passes the result to newInstance, which calls the Utils constructor
 * directly.
 */
package com.minonia.android.analytics.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Utils_Factory implements Factory<Utils> {
  private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  @Override
  public Utils get() {
    // A new Utils is made on every get() call, each time with whatever configuration the provider
    // returns at that moment.
    return newInstance(analyticsConfigurationsProvider.get());
  }

  public Utils_Factory(Provider<AnalyticsConfigurations> analyticsConfigurationsProvider) {
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
  }

  public static Utils_Factory create(
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider) {
    return new Utils_Factory(analyticsConfigurationsProvider);
  }

  public static Utils newInstance(AnalyticsConfigurations analyticsConfigurations) {
    return new Utils(analyticsConfigurations);
  }
}
