/*
 * Dagger-generated factory for BackupSessionHelper that builds a new helper on each get from a
 * log, a SyncUtils and the analytics provider.
 */
package com.minonia.mobilecomponents.android.backup;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupSessionHelper_Factory implements Factory<BackupSessionHelper> {
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public BackupSessionHelper_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  @Override
  public BackupSessionHelper get() {
    // Log and SyncUtils are resolved here, but the analytics provider is passed on as is, so the
    // helper decides when, or whether, to fetch BackgroundUploadAnalytics.
    return newInstance(logProvider.get(), syncUtilsProvider.get(), backgroundUploadAnalyticsProvider);
  }

  // Only stores the three providers; none is called until get.
  public static BackupSessionHelper_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new BackupSessionHelper_Factory(logProvider, syncUtilsProvider, backgroundUploadAnalyticsProvider);
  }

  // Takes the analytics dependency as a Provider, matching the helper's constructor, while the
  // other two arrive as plain instances.
  public static BackupSessionHelper newInstance(Log log, SyncUtils syncUtils,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalytics) {
    return new BackupSessionHelper(log, syncUtils, backgroundUploadAnalytics);
  }
}
