/*
 * Builds SyncPreferences objects for dependency injection. It takes a preferences endpoint, an
 * analytics backup and a SyncState from three providers and passes them to the SyncPreferences
 * constructor. get() resolves the providers anew on each call. create() wraps the providers in a
 * factory, and newInstance() builds the object from values that are already resolved.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records singleton scope, but get() itself keeps no instance, so any reuse of
 * one SyncPreferences depends on the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncPreferences_Factory implements Factory<SyncPreferences> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AnalyticsBackup> analyticsProvider;

  private final Provider<SyncState> syncStateProvider;

  public SyncPreferences_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider, Provider<SyncState> syncStateProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncStateProvider = syncStateProvider;
  }

  @Override
  public SyncPreferences get() {
    // Each call resolves all three providers in constructor order and returns a fresh
    // SyncPreferences.
    return newInstance(preferencesEndPointProvider.get(), analyticsProvider.get(), syncStateProvider.get());
  }

  public static SyncPreferences_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AnalyticsBackup> analyticsProvider, Provider<SyncState> syncStateProvider) {
    return new SyncPreferences_Factory(preferencesEndPointProvider, analyticsProvider, syncStateProvider);
  }

  public static SyncPreferences newInstance(PreferencesEndPoint preferencesEndPoint,
      AnalyticsBackup analytics, SyncState syncState) {
    return new SyncPreferences(preferencesEndPoint, analytics, syncState);
  }
}
