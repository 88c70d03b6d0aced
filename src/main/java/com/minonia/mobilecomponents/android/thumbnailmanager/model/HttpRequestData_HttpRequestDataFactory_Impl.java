/*
 * Implements HttpRequestDataFactory by forwarding create(url) to an HttpRequestData_Factory, which
 * supplies the Converter. The static methods wrap one such implementation so that injection sites
 * receive a provider of it.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpRequestData_HttpRequestDataFactory_Impl implements HttpRequestData.HttpRequestDataFactory {
  private final HttpRequestData_Factory delegateFactory;

  public HttpRequestData_HttpRequestDataFactory_Impl(HttpRequestData_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HttpRequestData create(String url) {
    return delegateFactory.get(url);
  }

  /**
   * InstanceFactory returns this same factory object from every get, so all consumers share one
   * forwarding instance.
   */
  public static Provider<HttpRequestData.HttpRequestDataFactory> create(HttpRequestData_Factory delegateFactory) {
    return InstanceFactory.create(new HttpRequestData_HttpRequestDataFactory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create, but is typed as Dagger's own Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<HttpRequestData.HttpRequestDataFactory> createFactoryProvider(
      HttpRequestData_Factory delegateFactory) {
    return InstanceFactory.create(new HttpRequestData_HttpRequestDataFactory_Impl(delegateFactory));
  }
}
