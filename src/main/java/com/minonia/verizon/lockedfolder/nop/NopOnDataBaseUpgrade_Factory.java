/*
 * Supplies NopOnDataBaseUpgrade objects through one shared, argument-free factory that carries the
 * Singleton scope in its metadata.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopOnDataBaseUpgrade_Factory implements Factory<NopOnDataBaseUpgrade> {
  /**
   * Builds a new object on every call despite the Singleton scope, since this method keeps no
   * cached result.
   */
  @Override
  public NopOnDataBaseUpgrade get() {
    return newInstance();
  }

  public static NopOnDataBaseUpgrade_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopOnDataBaseUpgrade newInstance() {
    return new NopOnDataBaseUpgrade();
  }

  public static final class InstanceHolder {
    /**
     * Set once during InstanceHolder's class initialization, the first time create() runs.
     */
    private static final NopOnDataBaseUpgrade_Factory INSTANCE = new NopOnDataBaseUpgrade_Factory();

    private InstanceHolder() {}

    public static NopOnDataBaseUpgrade_Factory getInstance() {
      return INSTANCE;
    }
  }
}
