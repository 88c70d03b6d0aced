/*
 * Builds DvApiRequestInterceptor objects for Dagger from a single RequestHeaderBuilder dependency.
 * create() wraps that dependency's provider, and get() resolves it and passes the result to
 * newInstance(), which runs the constructor. newInstance() can also be called directly when a
 * builder is already at hand.
 */
package com.minonia.mobilecomponents.android.dvapi;

import com.minonia.android.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvApiRequestInterceptor_Factory implements Factory<DvApiRequestInterceptor> {
  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * The provider is stored without a null check, so a null provider only fails with a
   * NullPointerException when get() runs.
   */
  public DvApiRequestInterceptor_Factory(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public DvApiRequestInterceptor get() {
    return newInstance(requestHeaderBuilderProvider.get());
  }

  public static DvApiRequestInterceptor_Factory create(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    return new DvApiRequestInterceptor_Factory(requestHeaderBuilderProvider);
  }

  public static DvApiRequestInterceptor newInstance(RequestHeaderBuilder requestHeaderBuilder) {
    return new DvApiRequestInterceptor(requestHeaderBuilder);
  }
}
