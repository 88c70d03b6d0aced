/*
 * Wraps an OkHttp Request.Builder behind the project's request-builder API so callers can assemble
 * a Request without touching OkHttp directly. The builder starts empty, as a copy of an existing
 * Request, or filled from a NetworkRequest's url, method, body and headers. Header, url and method
 * calls then change that shared builder, while the field, query and body setters leave it
 * unchanged, and build() turns its current state into a Request.
 */
package com.minonia.android.network.wrapper.okhttp;

import androidx.annotation.Nullable;

import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.request.NetworkRequest;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder extends AbstractRequestBuilder {

  private final Request.Builder okHttpRequestBuilder;

  public OkHttpRequestBuilder(final NetworkLogger log) {
    super(log);
    // createBuilder is an overridable public method called from the constructor, so an override
    // runs before any subclass fields are initialised.
    this.okHttpRequestBuilder = createBuilder();
  }

  public OkHttpRequestBuilder(final NetworkLogger log, final Request okHttpRequest) {
    super(log);
    this.okHttpRequestBuilder = okHttpRequest.newBuilder();
  }

  public OkHttpRequestBuilder(final NetworkLogger log,
      final NetworkRequest networkRequest) {
    // Delegating first guarantees the builder exists before the url, method and headers below are
    // written into it.
    this(log);
    okHttpRequestBuilder.url(networkRequest.url());
    // The request body only reaches OkHttp through this call, because the body(...) setter below
    // ignores its argument.
    okHttpRequestBuilder.method(networkRequest.method(), networkRequest.body());
    putNetworkRequestHeaders(networkRequest.headerMap());
  }

  /**
   * Put the headers from the network request.
   *
   * @param headerMap the key and value pair for headers
   */
  private void putNetworkRequestHeaders(final Map<String, String> headerMap) {
    final Set<String> headerSet = headerMap.keySet();
    for (final String key : headerSet) {
      // Headers copied here are appended directly and do not pass through the validMapEntry check
      // that the public addHeader applies.
      okHttpRequestBuilder.addHeader(key, headerMap.get(key));
    }
  }

  // The field, query and body setters below are no-ops for this builder.

  @Override
  public RequestBuilder addEncodedField(String key, Object value) {
    return this;
  }

  @Override
  public OkHttpRequestBuilder addEncodedQuery(String key, Object value) {
    return this;
  }

  @Override
  public OkHttpRequestBuilder addField(String key, Object value) {
    return this;
  }

  @Override
  public OkHttpRequestBuilder addQuery(String key, Object value) {
    return this;
  }

  @Override
  public OkHttpRequestBuilder body(@Nullable RequestBody body) {
    // To send a body, pass it to method(method, body) instead, since this setter does not store
    // it.
    return this;
  }

  @Override
  public OkHttpRequestBuilder addHeader(final String headerKey, final String headerValue) {
    if (validMapEntry(headerKey, headerValue)) {
      okHttpRequestBuilder.addHeader(headerKey, headerValue);
    }

    return this;
  }

  @Override
  public OkHttpRequestBuilder url(final String url) {
    okHttpRequestBuilder.url(url);
    return this;
  }

  @Override
  public OkHttpRequestBuilder url(final HttpUrl httpUrl) {
    okHttpRequestBuilder.url(httpUrl);
    return this;
  }

  @Override
  public Request build() {
    // Each call builds from the builder's current state; OkHttp throws IllegalStateException if no
    // url has been set.
    return okHttpRequestBuilder.build();
  }

  public Request.Builder createBuilder() {
    return new Request.Builder();
  }

  @Override
  public OkHttpRequestBuilder method(final String method, @Nullable final RequestBody body) {
    okHttpRequestBuilder.method(method, body);
    return this;
  }

  @Override
  public OkHttpRequestBuilder removeHeader(final String headerKey) {
    if (checkIfEmpty(headerKey)) {
      okHttpRequestBuilder.removeHeader(headerKey);
    }
    return this;
  }
}
