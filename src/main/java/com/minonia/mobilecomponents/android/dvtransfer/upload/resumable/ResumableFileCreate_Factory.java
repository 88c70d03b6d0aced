/*
 * Builds ResumableFileCreate instances from thirteen providers captured at construction. On each
 * get(), nine of the providers are resolved to concrete objects. The DvApi, DvNonIdempotentApi,
 * FileCreateOperation and ServiceUnavailable providers are passed through unresolved, leaving
 * ResumableFileCreate to obtain those objects when it needs them. Because FileCreateOperation is
 * held only as a provider, none of its dependencies are resolved when a ResumableFileCreate is
 * built. create() returns a new factory, and newInstance() builds one object from values the
 * caller already holds.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so no scope or qualifier is recorded, and get() keeps no
 * instance between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResumableFileCreate_Factory implements Factory<ResumableFileCreate> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider;

  // Resolved eagerly on every get(), so each ResumableFileCreate is given a concrete
  // ResumableUploadRequestBuilder, the type ResumableUploadRequestBuilder_Factory builds.
  private final Provider<ResumableUploadRequestBuilder> resumableUploadRequestBuilderProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  // This provider, the next two and serviceUnavailableProvider are the four fields handed to
  // ResumableFileCreate as providers rather than values.
  private final Provider<DvApi> dvApiProvider;

  private final Provider<DvNonIdempotentApi> dvNonIdempotentApiProvider;

  private final Provider<FileCreateOperation> fileCreateOperationProvider;

  private final Provider<UploadQueueDao> uploadQueueDaoProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  // Passed on unresolved, like dvApiProvider, so get() never triggers a ServiceUnavailable lookup.
  private final Provider<ServiceUnavailable> serviceUnavailableProvider;

  // Captures the providers in parameter order and invokes none of them here.
  public ResumableFileCreate_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider,
      Provider<ResumableUploadRequestBuilder> resumableUploadRequestBuilderProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<DvNonIdempotentApi> dvNonIdempotentApiProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<UploadQueueDao> uploadQueueDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.metaDataJsonGeneratorProvider = metaDataJsonGeneratorProvider;
    this.resumableUploadRequestBuilderProvider = resumableUploadRequestBuilderProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvNonIdempotentApiProvider = dvNonIdempotentApiProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
    this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.serviceUnavailableProvider = serviceUnavailableProvider;
  }

  @Override
  public ResumableFileCreate get() {
    // Resolution runs left to right. The log, context, metadata generator, resumable request
    // builder, remote request builder and configuration come first, then the DAO, media store
    // helper and response converter. A provider that throws stops the build before later ones are
    // asked.
    return newInstance(logProvider.get(), contextProvider.get(), metaDataJsonGeneratorProvider.get(), resumableUploadRequestBuilderProvider.get(), remoteFileRequestBuilderProvider.get(), dvtConfigurableProvider.get(), dvApiProvider, dvNonIdempotentApiProvider, fileCreateOperationProvider, uploadQueueDaoProvider.get(), mediaStoreHelperProvider.get(), responseConverterUtilProvider.get(), serviceUnavailableProvider);
  }

  // Returns a new factory per call, holding the given providers.
  public static ResumableFileCreate_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider,
      Provider<ResumableUploadRequestBuilder> resumableUploadRequestBuilderProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<DvNonIdempotentApi> dvNonIdempotentApiProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<UploadQueueDao> uploadQueueDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    return new ResumableFileCreate_Factory(logProvider, contextProvider, metaDataJsonGeneratorProvider, resumableUploadRequestBuilderProvider, remoteFileRequestBuilderProvider, dvtConfigurableProvider, dvApiProvider, dvNonIdempotentApiProvider, fileCreateOperationProvider, uploadQueueDaoProvider, mediaStoreHelperProvider, responseConverterUtilProvider, serviceUnavailableProvider);
  }

  // Builds one ResumableFileCreate directly, but four parameters must still be providers. A caller
  // holding only plain DvApi, DvNonIdempotentApi, FileCreateOperation or ServiceUnavailable
  // objects has to wrap them first.
  public static ResumableFileCreate newInstance(Log log, Context context,
      MetaDataJsonGenerator metaDataJsonGenerator,
      ResumableUploadRequestBuilder resumableUploadRequestBuilder,
      RemoteFileRequestBuilder remoteFileRequestBuilder, DvtConfigurable dvtConfigurable,
      Provider<DvApi> dvApiProvider, Provider<DvNonIdempotentApi> dvNonIdempotentApiProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider, UploadQueueDao uploadQueueDao,
      MediaStoreHelper mediaStoreHelper, ResponseConverterUtil responseConverterUtil,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    return new ResumableFileCreate(log, context, metaDataJsonGenerator, resumableUploadRequestBuilder, remoteFileRequestBuilder, dvtConfigurable, dvApiProvider, dvNonIdempotentApiProvider, fileCreateOperationProvider, uploadQueueDao, mediaStoreHelper, responseConverterUtil, serviceUnavailableProvider);
  }
}
