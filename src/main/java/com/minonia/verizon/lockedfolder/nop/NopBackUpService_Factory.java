/*
 * Makes NopBackUpService objects through a factory without state; create() hands back a shared
 * factory and get() builds a fresh service each time.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton here is only recorded metadata; this class keeps no reference to any service it
 * builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopBackUpService_Factory implements Factory<NopBackUpService> {
  @Override
  public NopBackUpService get() {
    return newInstance();
  }

  public static NopBackUpService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopBackUpService newInstance() {
    return new NopBackUpService();
  }

  private static final class InstanceHolder {
    private static final NopBackUpService_Factory INSTANCE = new NopBackUpService_Factory();
  }
}
