/*
 * Implements Dagger's Factory for CloudAppSyncPreferences from three Providers fixed at
 * construction. get() pulls one value from each Provider and passes them to newInstance, which
 * create() callers or other code can also call directly. The Singleton scope is only recorded in
 * ScopeMetadata; get() itself caches nothing.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSyncPreferences_Factory implements Factory<CloudAppSyncPreferences> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AnalyticsBackup> analyticsProvider;

  private final Provider<SyncState> syncStateProvider;

  public CloudAppSyncPreferences_Factory(
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<SyncState> syncStateProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncStateProvider = syncStateProvider;
  }

  /**
   * Each call asks every Provider again and builds a new CloudAppSyncPreferences, so any sharing
   * of one instance must come from whatever wraps this factory.
   */
  @Override
  public CloudAppSyncPreferences get() {
    return newInstance(preferencesEndPointProvider.get(), analyticsProvider.get(), syncStateProvider.get());
  }

  /**
   * Static entry point that only wraps the three Providers; nothing is resolved until get() is
   * called.
   */
  public static CloudAppSyncPreferences_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider,
      Provider<SyncState> syncStateProvider) {
    return new CloudAppSyncPreferences_Factory(preferencesEndPointProvider, analyticsProvider, syncStateProvider);
  }

  /**
   * Builds the preferences directly from ready values, skipping the Providers; the arguments go in
   * the same order the constructor expects.
   */
  public static CloudAppSyncPreferences newInstance(PreferencesEndPoint preferencesEndPoint,
      AnalyticsBackup analytics, SyncState syncState) {
    return new CloudAppSyncPreferences(preferencesEndPoint, analytics, syncState);
  }
}
