/*
 * Exposes CloudAppUserEndPoint by feeding a CloudAppUserEndPointImpl from its provider into the
 * module's provideCloudAppUserEndPoint and returning the checked result. The factory holds no
 * state beyond the two final fields set at construction, so one instance can serve repeated get()
 * calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppUserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded for the binding, but get() keeps no instance, so repeated calls on
 * this object each run the module method.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideCloudAppUserEndPointFactory implements Factory<CloudAppUserEndPoint> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppUserEndPointFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    this.module = module;
    this.cloudAppUserEndPointProvider = cloudAppUserEndPointProvider;
  }

  @Override
  public CloudAppUserEndPoint get() {
    return provideCloudAppUserEndPoint(module, cloudAppUserEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppUserEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUserEndPointImpl> cloudAppUserEndPointProvider) {
    // Static entry point equivalent to the constructor; it performs no validation of its
    // arguments.
    return new CloudAppModelLibraryModule_ProvideCloudAppUserEndPointFactory(module, cloudAppUserEndPointProvider);
  }

  public static CloudAppUserEndPoint provideCloudAppUserEndPoint(
      CloudAppModelLibraryModule instance, CloudAppUserEndPointImpl cloudAppUserEndPoint) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppUserEndPoint(cloudAppUserEndPoint));
  }
}
