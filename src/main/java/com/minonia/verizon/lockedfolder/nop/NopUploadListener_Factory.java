/*
 * Supplies NopUploadListener objects through one shared, argument-free factory that carries the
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
public final class NopUploadListener_Factory implements Factory<NopUploadListener> {
  /**
   * Each call still constructs a new listener, and this method stores none.
   */
  @Override
  public NopUploadListener get() {
    return newInstance();
  }

  /**
   * Hands back the InstanceHolder instance rather than a new factory, since the factory holds no
   * state.
   */
  public static NopUploadListener_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopUploadListener newInstance() {
    return new NopUploadListener();
  }

  public static final class InstanceHolder {
    private static final NopUploadListener_Factory INSTANCE = new NopUploadListener_Factory();

    private InstanceHolder() {}

    public static NopUploadListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
