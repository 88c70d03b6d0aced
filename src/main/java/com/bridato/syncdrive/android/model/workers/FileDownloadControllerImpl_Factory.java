/*
 * Builds FileDownloadControllerImpl objects for Dagger from four providers. The constructor only
 * stores them; get() resolves each one and passes the results to newInstance, which calls the
 * controller's constructor directly. Nothing is cached here, so each get() builds a new
 * controller. Whether its dependencies are shared or fresh depends on how each provider is bound.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FileDownloadControllerImpl_Factory implements Factory<FileDownloadControllerImpl> {
  /**
   * The four provider fields are set once in the constructor and never reassigned, and their order
   * matches the controller's constructor parameters.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  private final Provider<DvtRemoteFileManager> remoteFileManagerProvider;

  public FileDownloadControllerImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<LocalFileManager> localFileManagerProvider,
      Provider<DvtRemoteFileManager> remoteFileManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.remoteFileManagerProvider = remoteFileManagerProvider;
  }

  @Override
  public FileDownloadControllerImpl get() {
    // Providers are resolved left to right on every call, so a provider that throws stops
    // construction before the controller exists.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), localFileManagerProvider.get(), remoteFileManagerProvider.get());
  }

  /**
   * Static form of the constructor; it forwards the same four providers in the same order.
   */
  public static FileDownloadControllerImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<DvtRemoteFileManager> remoteFileManagerProvider) {
    return new FileDownloadControllerImpl_Factory(apiConfigManagerProvider, logProvider, localFileManagerProvider, remoteFileManagerProvider);
  }

  /**
   * Takes already-resolved objects, so a caller that holds all four can build a controller without
   * any providers.
   */
  public static FileDownloadControllerImpl newInstance(ApiConfigManager apiConfigManager, Log log,
      LocalFileManager localFileManager, DvtRemoteFileManager remoteFileManager) {
    return new FileDownloadControllerImpl(apiConfigManager, log, localFileManager, remoteFileManager);
  }
}
