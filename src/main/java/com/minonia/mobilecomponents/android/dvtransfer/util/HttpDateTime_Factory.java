/*
 * Dagger factory for HttpDateTime, which takes no dependencies, so one shared factory object
 * serves all callers while get still returns a new HttpDateTime each time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpDateTime_Factory implements Factory<HttpDateTime> {
  @Override
  public HttpDateTime get() {
    return newInstance();
  }

  public static HttpDateTime_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpDateTime newInstance() {
    return new HttpDateTime();
  }

  /**
   * The holder defers creating INSTANCE until create first touches it, and JVM class
   * initialization runs that creation once.
   */
  public static final class InstanceHolder {
    private static final HttpDateTime_Factory INSTANCE = new HttpDateTime_Factory();

    private InstanceHolder() {}
  }
}
