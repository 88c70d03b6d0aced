/*
 * The counterpart of the RemoteDataEndPoint factory. It takes the same
 * CloudAppRemoteDataEndPointImpl input but returns the module's result typed as the concrete
 * RemoteDataEndPointImpl. Each get() first resolves the provider and then delegates to
 * provideRemoteDataEndPointImpl. The factory stores only its two constructor arguments, so
 * repeated calls reuse nothing. Singleton behaviour, if any, depends on the holder.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppRemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;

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
public final class CloudAppModelLibraryModule_ProvideRemoteDataEndPointImplFactory implements Factory<RemoteDataEndPointImpl> {
  private final CloudAppModelLibraryModule module;

  // Called once for each get(). A null provider here would only fail at that first call, not in
  // the constructor.
  private final Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider;

  public CloudAppModelLibraryModule_ProvideRemoteDataEndPointImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    this.module = module;
    this.cloudAppRemoteDataEndPointProvider = cloudAppRemoteDataEndPointProvider;
  }

  @Override
  public RemoteDataEndPointImpl get() {
    // The order of the steps is fixed: the provider is resolved first, and its value becomes the
    // module method's argument.
    return provideRemoteDataEndPointImpl(module, cloudAppRemoteDataEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteDataEndPointImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteDataEndPointImplFactory(module, cloudAppRemoteDataEndPointProvider);
  }

  // The static form skips the Provider indirection for callers that already hold the endpoint. A
  // null from the module is rejected with an exception.
  public static RemoteDataEndPointImpl provideRemoteDataEndPointImpl(
      CloudAppModelLibraryModule module, CloudAppRemoteDataEndPointImpl cloudAppRemoteDataEndPoint) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDataEndPointImpl(cloudAppRemoteDataEndPoint));
  }
}
