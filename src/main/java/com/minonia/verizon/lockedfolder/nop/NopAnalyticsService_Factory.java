/*
 * Produces NopAnalyticsService objects: create() returns a shared factory, and each get() goes
 * through newInstance to the no-argument constructor.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopAnalyticsService_Factory implements Factory<NopAnalyticsService> {
  @Override
  public NopAnalyticsService get() {
    return newInstance();
  }

  public static NopAnalyticsService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAnalyticsService newInstance() {
    return new NopAnalyticsService();
  }

  /**
   * INSTANCE is built lazily on first use of create(); class initialization guarantees one factory
   * even if threads race on that first call.
   */
  private static final class InstanceHolder {
    private static final NopAnalyticsService_Factory INSTANCE = new NopAnalyticsService_Factory();
  }
}
