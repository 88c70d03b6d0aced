/*
 * Builds DownloadPermissionTask objects by combining two provider-supplied dependencies, a
 * FileController and a coroutine context provider, with five values passed on each call. get()
 * takes those per-call values in the same order as DownloadPermissionTask.Factory.create and
 * returns a new task every time. Unlike the other factories here, it does not implement Factory,
 * since a task cannot be built from providers alone.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadPermissionTask_Factory {
  private final Provider<FileController> fileWorkerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public DownloadPermissionTask_Factory(Provider<FileController> fileWorkerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.fileWorkerProvider = fileWorkerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  /**
   * Reads each provider anew on every call, so each task gets whatever instances the providers
   * return at that moment.
   */
  public DownloadPermissionTask get(FileDetailQueryParameters fileDetailQueryParameters,
      long fileSize, DvtGuiCallback<Boolean> dvtGuiCallback, boolean isInUploadQueueChecking,
      Long pendingBytesToUpload) {
    return newInstance(fileWorkerProvider.get(), contextPoolProvider.get(), fileDetailQueryParameters, fileSize, dvtGuiCallback, isInUploadQueueChecking, pendingBytesToUpload);
  }

  /**
   * Only stores the providers; no provider is read until get() is called.
   */
  public static DownloadPermissionTask_Factory create(Provider<FileController> fileWorkerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new DownloadPermissionTask_Factory(fileWorkerProvider, contextPoolProvider);
  }

  /**
   * Builds a task directly from ready values, in constructor order, without any provider.
   */
  public static DownloadPermissionTask newInstance(FileController fileController,
      CoroutineContextProvider coroutineContextProvider,
      FileDetailQueryParameters fileDetailQueryParameters, long fileSize,
      DvtGuiCallback<Boolean> dvtGuiCallback, boolean isInUploadQueueChecking,
      Long pendingBytesToUpload) {
    return new DownloadPermissionTask(fileController, coroutineContextProvider, fileDetailQueryParameters, fileSize, dvtGuiCallback, isInUploadQueueChecking, pendingBytesToUpload);
  }
}
