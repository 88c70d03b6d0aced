/*
 * Creates LocalThumbnailsFactory objects for Dagger by taking each constructor argument from its
 * own Provider and passing them by position to the constructor.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class LocalThumbnailsFactory_Factory implements Factory<LocalThumbnailsFactory> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PictureHelper> pictureHelperProvider;

  private final Provider<ThumbnailUtil> thumbnailUtilProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Both integer providers share one type, so swapping them in the constructor or in get() would
   * still compile while exchanging the image and video thumbnail settings.
   */
  private final Provider<Integer> android_local_images_thumbnails_typeProvider;

  private final Provider<Integer> android_local_videos_thumbnails_typeProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public LocalThumbnailsFactory_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<PictureHelper> pictureHelperProvider,
      Provider<ThumbnailUtil> thumbnailUtilProvider,
      Provider<Storage> storageProvider,
      Provider<Integer> android_local_images_thumbnails_typeProvider,
      Provider<Integer> android_local_videos_thumbnails_typeProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.pictureHelperProvider = pictureHelperProvider;
    this.thumbnailUtilProvider = thumbnailUtilProvider;
    this.storageProvider = storageProvider;
    this.android_local_images_thumbnails_typeProvider = android_local_images_thumbnails_typeProvider;
    this.android_local_videos_thumbnails_typeProvider = android_local_videos_thumbnails_typeProvider;
  }

  @Override
  public LocalThumbnailsFactory get() {
    // Each call asks every provider once, in constructor order, and builds a new
    // LocalThumbnailsFactory.
    return newInstance(logProvider.get(), contextProvider.get(), pictureHelperProvider.get(), thumbnailUtilProvider.get(), storageProvider.get(), android_local_images_thumbnails_typeProvider.get(), android_local_videos_thumbnails_typeProvider.get());
  }

  public static LocalThumbnailsFactory_Factory create(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<PictureHelper> pictureHelperProvider,
      Provider<ThumbnailUtil> thumbnailUtilProvider,
      Provider<Storage> storageProvider,
      Provider<Integer> android_local_images_thumbnails_typeProvider,
      Provider<Integer> android_local_videos_thumbnails_typeProvider) {
    return new LocalThumbnailsFactory_Factory(logProvider, contextProvider, pictureHelperProvider, thumbnailUtilProvider, storageProvider, android_local_images_thumbnails_typeProvider, android_local_videos_thumbnails_typeProvider);
  }

  /**
   * Builds an instance from ready values without providers, in the same argument order as get().
   */
  public static LocalThumbnailsFactory newInstance(Log log, Context context,
      PictureHelper pictureHelper, ThumbnailUtil thumbnailUtil, Storage storage,
      int android_local_images_thumbnails_type, int android_local_videos_thumbnails_type) {
    return new LocalThumbnailsFactory(log, context, pictureHelper, thumbnailUtil, storage, android_local_images_thumbnails_type, android_local_videos_thumbnails_type);
  }
}
