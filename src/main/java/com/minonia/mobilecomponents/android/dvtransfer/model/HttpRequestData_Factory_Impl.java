/*
 * Adapts HttpRequestData_Factory to the HttpRequestData.Factory interface, forwarding each
 * create(url) call to the delegate's get(url).
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpRequestData_Factory_Impl implements HttpRequestData.Factory {
  private final HttpRequestData_Factory delegateFactory;

  public HttpRequestData_Factory_Impl(HttpRequestData_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HttpRequestData create(String url) {
    return delegateFactory.get(url);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so the returned provider hands back that same object on
   * every get(); createFactoryProvider below does the same under a different return type.
   */
  public static Provider<HttpRequestData.Factory> create(HttpRequestData_Factory delegateFactory) {
    return InstanceFactory.create(new HttpRequestData_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HttpRequestData.Factory> createFactoryProvider(
      HttpRequestData_Factory delegateFactory) {
    return InstanceFactory.create(new HttpRequestData_Factory_Impl(delegateFactory));
  }
}
