/*
 * Dagger factory for ThumbnailService that holds one provider per constructor dependency, fourteen
 * in all. On each get() it pulls a value from every provider and passes them to newInstance, which
 * calls the ThumbnailService constructor. create and the public constructor produce the same
 * factory, while newInstance alone serves callers that already have the resolved objects. The
 * providers are the factory's only state.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks ThumbnailService as unscoped, so each get() yields a separate
 * ThumbnailService rather than a shared one.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ThumbnailService_Factory implements Factory<ThumbnailService> {
  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider;

  /**
   * Logger from the android util package. The other Log class comes through logSaltProvider, and
   * because both classes are named Log, that one is written with its full package name.
   */
  private final Provider<Log> logProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * ClearThumbnailCache comes from the application sub-package, while most other dependencies here
   * sit in this package or in the image and salt libraries.
   */
  private final Provider<ClearThumbnailCache> clearThumbnailCacheProvider;

  private final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

  private final Provider<ThumbnailURLBuilder> thumbnailURLBuilderProvider;

  /**
   * The two loggers are different types, so swapping them in get() or newInstance would not
   * compile.
   */
  private final Provider<com.minonia.salt.util.Log> logSaltProvider;

  private final Provider<FileContentMapper> fileContentMapperProvider;

  /**
   * get() asks this provider again on every call; whether it hands back one shared
   * ThumbnailRetryHash is decided by the provider, not by this factory.
   */
  private final Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ThumbnailService_Factory(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider,
      Provider<Log> logProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<Context> contextProvider,
      Provider<ClearThumbnailCache> clearThumbnailCacheProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      Provider<ThumbnailURLBuilder> thumbnailURLBuilderProvider,
      Provider<com.minonia.salt.util.Log> logSaltProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ThumbnailRetryHash> thumbnailRetryHashProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<UriUtils> uriUtilsProvider) {
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.thumbnailLocalFileDaoProvider = thumbnailLocalFileDaoProvider;
    this.logProvider = logProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.contextProvider = contextProvider;
    this.clearThumbnailCacheProvider = clearThumbnailCacheProvider;
    this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
    this.thumbnailURLBuilderProvider = thumbnailURLBuilderProvider;
    this.logSaltProvider = logSaltProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.uriUtilsProvider = uriUtilsProvider;
  }

  @Override
  public ThumbnailService get() {
    // Java evaluates the arguments left to right, so the dependencies are requested in the listed
    // order, from ThumbnailConfigurable to UriUtils. A provider that throws stops the call before
    // any ThumbnailService is built.
    return newInstance(
        thumbnailConfigurableProvider.get(),
        thumbnailCacheManagerProvider.get(),
        thumbnailLocalFileDaoProvider.get(),
        logProvider.get(),
        imageManagerProvider.get(),
        contextProvider.get(),
        clearThumbnailCacheProvider.get(),
        localThumbnailsFactoryProvider.get(),
        thumbnailURLBuilderProvider.get(),
        logSaltProvider.get(),
        fileContentMapperProvider.get(),
        thumbnailRetryHashProvider.get(),
        linkBuilderProvider.get(),
        uriUtilsProvider.get());
  }

  /**
   * Static entry point that forwards the same fourteen providers, in the same order, to the
   * constructor.
   */
  public static ThumbnailService_Factory create(
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider,
      Provider<Log> logProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<Context> contextProvider,
      Provider<ClearThumbnailCache> clearThumbnailCacheProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      Provider<ThumbnailURLBuilder> thumbnailURLBuilderProvider,
      Provider<com.minonia.salt.util.Log> logSaltProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ThumbnailRetryHash> thumbnailRetryHashProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<UriUtils> uriUtilsProvider) {
    return new ThumbnailService_Factory(
        thumbnailConfigurableProvider,
        thumbnailCacheManagerProvider,
        thumbnailLocalFileDaoProvider,
        logProvider,
        imageManagerProvider,
        contextProvider,
        clearThumbnailCacheProvider,
        localThumbnailsFactoryProvider,
        thumbnailURLBuilderProvider,
        logSaltProvider,
        fileContentMapperProvider,
        thumbnailRetryHashProvider,
        linkBuilderProvider,
        uriUtilsProvider);
  }

  /**
   * Takes already resolved objects in the exact order of the ThumbnailService constructor and does
   * nothing else. Any change to that constructor's parameters needs matching changes here, in
   * get() and in the provider fields.
   */
  public static ThumbnailService newInstance(
      ThumbnailConfigurable thumbnailConfigurable,
      ThumbnailCacheManager thumbnailCacheManager,
      ThumbnailLocalFileDao thumbnailLocalFileDao,
      Log log,
      ImageManager imageManager,
      Context context,
      ClearThumbnailCache clearThumbnailCache,
      LocalThumbnailsFactory localThumbnailsFactory,
      ThumbnailURLBuilder thumbnailURLBuilder,
      com.minonia.salt.util.Log logSalt,
      FileContentMapper fileContentMapper,
      ThumbnailRetryHash thumbnailRetryHash,
      LinkBuilder linkBuilder,
      UriUtils uriUtils) {
    return new ThumbnailService(
        thumbnailConfigurable,
        thumbnailCacheManager,
        thumbnailLocalFileDao,
        log,
        imageManager,
        context,
        clearThumbnailCache,
        localThumbnailsFactory,
        thumbnailURLBuilder,
        logSalt,
        fileContentMapper,
        thumbnailRetryHash,
        linkBuilder,
        uriUtils);
  }
}
