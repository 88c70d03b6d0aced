/*
 * Supplies a ThumbnailLoader to the dependency graph through
 * CloudAppModelLibraryModule.provideThumbnailLoader. It hands that method a Provider rather than a
 * resolved instance, so the module decides when, or whether, to resolve it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() runs the module method again; the Named entry records a
 * qualifier used by this binding.
 */
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideThumbnailLoaderFactory implements Factory<ThumbnailLoader> {
  private final CloudAppModelLibraryModule module;

  // Never resolved here; get() forwards it untouched.
  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  public CloudAppModelLibraryModule_ProvideThumbnailLoaderFactory(CloudAppModelLibraryModule module,
      Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    this.module = module;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
  }

  @Override
  public ThumbnailLoader get() {
    return provideThumbnailLoader(module, thumbnailLoaderProvider);
  }

  public static CloudAppModelLibraryModule_ProvideThumbnailLoaderFactory create(
      CloudAppModelLibraryModule module, Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    return new CloudAppModelLibraryModule_ProvideThumbnailLoaderFactory(module, thumbnailLoaderProvider);
  }

  // A null result from the module makes checkNotNullFromProvides throw NullPointerException, so
  // callers never receive null.
  public static ThumbnailLoader provideThumbnailLoader(CloudAppModelLibraryModule instance,
      Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailLoader(thumbnailLoaderProvider));
  }
}
