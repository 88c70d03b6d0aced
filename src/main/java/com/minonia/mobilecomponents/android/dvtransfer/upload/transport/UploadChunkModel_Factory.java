/*
 * Dagger assisted-injection factory for UploadChunkModel. Five dependencies come from providers
 * held since construction, while the batch file handler, manager, query and folder item are
 * supplied on each call to get. It does not implement Factory because those four values are known
 * only at call time. The empty ScopeMetadata leaves the model unscoped, so every get builds a new
 * one.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UploadChunkModel_Factory {
  private final Provider<Log> logProvider;

  private final Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider;

  public UploadChunkModel_Factory(Provider<Log> logProvider,
      Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider) {
    this.logProvider = logProvider;
    this.uploadErrorHandlerFactoryProvider = uploadErrorHandlerFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.remoteFileManagerImplFactoryProvider = remoteFileManagerImplFactoryProvider;
  }

  /**
   * Queries each provider again on every call, then passes the five provided values followed by
   * the four caller arguments in the order the UploadChunkModel constructor takes them.
   */
  public UploadChunkModel get(BatchFileCreatorHandler batchFileCreatorHandler,
      UploadManagerImpl manager, ItemRepositoryQuery itemRepositoryQuery, FolderItem item) {
    return newInstance(logProvider.get(), uploadErrorHandlerFactoryProvider.get(), dvtConfigurableProvider.get(), contextPoolProvider.get(), remoteFileManagerImplFactoryProvider.get(), batchFileCreatorHandler, manager, itemRepositoryQuery, item);
  }

  /**
   * Static wiring entry that only stores the providers. No dependency is resolved until a model is
   * actually built through get.
   */
  public static UploadChunkModel_Factory create(Provider<Log> logProvider,
      Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider) {
    return new UploadChunkModel_Factory(logProvider, uploadErrorHandlerFactoryProvider, dvtConfigurableProvider, contextPoolProvider, remoteFileManagerImplFactoryProvider);
  }

  /**
   * Builds a model directly from already resolved values, bypassing the providers. get routes
   * through here after resolving them.
   */
  public static UploadChunkModel newInstance(Log log, UploadErrorHandler.Factory uploadErrorHandlerFactory,
      DvtConfigurable dvtConfigurable, CoroutineContextProvider contextPool,
      DvtRemoteFileManagerImpl.Factory remoteFileManagerImplFactory,
      BatchFileCreatorHandler batchFileCreatorHandler, UploadManagerImpl manager,
      ItemRepositoryQuery itemRepositoryQuery, FolderItem item) {
    return new UploadChunkModel(log, uploadErrorHandlerFactory, dvtConfigurable, contextPool, remoteFileManagerImplFactory, batchFileCreatorHandler, manager, itemRepositoryQuery, item);
  }
}
