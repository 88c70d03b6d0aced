/*
 * Builds SslAnalytics objects for Dagger from three providers: an Android Context, a Log and an
 * AnalyticsService. get() takes one value from each provider and passes them to the static
 * newInstance, which calls the SslAnalytics constructor directly. create is the static way a
 * component builds this factory, and newInstance lets code build an SslAnalytics without going
 * through providers.
 */
package com.minonia.android.network.core;

import android.content.Context;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() builds a new SslAnalytics on every call; the Singleton scope recorded here is for the
 * component, which is where any reuse of the result would happen.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SslAnalytics_Factory implements Factory<SslAnalytics> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SslAnalytics_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SslAnalytics get() {
    // Java evaluates arguments left to right, so the context, log and analytics providers are
    // always asked in that order.
    return newInstance(contextProvider.get(), logProvider.get(), analyticsServiceProvider.get());
  }

  public static SslAnalytics_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new SslAnalytics_Factory(contextProvider, logProvider, analyticsServiceProvider);
  }

  public static SslAnalytics newInstance(Context context, Log log,
      AnalyticsService analyticsService) {
    return new SslAnalytics(context, log, analyticsService);
  }
}
