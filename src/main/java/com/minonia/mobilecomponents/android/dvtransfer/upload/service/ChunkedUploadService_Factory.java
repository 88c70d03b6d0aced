/*
 * Supplies ChunkedUploadService instances from four injected providers and implements Dagger's
 * Factory, so get needs no arguments. get resolves the log and the content create operation at
 * once. It passes the file create and content query providers through unresolved, so the service
 * decides when, and how often, to obtain those operations. create only wraps the providers and
 * newInstance just calls the service constructor, so each get builds a new service.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class ChunkedUploadService_Factory implements Factory<ChunkedUploadService> {
  private final Provider<Log> logProvider;

  private final Provider<FileCreateOperation> fileCreateOperationProvider;

  private final Provider<ContentCreateOperation> contentCreateOperationProvider;

  private final Provider<ContentQueryOperation> contentQueryOperationProvider;

  public ChunkedUploadService_Factory(Provider<Log> logProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<ContentCreateOperation> contentCreateOperationProvider,
      Provider<ContentQueryOperation> contentQueryOperationProvider) {
    this.logProvider = logProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
    this.contentCreateOperationProvider = contentCreateOperationProvider;
    this.contentQueryOperationProvider = contentQueryOperationProvider;
  }

  // Mixing resolved values and providers here mirrors the service constructor's parameters;
  // switching one of them between a plain type and a Provider needs the matching change in this
  // call and in newInstance.
  @Override
  public ChunkedUploadService get() {
    return newInstance(logProvider.get(), fileCreateOperationProvider, contentCreateOperationProvider.get(), contentQueryOperationProvider);
  }

  public static ChunkedUploadService_Factory create(Provider<Log> logProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<ContentCreateOperation> contentCreateOperationProvider,
      Provider<ContentQueryOperation> contentQueryOperationProvider) {
    return new ChunkedUploadService_Factory(logProvider, fileCreateOperationProvider, contentCreateOperationProvider, contentQueryOperationProvider);
  }

  public static ChunkedUploadService newInstance(Log log,
      Provider<FileCreateOperation> fileCreateOperation,
      ContentCreateOperation contentCreateOperation,
      Provider<ContentQueryOperation> contentQueryOperation) {
    return new ChunkedUploadService(log, fileCreateOperation, contentCreateOperation, contentQueryOperation);
  }
}
