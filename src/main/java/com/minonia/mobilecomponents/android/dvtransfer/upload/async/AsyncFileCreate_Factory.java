/*
 * Builds AsyncFileCreate instances for Dagger from eight dependency providers, mixing two kinds of
 * injection. The log, context, metadata JSON generator, remote request builder and configuration
 * are resolved on every get() call. The DvApi, FileCreateOperation and ServiceUnavailable
 * providers are forwarded unresolved, so AsyncFileCreate can obtain those values itself. The scope
 * annotation carries no value and the class holds only its final provider fields, so each get()
 * builds a new AsyncFileCreate from whatever the providers return at that moment.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.async;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AsyncFileCreate_Factory implements Factory<AsyncFileCreate> {
  // The first five fields are read eagerly in get(), and the last three are handed on as
  // providers.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<FileCreateOperation> fileCreateOperationProvider;

  private final Provider<ServiceUnavailable> serviceUnavailableProvider;

  // Stores the eight providers without calling any of them, so constructing the factory builds no
  // dependency.
  public AsyncFileCreate_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.metaDataJsonGeneratorProvider = metaDataJsonGeneratorProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
    this.serviceUnavailableProvider = serviceUnavailableProvider;
  }

  @Override
  public AsyncFileCreate get() {
    // Resolution follows the argument order: log, context, generator, request builder,
    // configuration. If one of these providers throws, the later ones are not called and no
    // AsyncFileCreate is built. The three trailing providers are not called here at all.
    return newInstance(logProvider.get(), contextProvider.get(), metaDataJsonGeneratorProvider.get(), remoteFileRequestBuilderProvider.get(), dvtConfigurableProvider.get(), dvApiProvider, fileCreateOperationProvider, serviceUnavailableProvider);
  }

  public static AsyncFileCreate_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    return new AsyncFileCreate_Factory(logProvider, contextProvider, metaDataJsonGeneratorProvider, remoteFileRequestBuilderProvider, dvtConfigurableProvider, dvApiProvider, fileCreateOperationProvider, serviceUnavailableProvider);
  }

  // Takes five ready values and three providers. Callers outside the factory must also supply the
  // providers, because AsyncFileCreate's constructor expects them in that form.
  public static AsyncFileCreate newInstance(Log log, Context context,
      MetaDataJsonGenerator metaDataJsonGenerator,
      RemoteFileRequestBuilder remoteFileRequestBuilder, DvtConfigurable dvtConfigurable,
      Provider<DvApi> dvApiProvider, Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<ServiceUnavailable> serviceUnavailableProvider) {
    return new AsyncFileCreate(log, context, metaDataJsonGenerator, remoteFileRequestBuilder, dvtConfigurable, dvApiProvider, fileCreateOperationProvider, serviceUnavailableProvider);
  }
}
