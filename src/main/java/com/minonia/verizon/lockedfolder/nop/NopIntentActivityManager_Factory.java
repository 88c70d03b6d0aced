/*
 * Supplies NopIntentActivityManager objects; get() delegates to newInstance, which calls the
 * no-argument constructor, and create() shares a single factory.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded for the graph, while the factory itself returns a new manager on
 * every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopIntentActivityManager_Factory implements Factory<NopIntentActivityManager> {
  @Override
  public NopIntentActivityManager get() {
    return newInstance();
  }

  public static NopIntentActivityManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopIntentActivityManager newInstance() {
    return new NopIntentActivityManager();
  }

  private static final class InstanceHolder {
    private static final NopIntentActivityManager_Factory INSTANCE = new NopIntentActivityManager_Factory();
  }
}
