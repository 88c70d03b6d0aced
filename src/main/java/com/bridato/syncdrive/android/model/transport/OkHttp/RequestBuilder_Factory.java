/*
 * Dagger factory for RequestBuilder: it holds one provider per constructor argument, and on each
 * get it asks every provider for a value and passes the values to the constructor. No scope is
 * applied here, so every get call yields a distinct RequestBuilder. newInstance builds one
 * directly from ready objects without going through providers.
 */
package com.bridato.syncdrive.android.model.transport.OkHttp;

import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;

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

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public RequestBuilder_Factory(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public RequestBuilder get() {
    // Providers are read in constructor parameter order (log, header builder, then authentication
    // manager), and they are queried again on every call rather than cached.
    return newInstance(logProvider.get(), requestHeaderBuilderProvider.get(), authenticationManagerProvider.get());
  }

  // Only wraps the given providers; nothing is resolved until get is called.
  public static RequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new RequestBuilder_Factory(logProvider, requestHeaderBuilderProvider, authenticationManagerProvider);
  }

  public static RequestBuilder newInstance(Log log, RequestHeaderBuilder requestHeaderBuilder,
      AuthenticationManager authenticationManager) {
    return new RequestBuilder(log, requestHeaderBuilder, authenticationManager);
  }
}
