/*
 * Binds CloudAppQueryMapper for injection by taking a CloudAppQueryMapperImpl from its provider
 * and running it through the module's provideCloudAppQueryMapper, whose non-null result is what
 * get() returns. The static helper does the same work for a caller that already holds the
 * implementation and the module.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded Singleton scope does not make this class cache anything: each get() resolves the
 * implementation and calls the module again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideCloudAppQueryMapperFactory implements Factory<CloudAppQueryMapper> {
  private final SolutionSdkProviderModule module;

  private final Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider;

  public SolutionSdkProviderModule_ProvideCloudAppQueryMapperFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    this.module = module;
    this.cloudAppQueryMapperProvider = cloudAppQueryMapperProvider;
  }

  @Override
  public CloudAppQueryMapper get() {
    // The provider is called before the module, so if resolving the implementation throws, the
    // module method never runs.
    return provideCloudAppQueryMapper(module, cloudAppQueryMapperProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideCloudAppQueryMapperFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    return new SolutionSdkProviderModule_ProvideCloudAppQueryMapperFactory(module, cloudAppQueryMapperProvider);
  }

  public static CloudAppQueryMapper provideCloudAppQueryMapper(
      SolutionSdkProviderModule instance, CloudAppQueryMapperImpl cloudAppQueryMapper) {
    // A null from the module throws NullPointerException here instead of being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppQueryMapper(cloudAppQueryMapper));
  }
}
