/*
 * Resolves RequestHeaderBuilder by handing a CloudAppRequestHeaderBuilder from its provider to
 * CloudAppModelLibraryModule.provideRequestHeaderBuilder and returning that method's null-checked
 * result.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.minonia.android.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only recorded here as metadata. get() does no caching, so whether one instance is
 * reused depends on how the caller holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideRequestHeaderBuilderFactory implements Factory<RequestHeaderBuilder> {
  private final CloudAppModelLibraryModule module;

  /**
   * The constructor stores this provider without calling it, so the dependency is not built until
   * get() runs.
   */
  private final Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider;

  public CloudAppModelLibraryModule_ProvideRequestHeaderBuilderFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider) {
    this.module = module;
    this.cloudAppRequestHeaderBuilderProvider = cloudAppRequestHeaderBuilderProvider;
  }

  @Override
  public RequestHeaderBuilder get() {
    return provideRequestHeaderBuilder(module, cloudAppRequestHeaderBuilderProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRequestHeaderBuilderFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider) {
    return new CloudAppModelLibraryModule_ProvideRequestHeaderBuilderFactory(module, cloudAppRequestHeaderBuilderProvider);
  }

  /**
   * This is static so the module method can be called with a dependency already in hand. It throws
   * NullPointerException if the module returns null.
   */
  public static RequestHeaderBuilder provideRequestHeaderBuilder(
      CloudAppModelLibraryModule instance,
      CloudAppRequestHeaderBuilder cloudAppRequestHeaderBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestHeaderBuilder(cloudAppRequestHeaderBuilder));
  }
}
