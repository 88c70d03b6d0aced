/*
 * Supplies the injected half of an UploadService. Eight providers are stored at construction, and
 * get() combines their values with two caller-supplied arguments, a BatchFileCreatorHandler and a
 * FileCreate, that the object graph does not provide. Because get() needs those arguments, the
 * class does not implement Factory; UploadService_Factory_Impl wraps it behind the
 * UploadService.Factory interface. DvApi and FileCreateOperation reach UploadService as providers
 * rather than resolved values.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * <p>Auto-generated factory for {@link UploadService}.</p>
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UploadService_Factory {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * JobManager, like FileCreate, is used without an import, so it resolves to a type in this same
   * package.
   */
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<FileCreateOperation> fileCreateOperationProvider;

  public UploadService_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvApi> dvApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
  }

  /**
   * Builds a new UploadService on every call. It resolves six providers now but forwards
   * dvApiProvider and fileCreateOperationProvider unresolved, so those two are looked up inside
   * UploadService; the two call-time arguments go last.
   */
  public UploadService get(BatchFileCreatorHandler batchFileCreatorHandler, FileCreate mFileCreate) {
    return newInstance(logProvider.get(), contextProvider.get(), remoteFileRequestBuilderProvider.get(), dvtConfigurableProvider.get(), dvApiProvider, contextPoolProvider.get(), jobManagerProvider.get(), fileCreateOperationProvider, batchFileCreatorHandler, mFileCreate);
  }

  public static UploadService_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider) {
    return new UploadService_Factory(logProvider, contextProvider, remoteFileRequestBuilderProvider, dvtConfigurableProvider, dvApiProvider, contextPoolProvider, jobManagerProvider, fileCreateOperationProvider);
  }

  /**
   * Parameter order mirrors the UploadService constructor, with injected values first and the two
   * per-call arguments last; get() relies on that same order.
   */
  public static UploadService newInstance(Log log, Context context,
      RemoteFileRequestBuilder remoteFileRequestBuilder, DvtConfigurable dvtConfigurable,
      Provider<DvApi> dvApi, CoroutineContextProvider contextPool, JobManager jobManager,
      Provider<FileCreateOperation> fileCreateOperation,
      BatchFileCreatorHandler batchFileCreatorHandler, FileCreate mFileCreate) {
    return new UploadService(log, context, remoteFileRequestBuilder, dvtConfigurable, dvApi, contextPool, jobManager, fileCreateOperation, batchFileCreatorHandler, mFileCreate);
  }
}
