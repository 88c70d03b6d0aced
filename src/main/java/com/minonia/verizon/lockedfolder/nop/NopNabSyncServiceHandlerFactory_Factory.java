/*
 * Produces NopNabSyncServiceHandlerFactory objects for Dagger. The binding is unscoped and has no
 * dependencies, so get() constructs a fresh object each time.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopNabSyncServiceHandlerFactory_Factory implements Factory<NopNabSyncServiceHandlerFactory> {
  @Override
  public NopNabSyncServiceHandlerFactory get() {
    return newInstance();
  }

  /**
   * Never allocates: it returns the one factory held in InstanceHolder, which is possible because
   * the factory keeps no per-caller state.
   */
  public static NopNabSyncServiceHandlerFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopNabSyncServiceHandlerFactory newInstance() {
    return new NopNabSyncServiceHandlerFactory();
  }

  public static final class InstanceHolder {
    private static final NopNabSyncServiceHandlerFactory_Factory INSTANCE = new NopNabSyncServiceHandlerFactory_Factory();

    private InstanceHolder() {}

    public static NopNabSyncServiceHandlerFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
