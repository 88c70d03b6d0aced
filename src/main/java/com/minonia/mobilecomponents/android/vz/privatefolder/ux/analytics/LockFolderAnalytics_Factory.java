/*
 * Builds LockFolderAnalytics objects from a log, an AnalyticsService and SharedPreferences, each
 * drawn from its provider when get() runs. get() injects no fields, so the @Named qualifier
 * recorded above applies to one of the constructor's parameters, and the matching binding must be
 * registered under that name. No scope is recorded, so each get() creates a new analytics object.
 * That object receives whatever SharedPreferences its provider yields at that moment.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics;

import android.content.SharedPreferences;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LockFolderAnalytics_Factory implements Factory<LockFolderAnalytics> {
  private final Provider<Log> logProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LockFolderAnalytics_Factory(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LockFolderAnalytics get() {
    // Providers are resolved in parameter order: log, analytics service, then shared preferences.
    return newInstance(logProvider.get(), analyticsServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static LockFolderAnalytics_Factory create(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LockFolderAnalytics_Factory(logProvider, analyticsServiceProvider, sharedPreferencesProvider);
  }

  public static LockFolderAnalytics newInstance(Log log, AnalyticsService analyticsService,
      SharedPreferences sharedPreferences) {
    return new LockFolderAnalytics(log, analyticsService, sharedPreferences);
  }
}
