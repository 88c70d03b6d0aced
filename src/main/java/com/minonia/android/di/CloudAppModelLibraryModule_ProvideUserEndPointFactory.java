/*
 * Exposes the UserEndPoint interface by resolving a CloudAppUserEndPointImpl and passing it to
 * CloudAppModelLibraryModule.provideUserEndPoint. The same concrete type also feeds the
 * UserEndPointImpl factory, so both bindings start from one implementation class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata only; this class does no caching of its own.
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
public final class CloudAppModelLibraryModule_ProvideUserEndPointFactory implements Factory<UserEndPoint> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider;

  public CloudAppModelLibraryModule_ProvideUserEndPointFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    this.module = module;
    this.cloudAppUserEndPointProvider = cloudAppUserEndPointProvider;
  }

  @Override
  public UserEndPoint get() {
    // Each call asks the provider again, so whether two UserEndPoint requests share one
    // implementation object depends on how that provider is scoped.
    return provideUserEndPoint(module, cloudAppUserEndPointProvider.get());
  }

  // Static entry point the component uses; equivalent to the constructor.
  public static CloudAppModelLibraryModule_ProvideUserEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvideUserEndPointFactory(module, cloudAppUserEndPointProvider);
  }

  public static UserEndPoint provideUserEndPoint(CloudAppModelLibraryModule instance,
      CloudAppUserEndPointImpl cloudAppUserEndPoint) {
    // A null return from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserEndPoint(cloudAppUserEndPoint));
  }
}
