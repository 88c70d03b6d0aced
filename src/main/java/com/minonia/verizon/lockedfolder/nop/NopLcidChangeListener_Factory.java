/*
 * Produces NopLcidChangeListener objects with no dependencies through one shared factory that
 * holds no state.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope lets the graph keep one listener, while newInstance called directly always
 * constructs another.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopLcidChangeListener_Factory implements Factory<NopLcidChangeListener> {
  @Override
  public NopLcidChangeListener get() {
    return newInstance();
  }

  public static NopLcidChangeListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopLcidChangeListener newInstance() {
    return new NopLcidChangeListener();
  }

  private static final class InstanceHolder {
    private static final NopLcidChangeListener_Factory INSTANCE = new NopLcidChangeListener_Factory();
  }
}
