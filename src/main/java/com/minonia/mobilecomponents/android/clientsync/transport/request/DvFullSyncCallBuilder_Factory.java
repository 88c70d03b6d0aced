/*
 * A Dagger factory for DvFullSyncCallBuilder that wires a Log, a DvSyncRequestBuilder and a
 * ResponseConverterUtil into its constructor. The three providers are stored when the factory is
 * created and are queried only when get is called, so building the dependencies waits until an
 * instance is requested.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;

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
    "KotlinInternalInJava"
})
public final class DvFullSyncCallBuilder_Factory implements Factory<DvFullSyncCallBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider;

  private final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public DvFullSyncCallBuilder_Factory(Provider<Log> logProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    this.logProvider = logProvider;
    this.dvSyncRequestBuilderProvider = dvSyncRequestBuilderProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
  }

  @Override
  public DvFullSyncCallBuilder get() {
    // Each call pulls one value from every provider, in the order log, request builder, converter,
    // and returns a new DvFullSyncCallBuilder; nothing is cached here.
    return newInstance(logProvider.get(), dvSyncRequestBuilderProvider.get(), responseConverterUtilProvider.get());
  }

  public static DvFullSyncCallBuilder_Factory create(Provider<Log> logProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    return new DvFullSyncCallBuilder_Factory(logProvider, dvSyncRequestBuilderProvider, responseConverterUtilProvider);
  }

  // Lets callers that already hold the dependencies build the object without providers. The
  // argument order must match the DvFullSyncCallBuilder constructor.
  public static DvFullSyncCallBuilder newInstance(Log log,
      DvSyncRequestBuilder dvSyncRequestBuilder, ResponseConverterUtil responseConverterUtil) {
    return new DvFullSyncCallBuilder(log, dvSyncRequestBuilder, responseConverterUtil);
  }
}
