/*
 * Supplies ThumbnailCacheManagerImpl objects to Dagger. It draws each of nine dependencies from
 * its own Provider and hands them by position to the constructor through newInstance.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ThumbnailCacheManagerImpl_Factory implements Factory<ThumbnailCacheManagerImpl> {
  /**
   * One provider per constructor argument, kept for the factory's lifetime and read only in get().
   */
  private final Provider<Log> logProvider;

  private final Provider<ThumbnailCachingConfig> thumbnailCachingConfigProvider;

  private final Provider<PictureHelper> pictureHelperProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<LoadRequestCall.LoadRequestCallFactory> loadRequestCallFactoryProvider;

  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  private final Provider<FileContentMapper> fileContentMapperProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ThumbnailCacheManagerImpl_Factory(Provider<Log> logProvider,
      Provider<ThumbnailCachingConfig> thumbnailCachingConfigProvider,
      Provider<PictureHelper> pictureHelperProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<LoadRequestCall.LoadRequestCallFactory> loadRequestCallFactoryProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ImageManager> imageManagerProvider, Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.thumbnailCachingConfigProvider = thumbnailCachingConfigProvider;
    this.pictureHelperProvider = pictureHelperProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.loadRequestCallFactoryProvider = loadRequestCallFactoryProvider;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThumbnailCacheManagerImpl get() {
    // Every call resolves all nine providers in constructor order and constructs a new
    // ThumbnailCacheManagerImpl. The order here must match the constructor's parameter list, since
    // distinct types catch most swaps only when they differ.
    return newInstance(logProvider.get(), thumbnailCachingConfigProvider.get(), pictureHelperProvider.get(), looperUtilsProvider.get(), loadRequestCallFactoryProvider.get(), thumbnailConfigurableProvider.get(), fileContentMapperProvider.get(), imageManagerProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static ThumbnailCacheManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<ThumbnailCachingConfig> thumbnailCachingConfigProvider,
      Provider<PictureHelper> pictureHelperProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<LoadRequestCall.LoadRequestCallFactory> loadRequestCallFactoryProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ImageManager> imageManagerProvider, Provider<Context> contextProvider) {
    return new ThumbnailCacheManagerImpl_Factory(logProvider, thumbnailCachingConfigProvider, pictureHelperProvider, looperUtilsProvider, loadRequestCallFactoryProvider, thumbnailConfigurableProvider, fileContentMapperProvider, imageManagerProvider, contextProvider);
  }

  /**
   * Builds the manager directly from ready values; the parameter order mirrors
   * ThumbnailCacheManagerImpl's constructor and the call in get().
   */
  public static ThumbnailCacheManagerImpl newInstance(Log log,
      ThumbnailCachingConfig thumbnailCachingConfig, PictureHelper pictureHelper,
      LooperUtils looperUtils, LoadRequestCall.LoadRequestCallFactory loadRequestCallFactory,
      ThumbnailConfigurable thumbnailConfigurable, FileContentMapper fileContentMapper,
      ImageManager imageManager, Context context) {
    return new ThumbnailCacheManagerImpl(log, thumbnailCachingConfig, pictureHelper, looperUtils, loadRequestCallFactory, thumbnailConfigurable, fileContentMapper, imageManager, context);
  }
}
