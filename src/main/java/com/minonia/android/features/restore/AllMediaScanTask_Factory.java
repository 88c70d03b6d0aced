/*
 * Builds AllMediaScanTask objects by combining nine stored providers with a GuiCallback that the
 * caller passes in at creation time. The constructor only stores the providers. Each get call
 * resolves eight of them and hands the results, plus the caller's callback, to newInstance, which
 * calls the AllMediaScanTask constructor. The search manager is the one exception: its Provider is
 * forwarded without being resolved, so the task itself decides when and how often to obtain a
 * SearchManagerImpl. The class implements no Dagger Factory interface because the callback is a
 * runtime argument; AllMediaScanTask_Factory_Impl adapts it to AllMediaScanTask.Factory.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ScopeMetadata carries no scope, so every get builds a fresh AllMediaScanTask. The
 * QualifierMetadata records that some dependency here is bound with a javax.inject.Named
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class AllMediaScanTask_Factory {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // This field stays a Provider and is passed on as is, so the task can obtain a SearchManagerImpl
  // lazily or repeatedly. Whether each lookup yields a new instance depends on that binding's
  // scope.
  private final Provider<SearchManagerImpl> searchManagerProvider;

  private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  // The repository name String is resolved anew on every get. A task created later therefore sees
  // whatever value the binding yields at that moment.
  private final Provider<String> repository_name_for_restoreProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  // Despite its name, this field provides the CoroutineContextProvider that newInstance receives
  // in its contextPoolProvider parameter.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public AllMediaScanTask_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SearchManagerImpl> searchManagerProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<String> repository_name_for_restoreProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.repository_name_for_restoreProvider = repository_name_for_restoreProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  // The component uses this static entry point. It only stores the providers and resolves no
  // dependency until get is called.
  public static AllMediaScanTask_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SearchManagerImpl> searchManagerProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<String> repository_name_for_restoreProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new AllMediaScanTask_Factory(logProvider, apiConfigManagerProvider, searchManagerProvider, remoteDescriptionFactoryProvider, thumbnailCacheManagerProvider, typeRecognizationUtilsProvider, repository_name_for_restoreProvider, localFileDaoProvider, contextPoolProvider);
  }

  // This method takes already resolved dependencies, except the search manager Provider, with
  // guiCallback last. It adds nothing beyond the constructor call, so a task can be built here
  // without any providers.
  public static AllMediaScanTask newInstance(Log log, ApiConfigManager apiConfigManager,
      Provider<SearchManagerImpl> searchManagerProvider,
      RemoteDescriptionFactory remoteDescriptionFactory,
      ThumbnailCacheManager thumbnailCacheManager, TypeRecognizationUtils typeRecognizationUtils,
      String repository_name_for_restore, LocalFileDao localFileDao,
      CoroutineContextProvider contextPoolProvider,
      GuiCallback<MediaRestoreScanState> guiCallback) {
    return new AllMediaScanTask(log, apiConfigManager, searchManagerProvider, remoteDescriptionFactory, thumbnailCacheManager, typeRecognizationUtils, repository_name_for_restore, localFileDao, contextPoolProvider, guiCallback);
  }

  // Every provider is resolved at call time. Two calls therefore give two tasks that share
  // dependency instances only where a binding is scoped. guiCallback is forwarded without a null
  // check.
  public AllMediaScanTask get(GuiCallback<MediaRestoreScanState> guiCallback) {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), searchManagerProvider, remoteDescriptionFactoryProvider.get(), thumbnailCacheManagerProvider.get(), typeRecognizationUtilsProvider.get(), repository_name_for_restoreProvider.get(), localFileDaoProvider.get(), contextPoolProvider.get(), guiCallback);
  }
}
