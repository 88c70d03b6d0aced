/*
 * Supplies SortHelperImpl objects for Dagger, each built around a PreferencesEndPoint taken from
 * the injected provider.
 */
package com.minonia.verizon.lockedfolder.integration;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SortHelperImpl_Factory implements Factory<SortHelperImpl> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public SortHelperImpl_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public SortHelperImpl get() {
    // The endpoint is fetched when get() is called, not when the factory is built, so each call
    // sees whatever the provider yields at that moment. Because the empty ScopeMetadata records no
    // scope, each call constructs a new SortHelperImpl.
    return newInstance(preferencesEndPointProvider.get());
  }

  public static SortHelperImpl_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new SortHelperImpl_Factory(preferencesEndPointProvider);
  }

  public static SortHelperImpl newInstance(PreferencesEndPoint preferencesEndPoint) {
    return new SortHelperImpl(preferencesEndPoint);
  }
}
