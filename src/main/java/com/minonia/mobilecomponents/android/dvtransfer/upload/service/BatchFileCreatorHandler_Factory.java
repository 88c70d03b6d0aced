/*
 * Builds BatchFileCreatorHandler instances whose FinalizationObserver is chosen by the caller at
 * creation time, while the log, the post-upload processor and the batch file creation factory come
 * from injected providers. The static create method only stores the three providers. get resolves
 * each provider and passes the results, with the observer, to newInstance, which calls the handler
 * constructor. Nothing is cached, so every get call yields a new handler.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;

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
public final class BatchFileCreatorHandler_Factory {
  private final Provider<Log> logProvider;

  private final Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider;

  private final Provider<BatchFileCreation.Factory> batchFileCreatorFactoryProvider;

  public BatchFileCreatorHandler_Factory(Provider<Log> logProvider,
      Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider,
      Provider<BatchFileCreation.Factory> batchFileCreatorFactoryProvider) {
    this.logProvider = logProvider;
    this.folderItemPostUploadProcessorProvider = folderItemPostUploadProcessorProvider;
    this.batchFileCreatorFactoryProvider = batchFileCreatorFactoryProvider;
  }

  public static BatchFileCreatorHandler_Factory create(Provider<Log> logProvider,
      Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider,
      Provider<BatchFileCreation.Factory> batchFileCreatorFactoryProvider) {
    return new BatchFileCreatorHandler_Factory(logProvider, folderItemPostUploadProcessorProvider, batchFileCreatorFactoryProvider);
  }

  // Builds a handler from already resolved objects without touching the providers; the argument
  // order follows the handler constructor.
  public static BatchFileCreatorHandler newInstance(Log log,
      FolderItemPostUploadProcessor folderItemPostUploadProcessor,
      BatchFileCreation.Factory batchFileCreatorFactory,
      BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return new BatchFileCreatorHandler(log, folderItemPostUploadProcessor, batchFileCreatorFactory, finalizationObserver);
  }

  // Because this takes an argument, the class cannot implement Dagger's no-argument Factory
  // interface; BatchFileCreatorHandler_Factory_Impl exposes it through
  // BatchFileCreatorHandler.Factory instead.
  public BatchFileCreatorHandler get(BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return newInstance(logProvider.get(), folderItemPostUploadProcessorProvider.get(), batchFileCreatorFactoryProvider.get(), finalizationObserver);
  }
}
