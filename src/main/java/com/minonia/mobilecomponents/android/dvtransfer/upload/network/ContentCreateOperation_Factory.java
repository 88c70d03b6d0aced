/*
 * Dagger factory that builds ContentCreateOperation from seven providers. get resolves six of them
 * to instances on each call. It passes the DvApi provider itself to the operation, which calls it
 * once per upload attempt. Each get constructs a new operation, so every operation has its own
 * paused and terminated state.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentCreateOperation_Factory implements Factory<ContentCreateOperation> {
  /**
   * Providers are stored unresolved; nothing is fetched until get runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and passed through unresolved, because the operation's constructor takes a
   * Provider for DvApi.
   */
  private final Provider<DvApi> dvApiProvider;

  private final Provider<RequestBuilder> requestBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public ContentCreateOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<DvApi> dvApiProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.dvApiProvider = dvApiProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
  }

  @Override
  public ContentCreateOperation get() {
    // Each call resolves the six instance dependencies again, so how they are scoped decides
    // whether operations share them.
    return newInstance(logProvider.get(), contextProvider.get(), dvApiProvider, requestBuilderProvider.get(), dvtConfigurableProvider.get(), serviceUnavailableHandlerProvider.get(), responseConverterUtilProvider.get());
  }

  /**
   * Creates the factory without resolving anything; it does the same as calling the constructor.
   */
  public static ContentCreateOperation_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<DvApi> dvApiProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    return new ContentCreateOperation_Factory(logProvider, contextProvider, dvApiProvider, requestBuilderProvider, dvtConfigurableProvider, serviceUnavailableHandlerProvider, responseConverterUtilProvider);
  }

  /**
   * Constructs the operation directly from values already resolved, except the DvApi provider,
   * which the operation still resolves on each attempt.
   */
  public static ContentCreateOperation newInstance(Log log, Context context,
      Provider<DvApi> dvApiProvider, RequestBuilder requestBuilder, DvtConfigurable dvtConfigurable,
      ServiceUnavailableHandler serviceUnavailableHandler,
      ResponseConverterUtil responseConverterUtil) {
    return new ContentCreateOperation(log, context, dvApiProvider, requestBuilder, dvtConfigurable, serviceUnavailableHandler, responseConverterUtil);
  }
}
