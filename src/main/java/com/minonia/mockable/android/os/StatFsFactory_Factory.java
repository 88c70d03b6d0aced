/*
 * Gives Dagger StatFsFactory objects. create() returns one factory shared through InstanceHolder,
 * and get() returns newInstance(), a new StatFsFactory on every call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StatFsFactory_Factory implements Factory<StatFsFactory> {
  @Override
  public StatFsFactory get() {
    return newInstance();
  }

  public static StatFsFactory_Factory create() {
    return InstanceHolder.getStatFsFactoryInstance();
  }

  public static StatFsFactory newInstance() {
    return new StatFsFactory();
  }

  /**
   * Lazy holder: INSTANCE is built once, when the JVM first initializes this class via
   * getStatFsFactoryInstance.
   */
  public static final class InstanceHolder {
    private static final StatFsFactory_Factory INSTANCE = new StatFsFactory_Factory();

    private InstanceHolder() {
    }

    public static StatFsFactory_Factory getStatFsFactoryInstance() {
      return INSTANCE;
    }
  }
}
