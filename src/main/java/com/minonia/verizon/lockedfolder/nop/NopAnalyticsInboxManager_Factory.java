/*
 * Creates NopAnalyticsInboxManager objects with no dependencies; the factory holds no state, so
 * the one instance returned by create() serves every caller.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marks the binding Singleton, yet get() builds a new object on each call; reuse of one instance
 * must come from the graph.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopAnalyticsInboxManager_Factory implements Factory<NopAnalyticsInboxManager> {
  @Override
  public NopAnalyticsInboxManager get() {
    return newInstance();
  }

  public static NopAnalyticsInboxManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAnalyticsInboxManager newInstance() {
    return new NopAnalyticsInboxManager();
  }

  private static final class InstanceHolder {
    private static final NopAnalyticsInboxManager_Factory INSTANCE = new NopAnalyticsInboxManager_Factory();
  }
}
