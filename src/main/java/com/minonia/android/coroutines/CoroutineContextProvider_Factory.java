/*
 * Factory for CoroutineContextProvider, which needs no dependencies, so one factory object is
 * shared through InstanceHolder while get() still creates a new CoroutineContextProvider on every
 * call.
 */
package com.minonia.android.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoroutineContextProvider_Factory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return newInstance();
  }

  public static CoroutineContextProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContextProvider newInstance() {
    return new CoroutineContextProvider();
  }

  /**
   * The nested holder class is initialized only when create() first reads INSTANCE, which gives
   * lazy, thread-safe creation of the single factory.
   */
  public static final class InstanceHolder {
    private static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();

    private InstanceHolder() {}
  }
}
