/*
 * Builds the CloudAppRemoteDataEndPoint binding: each get() asks the held provider for a
 * CloudAppRemoteDataEndPointImpl and hands it to the module, whose return value becomes the result
 * after a null check. The constructor and create() only store the module and provider, and no work
 * happens until get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppRemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppRemoteDataEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only; nothing here caches the returned endpoint.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideCloudAppRemoteDataEndPointFactory implements Factory<CloudAppRemoteDataEndPoint> {
  private final CloudAppModelLibraryModule module;

  /**
   * Queried once per get() call; whether it returns a fresh or shared implementation depends on
   * how this provider was built.
   */
  private final Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppRemoteDataEndPointFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    this.module = module;
    this.cloudAppRemoteDataEndPointProvider = cloudAppRemoteDataEndPointProvider;
  }

  @Override
  public CloudAppRemoteDataEndPoint get() {
    return provideCloudAppRemoteDataEndPoint(module, cloudAppRemoteDataEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppRemoteDataEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDataEndPointImpl> cloudAppRemoteDataEndPointProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppRemoteDataEndPointFactory(module, cloudAppRemoteDataEndPointProvider);
  }

  /**
   * Static so that a caller already holding an implementation can run the module call and null
   * check without a factory instance.
   */
  public static CloudAppRemoteDataEndPoint provideCloudAppRemoteDataEndPoint(
      CloudAppModelLibraryModule instance, CloudAppRemoteDataEndPointImpl cloudAppRemoteDataEndPoint) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppRemoteDataEndPoint(cloudAppRemoteDataEndPoint));
  }
}
