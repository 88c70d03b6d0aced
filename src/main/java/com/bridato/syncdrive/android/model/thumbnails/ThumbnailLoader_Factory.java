/*
 * Supplies ThumbnailLoader objects built from a Log and a ThumbnailService. get() resolves both
 * providers on each call and passes the results to newInstance, which calls the constructor, so
 * every get() returns a new loader.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThumbnailLoader_Factory implements Factory<ThumbnailLoader> {
  private final Provider<Log> logProvider;

  private final Provider<ThumbnailService> thumbnailServiceProvider;

  public ThumbnailLoader_Factory(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider) {
    this.logProvider = logProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
  }

  @Override
  public ThumbnailLoader get() {
    return newInstance(logProvider.get(), thumbnailServiceProvider.get());
  }

  public static ThumbnailLoader_Factory create(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider) {
    return new ThumbnailLoader_Factory(logProvider, thumbnailServiceProvider);
  }

  // newInstance needs no providers. It builds a ThumbnailLoader from a Log and a ThumbnailService
  // that are already in hand, with no lookups.
  public static ThumbnailLoader newInstance(Log log, ThumbnailService thumbnailService) {
    return new ThumbnailLoader(log, thumbnailService);
  }
}
