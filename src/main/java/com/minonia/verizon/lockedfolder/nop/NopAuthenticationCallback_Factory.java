/*
 * Provides new NopAuthenticationCallback objects; newInstance is the one place the constructor is
 * called, and get() simply forwards to it.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopAuthenticationCallback_Factory implements Factory<NopAuthenticationCallback> {
  @Override
  public NopAuthenticationCallback get() {
    return newInstance();
  }

  public static NopAuthenticationCallback_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAuthenticationCallback newInstance() {
    return new NopAuthenticationCallback();
  }

  /**
   * The holder defers building INSTANCE until create() first reads it, and the JVM runs that
   * initialization only once.
   */
  private static final class InstanceHolder {
    private static final NopAuthenticationCallback_Factory INSTANCE = new NopAuthenticationCallback_Factory();
  }
}
