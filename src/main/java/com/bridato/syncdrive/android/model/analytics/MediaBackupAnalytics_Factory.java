/*
 * Dagger factory for MediaBackupAnalytics with no scope, so each get builds a new instance. The
 * analytics dependency is passed on as the Provider itself rather than a resolved service, leaving
 * MediaBackupAnalytics to fetch the service from it when needed. The preferences endpoint, by
 * contrast, is resolved immediately.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaBackupAnalytics_Factory implements Factory<MediaBackupAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public MediaBackupAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public MediaBackupAnalytics get() {
    // Only the preferences endpoint is resolved here; the analytics provider goes over unresolved
    // to match the constructor's Provider parameter.
    return newInstance(analyticsServiceProvider, preferencesEndPointProvider.get());
  }

  public static MediaBackupAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new MediaBackupAnalytics_Factory(analyticsServiceProvider, preferencesEndPointProvider);
  }

  public static MediaBackupAnalytics newInstance(
      Provider<AnalyticsService> analyticsService, PreferencesEndPoint preferencesEndPoint) {
    return new MediaBackupAnalytics(analyticsService, preferencesEndPoint);
  }
}
