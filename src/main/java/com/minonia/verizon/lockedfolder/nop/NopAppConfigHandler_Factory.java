/*
 * Supplies NopAppConfigHandler objects without any injected inputs; get() and newInstance each
 * yield a fresh handler.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope name is recorded, so the binding is unscoped and each request through the graph gets a
 * new handler.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopAppConfigHandler_Factory implements Factory<NopAppConfigHandler> {
  @Override
  public NopAppConfigHandler get() {
    return newInstance();
  }

  public static NopAppConfigHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAppConfigHandler newInstance() {
    return new NopAppConfigHandler();
  }

  private static final class InstanceHolder {
    private static final NopAppConfigHandler_Factory INSTANCE = new NopAppConfigHandler_Factory();
  }
}
