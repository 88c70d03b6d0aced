/*
 * Hands out new NopAnalyticsEventHandler objects through Dagger's Factory interface; get()
 * delegates to newInstance, which calls the no-argument constructor.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopAnalyticsEventHandler_Factory implements Factory<NopAnalyticsEventHandler> {
  @Override
  public NopAnalyticsEventHandler get() {
    return newInstance();
  }

  public static NopAnalyticsEventHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAnalyticsEventHandler newInstance() {
    return new NopAnalyticsEventHandler();
  }

  /**
   * Nested holder class: the JVM initializes INSTANCE once, when create() first touches it, so
   * every create() call returns the same factory without locking.
   */
  private static final class InstanceHolder {
    private static final NopAnalyticsEventHandler_Factory INSTANCE = new NopAnalyticsEventHandler_Factory();
  }
}
