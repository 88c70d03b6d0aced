/*
 * Supplies HttpNetworkManagerImpl objects through their no-argument constructor. get returns a new
 * object on every call, while create always hands back one shared factory.
 */
package com.android.mcafee.network.impl.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HttpNetworkManagerImpl_Factory implements Factory<HttpNetworkManagerImpl> {
  @Override
  public HttpNetworkManagerImpl get() {
    return newInstance();
  }

  public static HttpNetworkManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpNetworkManagerImpl newInstance() {
    return new HttpNetworkManagerImpl();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it, and the JVM then
   * builds it once.
   */
  private static final class InstanceHolder {
    private static final HttpNetworkManagerImpl_Factory INSTANCE = new HttpNetworkManagerImpl_Factory();
  }
}
