/*
 * Creates CloudAppTimeChange instances for the injection graph. Each call to get pulls a
 * PreferencesEndPoint from the provider and passes it to the constructor. The factory does no
 * caching of its own; the singleton scope in the metadata is not enforced by anything in this
 * class.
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
public final class CloudAppTimeChange_Factory implements Factory<CloudAppTimeChange> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public CloudAppTimeChange_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public CloudAppTimeChange get() {
    // Each call asks the provider again and builds a new object.
    return newInstance(preferencesEndPointProvider.get());
  }

  public static CloudAppTimeChange_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new CloudAppTimeChange_Factory(preferencesEndPointProvider);
  }

  /**
   * Static path for callers that already hold the dependency, bypassing the provider.
   */
  public static CloudAppTimeChange newInstance(PreferencesEndPoint preferencesEndPoint) {
    return new CloudAppTimeChange(preferencesEndPoint);
  }
}
