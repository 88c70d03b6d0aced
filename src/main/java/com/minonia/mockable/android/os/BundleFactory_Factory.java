/*
 * Provides BundleFactory objects for Dagger injection. The static create() hands out one shared
 * factory instance, while get() delegates to newInstance() and so builds a new BundleFactory on
 * each call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BundleFactory_Factory implements Factory<BundleFactory> {
  /**
   * Nothing is cached here: two get() calls return two distinct objects, even though the scope
   * metadata records Singleton.
   */
  @Override
  public BundleFactory get() {
    return newInstance();
  }

  public static BundleFactory_Factory create() {
    return InstanceHolder.getBundleFactoryInstance();
  }

  public static BundleFactory newInstance() {
    return new BundleFactory();
  }

  public static final class InstanceHolder {
    private static final BundleFactory_Factory INSTANCE = new BundleFactory_Factory();

    private InstanceHolder() {
    }

    public static BundleFactory_Factory getBundleFactoryInstance() {
      return INSTANCE;
    }
  }
}
