/*
 * Supplies the PreferencesEndPoint binding: get() resolves a CloudAppPreferencesEndPointImpl
 * through its provider and hands it to the module's providePreferencesEndPoint, which returns the
 * object exposed under the PreferencesEndPoint type. The non-null check in the static helper turns
 * a null module result into a NullPointerException. The same source type also feeds the
 * PreferencesEndPointImpl factory in this package.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePreferencesEndPointFactory implements Factory<PreferencesEndPoint> {
  private final CloudAppModelLibraryModule module;

  /**
   * Resolved only inside get(), and on every call, so this provider controls whether the same
   * endpoint object is reused.
   */
  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  public CloudAppModelLibraryModule_ProvidePreferencesEndPointFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  @Override
  public PreferencesEndPoint get() {
    return providePreferencesEndPoint(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePreferencesEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvidePreferencesEndPointFactory(module, cloudAppPreferencesEndPointProvider);
  }

  /**
   * Static so a caller already holding the implementation can obtain the PreferencesEndPoint view
   * without building a factory.
   */
  public static PreferencesEndPoint providePreferencesEndPoint(CloudAppModelLibraryModule module,
      CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPointImpl) {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesEndPoint(cloudAppPreferencesEndPointImpl));
  }
}
