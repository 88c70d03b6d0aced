/*
 * Supplies BackUpManager objects to Dagger through a stateless Factory: get() and newInstance()
 * both call the no-argument constructor, and create() hands back the one factory held by
 * InstanceHolder instead of allocating another.
 */
package com.minonia.mobilecomponents.android.common.backup.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackUpManager_Factory implements Factory<BackUpManager> {
  /**
   * Builds a new BackUpManager on every call; nothing in this class caches the result, so the
   * Singleton scope recorded above is not applied by this method.
   */
  @Override
  public BackUpManager get() {
    return newInstance();
  }

  public static BackUpManager_Factory create() {
    return InstanceHolder.instance();
  }

  public static BackUpManager newInstance() {
    return new BackUpManager();
  }

  public static final class InstanceHolder {
    private static final BackUpManager_Factory INSTANCE = new BackUpManager_Factory();

    private InstanceHolder() {}

    public static BackUpManager_Factory instance() {
      return INSTANCE;
    }
  }
}
