/*
 * Builds CloudAppFileDownloadControllerImpl for Dagger from eight providers. create() wraps the
 * providers in a factory, and each get() resolves every provider and passes the values to
 * newInstance, which calls the constructor. Because the scope metadata is empty, this factory
 * returns a new controller on every get(). The qualifier metadata records that a @Named qualifier
 * appears among the injected dependencies, so one of these providers is bound to a named binding
 * rather than a plain type.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppFileDownloadControllerImpl_Factory implements Factory<CloudAppFileDownloadControllerImpl> {
  /**
   * Providers are stored instead of resolved instances, so nothing in the graph is built until
   * get() runs.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppLocalFileManager> cloudAppLocalFileManagerProvider;

  private final Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider;

  private final Provider<FileCacheManager> fileCacheManagerProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public CloudAppFileDownloadControllerImpl_Factory(
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<CloudAppLocalFileManager> cloudAppLocalFileManagerProvider,
      Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider,
      Provider<FileCacheManager> fileCacheManagerProvider, Provider<Converter> converterProvider,
      Provider<ThumbnailRetryHash> thumbnailRetryHashProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.cloudAppLocalFileManagerProvider = cloudAppLocalFileManagerProvider;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
    this.fileCacheManagerProvider = fileCacheManagerProvider;
    this.converterProvider = converterProvider;
    this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public CloudAppFileDownloadControllerImpl get() {
    // Every provider is resolved on each call in constructor order; swapping two arguments of the
    // same type would compile but wire the wrong object.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), cloudAppLocalFileManagerProvider.get(), cloudAppRemoteFileManagerProvider.get(), fileCacheManagerProvider.get(), converterProvider.get(), thumbnailRetryHashProvider.get(), textUtilsProvider.get());
  }

  /**
   * Static entry point the generated component uses; it only stores the providers and resolves
   * none of them.
   */
  public static CloudAppFileDownloadControllerImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<CloudAppLocalFileManager> cloudAppLocalFileManagerProvider,
      Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider,
      Provider<FileCacheManager> fileCacheManagerProvider, Provider<Converter> converterProvider,
      Provider<ThumbnailRetryHash> thumbnailRetryHashProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new CloudAppFileDownloadControllerImpl_Factory(apiConfigManagerProvider, logProvider, cloudAppLocalFileManagerProvider, cloudAppRemoteFileManagerProvider, fileCacheManagerProvider, converterProvider, thumbnailRetryHashProvider, textUtilsProvider);
  }

  /**
   * Builds the controller directly from ready instances with no provider lookup, so a caller that
   * already holds the dependencies can skip the graph.
   */
  public static CloudAppFileDownloadControllerImpl newInstance(ApiConfigManager apiConfigManager,
      Log log, CloudAppLocalFileManager cloudAppLocalFileManager,
      CloudAppRemoteFileManager cloudAppRemoteFileManager, FileCacheManager fileCacheManager,
      Converter converter, ThumbnailRetryHash thumbnailRetryHash, TextUtils textUtils) {
    // The argument order here must match the controller constructor's parameter order exactly.
    return new CloudAppFileDownloadControllerImpl(apiConfigManager, log, cloudAppLocalFileManager, cloudAppRemoteFileManager, fileCacheManager, converter, thumbnailRetryHash, textUtils);
  }
}
