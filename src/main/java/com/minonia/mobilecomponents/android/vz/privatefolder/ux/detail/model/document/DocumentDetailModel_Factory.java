/*
 * Creates a DocumentDetailModel from ten dependencies, among them a Context, a thumbnail cache
 * manager, type recognition utilities, a local file DAO and manager, API configuration, an ad hoc
 * downloader, a file provider handler and an intent factory. The constructor and create only store
 * the providers. get resolves nine of them and passes the thumbnail cache manager's Provider
 * itself, so the model receives that one unresolved and can fetch the manager later. newInstance
 * takes a Provider for that argument and plain values for the rest, and forwards all ten in the
 * same order to the model constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DocumentDetailModel_Factory implements Factory<DocumentDetailModel> {
  private final Provider<Log> logProvider;

  /**
   * The Context is resolved on every get, so each model receives whatever Context the provider
   * supplies at that time.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stored like the other providers but forwarded as a Provider instead of being resolved; see
   * get.
   */
  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizeProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<CloudAppAdHocDownloader> adHocDownloaderProvider;

  private final Provider<FileProviderHandler> fileProviderHandlerProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public DocumentDetailModel_Factory(
      Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TypeRecognizationUtils> typeRecognizeProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppAdHocDownloader> adHocDownloaderProvider,
      Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.typeRecognizeProvider = typeRecognizeProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.adHocDownloaderProvider = adHocDownloaderProvider;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public DocumentDetailModel get() {
    // Nine providers are resolved here, in constructor order. thumbnailCacheManagerProvider sits
    // third and is passed without calling get, so building a model does not resolve a
    // ThumbnailCacheManager at this point. An exception from any resolved provider propagates, and
    // no model is returned.
    return newInstance(logProvider.get(), contextProvider.get(), thumbnailCacheManagerProvider, typeRecognizeProvider.get(), localFileDaoProvider.get(), apiConfigManagerProvider.get(), adHocDownloaderProvider.get(), fileProviderHandlerProvider.get(), localFileManagerProvider.get(), intentFactoryProvider.get());
  }

  public static DocumentDetailModel_Factory create(
      Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TypeRecognizationUtils> typeRecognizeProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppAdHocDownloader> adHocDownloaderProvider,
      Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // Returns a new factory on every call, unlike the single shared factory used for DetailModel,
    // because this factory must hold its own ten providers.
    return new DocumentDetailModel_Factory(logProvider, contextProvider, thumbnailCacheManagerProvider, typeRecognizeProvider, localFileDaoProvider, apiConfigManagerProvider, adHocDownloaderProvider, fileProviderHandlerProvider, localFileManagerProvider, intentFactoryProvider);
  }

  /**
   * Callers with ready dependencies can use this directly, but they must supply the thumbnail
   * cache manager wrapped in a Provider. The ten arguments keep the same order as the factory's
   * constructor and are forwarded unchanged to the model.
   */
  public static DocumentDetailModel newInstance(Log log, Context context,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      TypeRecognizationUtils typeRecognize, LocalFileDao localFileDao,
      CloudAppApiConfigManager apiConfigManager, CloudAppAdHocDownloader adHocDownloader,
      FileProviderHandler fileProviderHandler, LocalFileManager localFileManager,
      IntentFactory intentFactory) {
    return new DocumentDetailModel(log, context, thumbnailCacheManagerProvider, typeRecognize, localFileDao, apiConfigManager, adHocDownloader, fileProviderHandler, localFileManager, intentFactory);
  }
}
