/*
 * Provides NopSyncNotificationListener objects through a stateless, dependency-free factory marked
 * with the Singleton scope.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopSyncNotificationListener_Factory implements Factory<NopSyncNotificationListener> {
  @Override
  public NopSyncNotificationListener get() {
    return newInstance();
  }

  public static NopSyncNotificationListener_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopSyncNotificationListener newInstance() {
    return new NopSyncNotificationListener();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is initialized on first use by create(). get() on it still
     * constructs a new listener per call, so keeping one listener per scope is up to the caller.
     */
    private static final NopSyncNotificationListener_Factory INSTANCE = new NopSyncNotificationListener_Factory();

    private InstanceHolder() {}

    public static NopSyncNotificationListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
