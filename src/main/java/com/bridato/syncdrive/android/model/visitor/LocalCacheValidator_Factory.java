/*
 * Builds LocalCacheValidator instances for Dagger. Seven providers cover the injected constructor
 * parameters. The listener and context item id are supplied by the caller on each get and have no
 * providers. get pulls a value from each provider and passes everything to newInstance, which
 * calls the constructor in its declared parameter order. Nothing is taken from a provider until
 * get is called.
 */
package com.bridato.syncdrive.android.model.visitor;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator.LocalCacheValidatorListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalCacheValidator_Factory {
  // One provider per injected parameter; the two assisted parameters are absent because the caller
  // passes them.
  private final Provider<Log> logProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  // Only stores the providers; no dependency is built here.
  public LocalCacheValidator_Factory(Provider<Log> logProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    this.logProvider = logProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.localFileManagerProvider = localFileManagerProvider;
  }

  // Equivalent to the constructor; it stores the seven providers.
  public static LocalCacheValidator_Factory create(Provider<Log> logProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<LocalFileManager> localFileManagerProvider) {
    return new LocalCacheValidator_Factory(logProvider, threadUtilsProvider, dataStorageProvider, typeRecognizationUtilsProvider, thumbnailCacheManagerProvider, localFileDaoProvider, localFileManagerProvider);
  }

  // The argument order must stay in step with the constructor: listener and contextItemId sit
  // between thumbnailCacheManager and localFileDao. The two assisted values are passed straight
  // through.
  public static LocalCacheValidator newInstance(Log log, ThreadUtils threadUtils,
      DataStorage dataStorage, TypeRecognizationUtils typeRecognizationUtils,
      ThumbnailCacheManager thumbnailCacheManager, LocalCacheValidatorListener listener,
      int contextItemId, LocalFileDao localFileDao, LocalFileManager localFileManager) {
    return new LocalCacheValidator(log, threadUtils, dataStorage, typeRecognizationUtils, thumbnailCacheManager, listener, contextItemId, localFileDao, localFileManager);
  }

  public LocalCacheValidator get(LocalCacheValidatorListener listener, int contextItemId) {
    // Every call queries every provider afresh. DataStorage is used only by the constructor, to
    // read the preview folder once.
    return newInstance(logProvider.get(), threadUtilsProvider.get(), dataStorageProvider.get(), typeRecognizationUtilsProvider.get(), thumbnailCacheManagerProvider.get(), listener, contextItemId, localFileDaoProvider.get(), localFileManagerProvider.get());
  }
}
