/*
 * Dagger assisted-injection factory for FileExistenceTask. It mixes two kinds of input: five
 * dependencies resolved from providers, and four per-call values (query parameters, folder item,
 * result callback and fallback flag) that the caller must supply. It does not implement Dagger's
 * Factory interface because its get() needs those arguments. FileExistenceTask_Factory_Impl wraps
 * it to expose FileExistenceTask.Factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileExistenceTask_Factory {
  /**
   * The provider fields are fixed at construction. Each is read again on every get(), so unscoped
   * bindings produce fresh dependency instances per task.
   */
  private final Provider<Log> logProvider;

  private final Provider<Security> securityProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvtFileDownloadController> fileWorkerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public FileExistenceTask_Factory(Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtFileDownloadController> fileWorkerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.fileWorkerProvider = fileWorkerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  /**
   * Resolves all five providers, then appends the assisted arguments. The argument order must
   * match FileExistenceTask's constructor exactly, since newInstance passes them straight through.
   */
  public FileExistenceTask get(FileDetailQueryParameters queryParameters, FolderItem item,
      DvtGuiCallback<ContentQueryResponse> callback, boolean useFallbackPipe) {
    return newInstance(logProvider.get(), securityProvider.get(), dvtConfigurableProvider.get(), fileWorkerProvider.get(), contextPoolProvider.get(), queryParameters, item, callback, useFallbackPipe);
  }

  /**
   * Static entry point the component uses to wire providers; it is equivalent to calling the
   * constructor.
   */
  public static FileExistenceTask_Factory create(Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtFileDownloadController> fileWorkerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new FileExistenceTask_Factory(logProvider, securityProvider, dvtConfigurableProvider, fileWorkerProvider, contextPoolProvider);
  }

  /**
   * Builds the task directly with nothing cached. The callback and fallback flag go unchanged to
   * the task's constructor.
   */
  public static FileExistenceTask newInstance(Log log, Security security,
      DvtConfigurable dvtConfigurable, DvtFileDownloadController fileWorker,
      CoroutineContextProvider contextPool, FileDetailQueryParameters queryParameters,
      FolderItem item, DvtGuiCallback<ContentQueryResponse> callback, boolean useFallbackPipe) {
    return new FileExistenceTask(log, security, dvtConfigurable, fileWorker, contextPool, queryParameters, item, callback, useFallbackPipe);
  }
}
