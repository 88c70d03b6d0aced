/*
 * Supplies NopTokenProvider objects via a dependency-free factory that is shared by all callers of
 * create().
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopTokenProvider_Factory implements Factory<NopTokenProvider> {
  /**
   * Although the scope metadata names Singleton, this method allocates a fresh NopTokenProvider
   * every time and keeps no reference to it.
   */
  @Override
  public NopTokenProvider get() {
    return newInstance();
  }

  public static NopTokenProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopTokenProvider newInstance() {
    return new NopTokenProvider();
  }

  public static final class InstanceHolder {
    private static final NopTokenProvider_Factory INSTANCE = new NopTokenProvider_Factory();

    private InstanceHolder() {}

    public static NopTokenProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
