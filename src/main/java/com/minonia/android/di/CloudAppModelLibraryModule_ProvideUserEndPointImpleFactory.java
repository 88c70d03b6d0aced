/*
 * Supplies the UserEndPointImpl type from a CloudAppUserEndPointImpl via
 * CloudAppModelLibraryModule.provideUserEndPointImple. Code that injects the base implementation
 * class, not only the interface, receives the module's choice. It reads the same provider type as
 * the UserEndPoint factory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded as Singleton but applied outside this class; get() alone never reuses a
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideUserEndPointImpleFactory implements Factory<UserEndPointImpl> {
  private final CloudAppModelLibraryModule module;

  // Same dependency type as the UserEndPoint factory's provider.
  private final Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider;

  public CloudAppModelLibraryModule_ProvideUserEndPointImpleFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    this.module = module;
    this.cloudAppUserEndPointProvider = cloudAppUserEndPointProvider;
  }

  @Override
  public UserEndPointImpl get() {
    // Resolution happens per call; the module method sees a fresh lookup of the concrete end point
    // each time.
    return provideUserEndPointImple(module, cloudAppUserEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideUserEndPointImpleFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvideUserEndPointImpleFactory(module, cloudAppUserEndPointProvider);
  }

  public static UserEndPointImpl provideUserEndPointImple(CloudAppModelLibraryModule instance,
      CloudAppUserEndPointImpl cloudAppUserEndPoint) {
    // Throws NullPointerException rather than returning null if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserEndPointImple(cloudAppUserEndPoint));
  }
}
