/*
 * Dagger factory for the singleton ContactAnalyticHandler. create stores the four providers, get
 * resolves each one and passes the results to newInstance, and newInstance calls the injected
 * constructor. The call order needed is create first, then get; nothing is resolved until get
 * runs.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContactAnalyticHandler_Factory implements
      Factory<ContactAnalyticHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<Log> logProvider;

  @Override
  public ContactAnalyticHandler get() {
    // Providers are resolved in constructor parameter order: context, analytics, account helper,
    // log.
    return newInstance(contextProvider.get(), analyticsProvider.get(), androidAccountHelperProvider.get(), logProvider.get());
  }

  public ContactAnalyticHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.logProvider = logProvider;
  }

  public static ContactAnalyticHandler_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<Log> logProvider) {
    return new ContactAnalyticHandler_Factory(contextProvider, analyticsProvider, androidAccountHelperProvider, logProvider);
  }

  /**
   * Lets callers build a handler from resolved values without going through the component.
   */
  public static ContactAnalyticHandler newInstance(Context context, AnalyticsService analytics,
      AndroidAccountHelper androidAccountHelper, Log log) {
    return new ContactAnalyticHandler(context, analytics, androidAccountHelper, log);
  }
}
