/*
 * Dagger factory for Environment: create() always returns the single holder-owned factory, and
 * get() constructs a new Environment each time through newInstance().
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Environment_Factory implements Factory<Environment> {
  @Override
  public Environment get() {
    return newInstance();
  }

  public static Environment_Factory create() {
    return InstanceHolder.getEnvironmentFactoryInstance();
  }

  public static Environment newInstance() {
    return new Environment();
  }

  /**
   * INSTANCE is set during holder class initialization, which the JVM runs once, on first access
   * to getEnvironmentFactoryInstance.
   */
  public static final class InstanceHolder {
    private static final Environment_Factory INSTANCE = new Environment_Factory();

    private InstanceHolder() {
    }

    public static Environment_Factory getEnvironmentFactoryInstance() {
      return INSTANCE;
    }
  }
}
