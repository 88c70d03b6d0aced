/*
 * Dagger factory that builds CloudAppAnalyticsRestore. get resolves an AnalyticsService from the
 * provider on each call and passes it to newInstance, which only invokes the constructor. The
 * Singleton scope is recorded as metadata, and this factory keeps no instance, so reuse of the
 * single instance is handled by the component that wraps it.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppAnalyticsRestore_Factory implements Factory<CloudAppAnalyticsRestore> {
  private final Provider<AnalyticsService> analyticsProvider;

  public CloudAppAnalyticsRestore_Factory(Provider<AnalyticsService> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CloudAppAnalyticsRestore get() {
    return newInstance(analyticsProvider.get());
  }

  public static CloudAppAnalyticsRestore_Factory create(
      Provider<AnalyticsService> analyticsProvider) {
    return new CloudAppAnalyticsRestore_Factory(analyticsProvider);
  }

  public static CloudAppAnalyticsRestore newInstance(AnalyticsService analytics) {
    return new CloudAppAnalyticsRestore(analytics);
  }
}
