/*
 * Supplies NopErrorListener objects through a factory with no dependencies, and shares that
 * factory as one lazily created instance.
 */
package com.bridato.syncdrive.android.model.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NopErrorListener_Factory implements Factory<NopErrorListener> {
  @Override
  public NopErrorListener get() {
    // Returns a new listener on each call, with no caching here.
    return newInstance();
  }

  public static NopErrorListener_Factory create() {
    // The holder class is loaded on first use, so class initialization builds the shared factory
    // once and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static NopErrorListener newInstance() {
    return new NopErrorListener();
  }

  public static final class InstanceHolder {
    private static final NopErrorListener_Factory INSTANCE = new NopErrorListener_Factory();

    private InstanceHolder() {}
  }
}
