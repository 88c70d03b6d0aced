/*
 * Supplies the PreferencesEndPoint interface binding from a CloudAppPreferencesEndPointImpl, which
 * is obtained through a provider and passed to the module's providePreferencesEndPoint method. The
 * same provider type also feeds SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory,
 * which yields PreferencesEndPointImpl instead, so both bindings are built from the same input
 * type.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvidePreferencesEndPointFactory implements Factory<PreferencesEndPoint> {
  private final SolutionSdkProviderModule module;

  /**
   * Read on every get() call, not when the factory is built.
   */
  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  public SolutionSdkProviderModule_ProvidePreferencesEndPointFactory(SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  @Override
  public PreferencesEndPoint get() {
    // No result is stored here, so repeated calls invoke the module method each time.
    return providePreferencesEndPoint(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static SolutionSdkProviderModule_ProvidePreferencesEndPointFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    return new SolutionSdkProviderModule_ProvidePreferencesEndPointFactory(module, cloudAppPreferencesEndPointProvider);
  }

  public static PreferencesEndPoint providePreferencesEndPoint(SolutionSdkProviderModule instance,
      CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPointImpl) {
    // A null from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesEndPoint(cloudAppPreferencesEndPointImpl));
  }
}
