/*
 * Supplies NopAccountPropertiesManager objects to Dagger: get() and newInstance both call the
 * no-argument constructor, so every call yields a fresh object, and create() returns one shared
 * factory.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the bound type as Singleton-scoped, but get() never caches, so keeping one object is up
 * to the graph.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopAccountPropertiesManager_Factory implements Factory<NopAccountPropertiesManager> {
  @Override
  public NopAccountPropertiesManager get() {
    return newInstance();
  }

  public static NopAccountPropertiesManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAccountPropertiesManager newInstance() {
    return new NopAccountPropertiesManager();
  }

  private static final class InstanceHolder {
    private static final NopAccountPropertiesManager_Factory INSTANCE = new NopAccountPropertiesManager_Factory();
  }
}
