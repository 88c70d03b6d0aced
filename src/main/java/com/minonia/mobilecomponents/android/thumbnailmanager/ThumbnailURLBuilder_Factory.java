/*
 * Dagger factory that produces a ThumbnailURLBuilder from a FileContentMapper provider, resolving
 * the mapper on every get() call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: nothing is cached, so two get() calls give two builders, and whether they share a
 * mapper depends on the provider.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ThumbnailURLBuilder_Factory implements Factory<ThumbnailURLBuilder> {
  private final Provider<FileContentMapper> fileContentMapperProvider;

  public ThumbnailURLBuilder_Factory(Provider<FileContentMapper> fileContentMapperProvider) {
    this.fileContentMapperProvider = fileContentMapperProvider;
  }

  @Override
  public ThumbnailURLBuilder get() {
    return newInstance(fileContentMapperProvider.get());
  }

  public static ThumbnailURLBuilder_Factory create(
      Provider<FileContentMapper> fileContentMapperProvider) {
    return new ThumbnailURLBuilder_Factory(fileContentMapperProvider);
  }

  /**
   * Builds the builder straight from a mapper, without any provider.
   */
  public static ThumbnailURLBuilder newInstance(FileContentMapper fileContentMapper) {
    return new ThumbnailURLBuilder(fileContentMapper);
  }
}
