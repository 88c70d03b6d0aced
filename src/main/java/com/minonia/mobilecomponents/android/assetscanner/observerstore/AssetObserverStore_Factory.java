/*
 * Supplies AssetObserverStore objects through Dagger's Factory interface. One shared factory
 * instance with no state serves every caller, and get() builds a new store on each call.
 */
package com.minonia.mobilecomponents.android.assetscanner.observerstore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetObserverStore_Factory implements Factory<AssetObserverStore> {
  @Override
  public AssetObserverStore get() {
    return newInstance();
  }

  public static AssetObserverStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssetObserverStore newInstance() {
    return new AssetObserverStore();
  }

  /**
   * This class is loaded on the first create() call, so the shared factory is built lazily and
   * only once, under the JVM's class-initialization lock.
   */
  private static final class InstanceHolder {
    private static final AssetObserverStore_Factory INSTANCE = new AssetObserverStore_Factory();
  }
}
