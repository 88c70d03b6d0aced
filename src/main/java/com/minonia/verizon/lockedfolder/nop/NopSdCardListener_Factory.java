/*
 * Provides NopSdCardListener objects via a single argument-free factory that is shared through
 * InstanceHolder.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopSdCardListener_Factory implements Factory<NopSdCardListener> {
  /**
   * The Singleton scope recorded above is not applied here: each call constructs a new listener
   * and keeps no instance.
   */
  @Override
  public NopSdCardListener get() {
    return newInstance();
  }

  public static NopSdCardListener_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopSdCardListener newInstance() {
    return new NopSdCardListener();
  }

  public static final class InstanceHolder {
    private static final NopSdCardListener_Factory INSTANCE = new NopSdCardListener_Factory();

    private InstanceHolder() {}

    public static NopSdCardListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
