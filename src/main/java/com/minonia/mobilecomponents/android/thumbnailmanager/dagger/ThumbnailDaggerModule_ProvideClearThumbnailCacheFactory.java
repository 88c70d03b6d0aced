/*
 * Supplies a ClearThumbnailCache by delegating to
 * ThumbnailDaggerModule.provideClearThumbnailCache. The module is fixed at construction, and the
 * instance get and the static helper follow one path, so both apply the same null check.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger;

import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marks the binding as singleton-scoped, yet get itself keeps no cache and asks the module again
 * on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory implements Factory<ClearThumbnailCache> {
  private final ThumbnailDaggerModule module;

  public ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory(ThumbnailDaggerModule module) {
    this.module = module;
  }

  @Override
  public ClearThumbnailCache get() {
    return provideClearThumbnailCache(module);
  }

  public static ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory create(
      ThumbnailDaggerModule module) {
    return new ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory(module);
  }

  public static ClearThumbnailCache provideClearThumbnailCache(ThumbnailDaggerModule module) {
    // checkNotNullFromProvides throws if the module returns null, so null never reaches the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideClearThumbnailCache());
  }
}
