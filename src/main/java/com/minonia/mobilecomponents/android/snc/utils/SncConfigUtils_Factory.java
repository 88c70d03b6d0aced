/*
 * Dagger factory for SncConfigUtils, which takes no dependencies, so one shared factory instance
 * serves every caller.
 */
package com.minonia.mobilecomponents.android.snc.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SncConfigUtils_Factory implements Factory<SncConfigUtils> {
  @Override
  public SncConfigUtils get() {
    return newInstance();
  }

  /**
   * Returns the shared holder instance instead of allocating a new factory.
   */
  public static SncConfigUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SncConfigUtils newInstance() {
    return new SncConfigUtils();
  }

  /**
   * The holder class defers creating the factory until create first touches it.
   */
  public static final class InstanceHolder {
    private static final SncConfigUtils_Factory INSTANCE = new SncConfigUtils_Factory();
  }
}
