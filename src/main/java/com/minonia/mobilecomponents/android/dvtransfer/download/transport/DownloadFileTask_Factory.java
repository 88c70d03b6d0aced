/*
 * Builds DownloadFileTask objects from five providers: file controller, log, coroutine context
 * provider, thread utilities and download queue. get() asks every provider for a fresh value on
 * each call and passes them to newInstance, so each call yields a separate task with its own pause
 * and retry state. create() only wraps the providers, and newInstance builds a task straight from
 * ready values.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadFileTask_Factory implements Factory<DownloadFileTask> {
  private final Provider<DvtFileDownloadController> fileControllerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  public DownloadFileTask_Factory(Provider<DvtFileDownloadController> fileControllerProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DownloadQueue> downloadQueueProvider) {
    this.fileControllerProvider = fileControllerProvider;
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  /**
   * Provider values are passed in the constructor's order: controller, log, context pool, thread
   * utilities, then queue.
   */
  @Override
  public DownloadFileTask get() {
    return newInstance(fileControllerProvider.get(), logProvider.get(), contextPoolProvider.get(), threadUtilsProvider.get(), downloadQueueProvider.get());
  }

  public static DownloadFileTask_Factory create(
      Provider<DvtFileDownloadController> fileControllerProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DownloadQueue> downloadQueueProvider) {
    return new DownloadFileTask_Factory(fileControllerProvider, logProvider, contextPoolProvider, threadUtilsProvider, downloadQueueProvider);
  }

  /**
   * Builds a task without any provider; the constructor also calls reuse(true) on the controller
   * passed in.
   */
  public static DownloadFileTask newInstance(DvtFileDownloadController dvtFileDownloadController,
      Log log, CoroutineContextProvider contextPool, ThreadUtils threadUtils,
      DownloadQueue downloadQueue) {
    return new DownloadFileTask(dvtFileDownloadController, log, contextPool, threadUtils, downloadQueue);
  }
}
