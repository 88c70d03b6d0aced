/*
 * Provides SearchManagerImpl from the same concrete CloudAppSearchManagerImpl dependency that the
 * SearchManager binding uses. get() fetches it from the provider and passes it to
 * CloudAppModelLibraryModule.provideSearchManagerImpl.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is unscoped, and nothing here is cached between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSearchManagerImplFactory implements Factory<SearchManagerImpl> {
  private final CloudAppModelLibraryModule module;

  /**
   * The provider is called once per get(). Whether the two search bindings end up sharing one
   * instance depends on this provider's own binding.
   */
  private final Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider;

  public CloudAppModelLibraryModule_ProvideSearchManagerImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    this.module = module;
    this.cloudAppSearchManagerProvider = cloudAppSearchManagerProvider;
  }

  @Override
  public SearchManagerImpl get() {
    return provideSearchManagerImpl(module, cloudAppSearchManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSearchManagerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideSearchManagerImplFactory(module, cloudAppSearchManagerProvider);
  }

  public static SearchManagerImpl provideSearchManagerImpl(CloudAppModelLibraryModule instance,
      CloudAppSearchManagerImpl cloudAppSearchManager) {
    // A null return from the module method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchManagerImpl(cloudAppSearchManager));
  }
}
