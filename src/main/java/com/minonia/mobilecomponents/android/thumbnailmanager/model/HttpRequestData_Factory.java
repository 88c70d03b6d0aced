/*
 * Builds HttpRequestData objects whose Converter comes from a provider and whose URL is supplied
 * on each call. It backs the assisted factory interface that callers use.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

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

  /**
   * Resolves the Converter anew on each call, while the url argument goes straight into the
   * constructor.
   */
  public HttpRequestData get(String url) {
    return newInstance(converterProvider.get(), url);
  }

  public static HttpRequestData_Factory create(Provider<Converter> converterProvider) {
    return new HttpRequestData_Factory(converterProvider);
  }

  /**
   * Direct construction path for callers that already hold a Converter.
   */
  public static HttpRequestData newInstance(Converter converter, String url) {
    return new HttpRequestData(converter, url);
  }
}
