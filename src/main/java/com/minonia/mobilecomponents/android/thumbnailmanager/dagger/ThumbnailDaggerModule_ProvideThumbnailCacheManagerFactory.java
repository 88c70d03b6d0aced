/*
 * Supplies a ThumbnailCacheManager by handing a Provider of ThumbnailCacheManagerImpl to
 * ThumbnailDaggerModule.provideThumbnailCacheManager. The module and the provider are fixed at
 * construction. get, create and provideThumbnailCacheManager are thin wrappers around that one
 * module call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger;

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding is unscoped, so nothing here reuses a manager between get
 * calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory implements Factory<ThumbnailCacheManager> {
  private final ThumbnailDaggerModule module;

  /**
   * Passed to the module unresolved, so whether and when an implementation is actually built is
   * left to the module.
   */
  private final Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;

  public ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory(ThumbnailDaggerModule module,
      Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
    this.module = module;
    this.thumbnailCacheManagerImplProvider = thumbnailCacheManagerImplProvider;
  }

  @Override
  public ThumbnailCacheManager get() {
    return provideThumbnailCacheManager(module, thumbnailCacheManagerImplProvider);
  }

  public static ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory create(
      ThumbnailDaggerModule module,
      Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
    return new ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory(module, thumbnailCacheManagerImplProvider);
  }

  public static ThumbnailCacheManager provideThumbnailCacheManager(ThumbnailDaggerModule module,
      Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider) {
    // A null result from the module fails here with an exception instead of propagating to whoever
    // injected the manager.
    return Preconditions.checkNotNullFromProvides(module.provideThumbnailCacheManager(thumbnailCacheManagerImplProvider));
  }
}
