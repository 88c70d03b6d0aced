/*
 * Supplies RequestBuilder instances by pulling a Log, a RequestHeaderBuilder and a
 * ThumbnailConfigurable from three providers and passing them to the RequestBuilder constructor.
 * The providers are stored at construction and read only when get runs, so resolving the
 * dependencies waits until a builder is requested.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding is unscoped and nothing here caches a result, so every get builds a separate
 * RequestBuilder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestBuilder_Factory implements Factory<RequestBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  public RequestBuilder_Factory(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public RequestBuilder get() {
    // Calls the providers in constructor order. Each dependency is whatever its provider hands
    // out, so any sharing of the log, header builder or configuration is decided outside this
    // class.
    return newInstance(logProvider.get(), requestHeaderBuilderProvider.get(), thumbnailConfigurableProvider.get());
  }

  public static RequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    return new RequestBuilder_Factory(logProvider, requestHeaderBuilderProvider, thumbnailConfigurableProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a RequestBuilder without going
   * through providers.
   */
  public static RequestBuilder newInstance(Log log, RequestHeaderBuilder requestHeaderBuilder,
      ThumbnailConfigurable thumbnailConfigurable) {
    return new RequestBuilder(log, requestHeaderBuilder, thumbnailConfigurable);
  }
}
