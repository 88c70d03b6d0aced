/*
 * Supplies CloudAppPreferencesEndPoint to a Dagger graph. get() first resolves a
 * CloudAppPreferencesEndPointImpl through the stored provider, then passes it with the stored
 * module into the static helper, which calls the module's provideCloudAppPreferencesEndPoint and
 * rejects a null result. The static create and helper methods let a caller either build the
 * factory or invoke the module directly with an implementation it already holds.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only declared here; the factory keeps no cached endpoint and calls the module
 * on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideCloudAppPreferencesEndPointFactory implements Factory<CloudAppPreferencesEndPoint> {
  private final SolutionSdkProviderModule module;

  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  /**
   * Only stores both references; nothing is resolved until get(), and a null argument is not
   * caught here but fails on the first get().
   */
  public SolutionSdkProviderModule_ProvideCloudAppPreferencesEndPointFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  @Override
  public CloudAppPreferencesEndPoint get() {
    return provideCloudAppPreferencesEndPoint(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideCloudAppPreferencesEndPointFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    return new SolutionSdkProviderModule_ProvideCloudAppPreferencesEndPointFactory(module, cloudAppPreferencesEndPointProvider);
  }

  public static CloudAppPreferencesEndPoint provideCloudAppPreferencesEndPoint(
      SolutionSdkProviderModule instance,
      CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPoint) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // endpoint reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppPreferencesEndPoint(cloudAppPreferencesEndPoint));
  }
}
