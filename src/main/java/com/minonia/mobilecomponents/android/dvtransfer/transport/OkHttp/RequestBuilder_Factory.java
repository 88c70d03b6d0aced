/*
 * Dagger factory for RequestBuilder, holding one provider per constructor dependency: log, header
 * builder, converter and configuration. get resolves every provider at call time and builds a
 * fresh RequestBuilder through newInstance. No scope is recorded, so nothing is cached here and
 * each get yields a separate instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;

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
public final class RequestBuilder_Factory implements Factory<RequestBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public RequestBuilder_Factory(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Converter> converterProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.converterProvider = converterProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  @Override
  public RequestBuilder get() {
    // All four providers are asked again on each call, so whether dependencies are shared between
    // builders depends only on how each provider is scoped.
    return newInstance(logProvider.get(), requestHeaderBuilderProvider.get(), converterProvider.get(), dvtConfigurableProvider.get());
  }

  public static RequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Converter> converterProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    // Only stores the providers; none is resolved until get.
    return new RequestBuilder_Factory(logProvider, requestHeaderBuilderProvider, converterProvider, dvtConfigurableProvider);
  }

  public static RequestBuilder newInstance(Log log, RequestHeaderBuilder requestHeaderBuilder,
      Converter converter, DvtConfigurable dvtConfigurable) {
    // Lets callers that already hold resolved dependencies build a RequestBuilder without any
    // providers.
    return new RequestBuilder(log, requestHeaderBuilder, converter, dvtConfigurable);
  }
}
