/*
 * Exposes the CloudAppRemoteDataEndPointImpl under the RemoteDataEndPoint interface. The
 * dependency comes from a provider, and the module's provideRemoteDataEndPoint decides what is
 * returned. Construction only stores the module and the provider. All work happens in get(), which
 * calls the static provide method, so both paths share the same null check. The Singleton scope
 * metadata is not acted on inside this class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppRemoteDataEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideRemoteDataEndPointFactory implements Factory<RemoteDataEndPoint> {
  private final CloudAppModelLibraryModule module;

  // Held unresolved, so building the factory does not build the endpoint.
  private final Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider;

  public CloudAppModelLibraryModule_ProvideRemoteDataEndPointFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    this.module = module;
    this.cloudAppRemoteDataEndPointProvider = cloudAppRemoteDataEndPointProvider;
  }

  @Override
  public RemoteDataEndPoint get() {
    // If the provider throws while creating the endpoint, the exception passes through unchanged
    // and the module is never called.
    return provideRemoteDataEndPoint(module, cloudAppRemoteDataEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteDataEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteDataEndPointFactory(module, cloudAppRemoteDataEndPointProvider);
  }

  // A null result from the module is not allowed through: it is turned into an exception here.
  public static RemoteDataEndPoint provideRemoteDataEndPoint(CloudAppModelLibraryModule module,
      CloudAppRemoteDataEndPointImpl cloudAppRemoteDataEndPoint) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDataEndPoint(cloudAppRemoteDataEndPoint));
  }
}
