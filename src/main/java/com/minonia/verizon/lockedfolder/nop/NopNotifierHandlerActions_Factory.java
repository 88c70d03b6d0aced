/*
 * Creates NopNotifierHandlerActions through an unscoped, dependency-free Dagger factory, so each
 * get() returns a separate new object.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopNotifierHandlerActions_Factory implements Factory<NopNotifierHandlerActions> {
  @Override
  public NopNotifierHandlerActions get() {
    return newInstance();
  }

  public static NopNotifierHandlerActions_Factory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Lets callers build the object directly without a factory. get() delegates here, so both paths
   * construct it the same way.
   */
  public static NopNotifierHandlerActions newInstance() {
    return new NopNotifierHandlerActions();
  }

  public static final class InstanceHolder {
    private static final NopNotifierHandlerActions_Factory INSTANCE = new NopNotifierHandlerActions_Factory();

    private InstanceHolder() {}

    public static NopNotifierHandlerActions_Factory getInstance() {
      return INSTANCE;
    }
  }
}
