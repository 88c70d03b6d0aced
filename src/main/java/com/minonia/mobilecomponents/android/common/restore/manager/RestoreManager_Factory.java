/*
 * Supplies RestoreManager objects to Dagger through a stateless Factory whose get() and
 * newInstance() both call the no-argument constructor, while create() returns one shared factory.
 */
package com.minonia.mobilecomponents.android.common.restore.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestoreManager_Factory implements Factory<RestoreManager> {
  @Override
  public RestoreManager get() {
    return newInstance();
  }

  public static RestoreManager_Factory create() {
    return InstanceHolder.instance();
  }

  public static RestoreManager newInstance() {
    return new RestoreManager();
  }

  /**
   * Keeps the single shared factory; the JVM creates INSTANCE when this class is first
   * initialized, on the first instance() call, so create() never allocates another factory.
   */
  public static final class InstanceHolder {
    private static final RestoreManager_Factory INSTANCE = new RestoreManager_Factory();

    private InstanceHolder() {}

    public static RestoreManager_Factory instance() {
      return INSTANCE;
    }
  }
}
