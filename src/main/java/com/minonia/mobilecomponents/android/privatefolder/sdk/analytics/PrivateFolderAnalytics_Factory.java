/*
 * Supplies PrivateFolderAnalytics objects built from an AnalyticsService and a Log. Both providers
 * are stored at construction. get resolves them, analytics service first, and hands them to
 * newInstance, which calls the constructor without caching, so every get returns a new instance.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderAnalytics_Factory implements Factory<PrivateFolderAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Log> logProvider;

  public PrivateFolderAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Log> logProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PrivateFolderAnalytics get() {
    return newInstance(analyticsServiceProvider.get(), logProvider.get());
  }

  public static PrivateFolderAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Log> logProvider) {
    return new PrivateFolderAnalytics_Factory(analyticsServiceProvider, logProvider);
  }

  /**
   * Builds the object from values callers have already resolved, without going through providers;
   * the parameter order mirrors the constructor's.
   */
  public static PrivateFolderAnalytics newInstance(AnalyticsService analyticsService, Log log) {
    return new PrivateFolderAnalytics(analyticsService, log);
  }
}
