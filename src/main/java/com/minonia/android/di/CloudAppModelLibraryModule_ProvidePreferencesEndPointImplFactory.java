/*
 * Supplies the PreferencesEndPointImpl binding from the same CloudAppPreferencesEndPointImpl
 * source type that the PreferencesEndPoint factory uses. Here the module's
 * providePreferencesEndPointImpl receives the resolved instance and returns the value exposed as
 * PreferencesEndPointImpl. A null result is rejected with a NullPointerException. Whether both
 * bindings end up with one shared object depends on the provider supplied to each factory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePreferencesEndPointImplFactory implements Factory<PreferencesEndPointImpl> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  public CloudAppModelLibraryModule_ProvidePreferencesEndPointImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  /**
   * No caching happens here; each call resolves the provider and re-runs the module method, even
   * though Singleton scope is recorded on the class.
   */
  @Override
  public PreferencesEndPointImpl get() {
    return providePreferencesEndPointImpl(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePreferencesEndPointImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvidePreferencesEndPointImplFactory(module, cloudAppPreferencesEndPointProvider);
  }

  /**
   * Usable without a factory instance when the CloudAppPreferencesEndPointImpl has already been
   * resolved.
   */
  public static PreferencesEndPointImpl providePreferencesEndPointImpl(
      CloudAppModelLibraryModule module,
      CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPointImpl) {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesEndPointImpl(cloudAppPreferencesEndPointImpl));
  }
}
