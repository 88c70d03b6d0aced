/*
 * Builds FileCreateOperation instances for dependency injection. Ten providers are captured once
 * at construction and are not read until get() runs. Each get() call then pulls current values
 * from nine of them and passes those, together with the DvApi provider itself, to the constructor
 * through newInstance. The static create() gives callers a reusable factory, and the static
 * newInstance() builds a single instance from values the caller already holds.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier metadata are only recorded here. get() below keeps no cached instance and
 * builds a new FileCreateOperation on every call, so this class alone does not make
 * FileCreateOperation a singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileCreateOperation_Factory implements Factory<FileCreateOperation> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;

  private final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final Provider<DvApi> dvApiProvider;

  // Supplies a boxed Boolean that get() unboxes into the primitive parameter of newInstance, so a
  // null from this provider throws NullPointerException when get() runs.
  private final Provider<Boolean> shouldUseTimelineLibProvider;

  // Stores the providers without calling any of them, so creating the factory triggers no
  // dependency construction.
  public FileCreateOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<DvApi> dvApiProvider, Provider<Boolean> shouldUseTimelineLibProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.dvApiProvider = dvApiProvider;
    this.shouldUseTimelineLibProvider = shouldUseTimelineLibProvider;
  }

  @Override
  public FileCreateOperation get() {
    // Arguments are evaluated left to right, so the providers are asked for values in parameter
    // order, and a throwing provider stops the build before later ones are asked. dvApiProvider is
    // passed unresolved, leaving FileCreateOperation to decide when, or whether, to obtain a
    // DvApi.
    return newInstance(logProvider.get(), contextProvider.get(), dvtConfigurableProvider.get(), remoteFileRequestBuilderProvider.get(), metaDataXMLGeneratorProvider.get(), responseConverterUtilProvider.get(), threadUtilsProvider.get(), serviceUnavailableHandlerProvider.get(), dvApiProvider, shouldUseTimelineLibProvider.get());
  }

  // Returns a new factory on every call, so no factory instance is shared between calls.
  public static FileCreateOperation_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<DvApi> dvApiProvider, Provider<Boolean> shouldUseTimelineLibProvider) {
    return new FileCreateOperation_Factory(logProvider, contextProvider, dvtConfigurableProvider, remoteFileRequestBuilderProvider, metaDataXMLGeneratorProvider, responseConverterUtilProvider, threadUtilsProvider, serviceUnavailableHandlerProvider, dvApiProvider, shouldUseTimelineLibProvider);
  }

  // Builds one FileCreateOperation straight from supplied values with no provider lookups. The
  // DvApi provider is the one exception and is forwarded as is.
  public static FileCreateOperation newInstance(Log log, Context context,
      DvtConfigurable dvtConfigurable, RemoteFileRequestBuilder remoteFileRequestBuilder,
      MetaDataXMLGenerator metaDataXMLGenerator, ResponseConverterUtil responseConverterUtil,
      ThreadUtils threadUtils, ServiceUnavailableHandler serviceUnavailableHandler,
      Provider<DvApi> dvApiProvider, boolean shouldUseTimelineLib) {
    return new FileCreateOperation(log, context, dvtConfigurable, remoteFileRequestBuilder, metaDataXMLGenerator, responseConverterUtil, threadUtils, serviceUnavailableHandler, dvApiProvider, shouldUseTimelineLib);
  }
}
