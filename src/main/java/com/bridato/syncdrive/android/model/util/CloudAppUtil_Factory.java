/*
 * Dagger factory for CloudAppUtil, which has no dependencies. create() hands out one shared
 * factory, and every get() builds a new CloudAppUtil through newInstance(); the singleton scope is
 * applied by the component that holds this factory.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppUtil_Factory implements Factory<CloudAppUtil> {
  @Override
  public CloudAppUtil get() {
    return newInstance();
  }

  public static CloudAppUtil_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CloudAppUtil newInstance() {
    return new CloudAppUtil();
  }

  public static final class InstanceHolder {
    /**
     * Nested holder class, so the JVM creates this instance lazily the first time getInstance() is
     * called.
     */
    private static final CloudAppUtil_Factory INSTANCE = new CloudAppUtil_Factory();

    private InstanceHolder() {}

    public static CloudAppUtil_Factory getInstance() {
      return INSTANCE;
    }
  }
}
