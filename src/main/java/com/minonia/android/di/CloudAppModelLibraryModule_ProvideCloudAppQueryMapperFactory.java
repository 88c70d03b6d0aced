/*
 * Supplies a CloudAppQueryMapper by taking a CloudAppQueryMapperImpl from its provider and passing
 * it through the module's provideCloudAppQueryMapper method. get() and the static helper form one
 * path: get() fetches the dependency, and the helper makes the module call and checks the result
 * for null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata records a singleton binding, but this class stores nothing between calls, so each
 * get() runs the module method again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideCloudAppQueryMapperFactory implements Factory<CloudAppQueryMapper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppQueryMapperFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    this.module = module;
    this.cloudAppQueryMapperProvider = cloudAppQueryMapperProvider;
  }

  @Override
  public CloudAppQueryMapper get() {
    // Provider.get() runs first, so a failure building the implementation surfaces here before the
    // module is touched.
    return provideCloudAppQueryMapper(module, cloudAppQueryMapperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppQueryMapperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppQueryMapperFactory(module, cloudAppQueryMapperProvider);
  }

  public static CloudAppQueryMapper provideCloudAppQueryMapper(
      CloudAppModelLibraryModule instance, CloudAppQueryMapperImpl cloudAppQueryMapper) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppQueryMapper(cloudAppQueryMapper));
  }
}
