/*
 * Supplies the PreferencesEndPointImpl binding. get() resolves a CloudAppPreferencesEndPointImpl
 * and passes it to the module's providePreferencesEndPointImpl method. It consumes the same input
 * type as the PreferencesEndPoint factory, but its binding is the concrete PreferencesEndPointImpl
 * type. Code that injects the class and code that injects the interface are therefore served by
 * separate factories.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory implements Factory<PreferencesEndPointImpl> {
  private final SolutionSdkProviderModule module;

  /**
   * Provider of the input; it is not called until get().
   */
  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  public SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  @Override
  public PreferencesEndPointImpl get() {
    // The factory caches nothing, so each call re-runs both the provider and the module method.
    return providePreferencesEndPointImpl(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    return new SolutionSdkProviderModule_ProvidePreferencesEndPointImplFactory(module, cloudAppPreferencesEndPointProvider);
  }

  public static PreferencesEndPointImpl providePreferencesEndPointImpl(
      SolutionSdkProviderModule instance, CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPointImpl) {
    // Fails with a NullPointerException if the module returns null, so a null never reaches the
    // injecting code.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesEndPointImpl(cloudAppPreferencesEndPointImpl));
  }
}
