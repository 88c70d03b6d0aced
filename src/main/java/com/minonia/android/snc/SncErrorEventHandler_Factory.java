/*
 * Builds SncErrorEventHandler objects from an AnalyticsService provider and a Resources provider.
 * get resolves only Resources and passes the AnalyticsService provider through unchanged, so the
 * handler itself requests the analytics service rather than receiving one at construction. No
 * instance is kept here, despite the Singleton scope metadata.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SncErrorEventHandler_Factory implements Factory<SncErrorEventHandler> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Resources> resourcesProvider;

  public SncErrorEventHandler_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Resources> resourcesProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call resolves Resources once and returns a new handler that holds the same
   * AnalyticsService provider object as every earlier one.
   */
  @Override
  public SncErrorEventHandler get() {
    return newInstance(analyticsServiceProvider, resourcesProvider.get());
  }

  public static SncErrorEventHandler_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Resources> resourcesProvider) {
    return new SncErrorEventHandler_Factory(analyticsServiceProvider, resourcesProvider);
  }

  public static SncErrorEventHandler newInstance(
      Provider<AnalyticsService> analyticsServiceProvider, Resources resources) {
    return new SncErrorEventHandler(analyticsServiceProvider, resources);
  }
}
