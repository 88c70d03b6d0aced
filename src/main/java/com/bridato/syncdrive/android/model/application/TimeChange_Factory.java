/*
 * Creates TimeChange instances for the injection graph. Each call to get fetches a
 * PreferencesEndPoint from the provider and passes it to the constructor. Nothing is cached in
 * this class.
 */
package com.bridato.syncdrive.android.model.application;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TimeChange_Factory implements Factory<TimeChange> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public TimeChange_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public TimeChange get() {
    return newInstance(preferencesEndPointProvider.get());
  }

  /**
   * Wraps the provider without calling it, so the dependency is only resolved when get runs.
   */
  public static TimeChange_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new TimeChange_Factory(preferencesEndPointProvider);
  }

  /**
   * Returns a plain TimeChange, never the CloudAppTimeChange subclass.
   */
  public static TimeChange newInstance(PreferencesEndPoint preferencesEndPoint) {
    return new TimeChange(preferencesEndPoint);
  }
}
