/*
 * Supplies NopSettingsDatabaseListener objects to Dagger from one shared factory returned by
 * create().
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopSettingsDatabaseListener_Factory implements Factory<NopSettingsDatabaseListener> {
  /**
   * Returns a new listener on each call. The Singleton scope named in the annotation is not
   * enforced in this method, which caches nothing.
   */
  @Override
  public NopSettingsDatabaseListener get() {
    return newInstance();
  }

  /**
   * Returns the InstanceHolder instance rather than allocating one, since the factory has no
   * state.
   */
  public static NopSettingsDatabaseListener_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopSettingsDatabaseListener newInstance() {
    return new NopSettingsDatabaseListener();
  }

  public static final class InstanceHolder {
    private static final NopSettingsDatabaseListener_Factory INSTANCE = new NopSettingsDatabaseListener_Factory();

    private InstanceHolder() {}

    public static NopSettingsDatabaseListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
