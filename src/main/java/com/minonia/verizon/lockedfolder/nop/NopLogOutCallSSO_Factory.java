/*
 * Provides new NopLogOutCallSSO objects; with nothing to inject, get() and newInstance do the same
 * work.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopLogOutCallSSO_Factory implements Factory<NopLogOutCallSSO> {
  @Override
  public NopLogOutCallSSO get() {
    return newInstance();
  }

  public static NopLogOutCallSSO_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopLogOutCallSSO newInstance() {
    return new NopLogOutCallSSO();
  }

  /**
   * Holding INSTANCE in a nested class keeps it unbuilt until create() is first called.
   */
  private static final class InstanceHolder {
    private static final NopLogOutCallSSO_Factory INSTANCE = new NopLogOutCallSSO_Factory();
  }
}
