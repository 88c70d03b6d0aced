/*
 * Supplies NopUserAccountImpl objects to Dagger through its no-argument constructor. create always
 * hands out one shared, stateless factory, while get and newInstance each build a new object on
 * every call.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopUserAccountImpl_Factory implements Factory<NopUserAccountImpl> {
  @Override
  public NopUserAccountImpl get() {
    return newInstance();
  }

  public static NopUserAccountImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopUserAccountImpl newInstance() {
    return new NopUserAccountImpl();
  }

  /**
   * Holds the shared factory. The JVM initializes it once, on the first getInstance call, and
   * class initialization is thread-safe.
   */
  public static final class InstanceHolder {
    private static final NopUserAccountImpl_Factory INSTANCE = new NopUserAccountImpl_Factory();

    private InstanceHolder() {
    }

    public static NopUserAccountImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
