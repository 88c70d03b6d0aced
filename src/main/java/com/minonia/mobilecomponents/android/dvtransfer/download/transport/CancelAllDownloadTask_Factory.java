/*
 * Builds CancelAllDownloadTask objects from three providers for the log, the coroutine context
 * provider and the DownloadQueue. get() asks each provider for a value on every call and passes
 * them through newInstance, so each call yields a new task. create() only wraps the providers and
 * does not build a task.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CancelAllDownloadTask_Factory implements Factory<CancelAllDownloadTask> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  public CancelAllDownloadTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DownloadQueue> downloadQueueProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  /**
   * The provider values are passed in constructor order: log, coroutine context provider, then
   * queue.
   */
  @Override
  public CancelAllDownloadTask get() {
    return newInstance(logProvider.get(), coroutineContextProvider.get(), downloadQueueProvider.get());
  }

  public static CancelAllDownloadTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DownloadQueue> downloadQueueProvider) {
    return new CancelAllDownloadTask_Factory(logProvider, coroutineContextProvider, downloadQueueProvider);
  }

  /**
   * Builds a task directly from ready values, without going through any provider.
   */
  public static CancelAllDownloadTask newInstance(Log log,
      CoroutineContextProvider coroutineContextProvider, DownloadQueue downloadQueue) {
    return new CancelAllDownloadTask(log, coroutineContextProvider, downloadQueue);
  }
}
