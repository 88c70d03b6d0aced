/*
 * Supplies Build objects to Dagger: create() hands out one shared factory, and every get() or
 * newInstance() call constructs a fresh Build.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Build_Factory implements Factory<Build> {
  @Override
  public Build get() {
    return newInstance();
  }

  public static Build_Factory create() {
    return InstanceHolder.getBuildFactoryInstance();
  }

  public static Build newInstance() {
    return new Build();
  }

  /**
   * The JVM initializes this holder class on first use, so INSTANCE is built lazily and exactly
   * once.
   */
  public static final class InstanceHolder {
    private static final Build_Factory INSTANCE = new Build_Factory();

    private InstanceHolder() {
    }

    public static Build_Factory getBuildFactoryInstance() {
      return INSTANCE;
    }
  }
}
