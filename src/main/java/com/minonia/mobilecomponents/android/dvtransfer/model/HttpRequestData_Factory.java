/*
 * Creates HttpRequestData objects from a Converter provider plus a URL passed at call time. The
 * provider is consulted on each get(url), and the URL, which may be null, goes straight to the
 * constructor.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.android.util.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpRequestData_Factory {
  private final Provider<Converter> converterProvider;

  public HttpRequestData_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public HttpRequestData get(String url) {
    return newInstance(converterProvider.get(), url);
  }

  public static HttpRequestData_Factory create(Provider<Converter> converterProvider) {
    return new HttpRequestData_Factory(converterProvider);
  }

  /**
   * Builds directly from a given converter, bypassing the provider.
   */
  public static HttpRequestData newInstance(Converter converter, String url) {
    return new HttpRequestData(converter, url);
  }
}
