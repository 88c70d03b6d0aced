/*
 * Supplies NopCloudSipAnalytics objects with no dependencies; get() calls newInstance, which calls
 * the no-argument constructor.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * An empty scope marks the binding unscoped, so the graph requests a new object through get() for
 * each injection.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopCloudSipAnalytics_Factory implements Factory<NopCloudSipAnalytics> {
  @Override
  public NopCloudSipAnalytics get() {
    return newInstance();
  }

  public static NopCloudSipAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopCloudSipAnalytics newInstance() {
    return new NopCloudSipAnalytics();
  }

  private static final class InstanceHolder {
    private static final NopCloudSipAnalytics_Factory INSTANCE = new NopCloudSipAnalytics_Factory();
  }
}
