/*
 * Creates NopDataClassStats objects; since no inputs are needed, create() returns one shared
 * factory, and newInstance can also be called directly.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopDataClassStats_Factory implements Factory<NopDataClassStats> {
  @Override
  public NopDataClassStats get() {
    return newInstance();
  }

  public static NopDataClassStats_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopDataClassStats newInstance() {
    return new NopDataClassStats();
  }

  /**
   * Lazy holder: loading InstanceHolder on the first create() builds INSTANCE exactly once under
   * the JVM's class-initialization lock.
   */
  private static final class InstanceHolder {
    private static final NopDataClassStats_Factory INSTANCE = new NopDataClassStats_Factory();
  }
}
