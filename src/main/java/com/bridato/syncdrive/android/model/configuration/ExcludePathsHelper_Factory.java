/*
 * Dagger factory that builds ExcludePathsHelper from five providers. The get method resolves every
 * provider on each call and passes the results to newInstance, which calls the injected
 * constructor. The factory itself caches nothing, so each get call builds a new helper.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExcludePathsHelper_Factory implements Factory<ExcludePathsHelper> {
  // The providers are stored unresolved; nothing is fetched from them until get runs.
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<FileDownloadController> fileDownloadControllerProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  private final Provider<DataStorage> dataStorageProvider;

  public ExcludePathsHelper_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataStorage> dataStorageProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public ExcludePathsHelper get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), fileDownloadControllerProvider.get(), backupPathHelperProvider.get(), dataStorageProvider.get());
  }

  // Only wraps the providers; no dependency is resolved here.
  public static ExcludePathsHelper_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<DataStorage> dataStorageProvider) {
    return new ExcludePathsHelper_Factory(logProvider, apiConfigManagerProvider, fileDownloadControllerProvider, backupPathHelperProvider, dataStorageProvider);
  }

  // Builds from already resolved values, bypassing the providers; arguments follow the
  // constructor's order.
  public static ExcludePathsHelper newInstance(Log log, ApiConfigManager apiConfigManager,
      FileDownloadController fileDownloadController, BackupPathHelper backupPathHelper,
      DataStorage dataStorage) {
    return new ExcludePathsHelper(log, apiConfigManager, fileDownloadController, backupPathHelper, dataStorage);
  }
}
