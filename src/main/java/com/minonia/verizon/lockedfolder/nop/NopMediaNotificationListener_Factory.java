/*
 * Supplies NopMediaNotificationListener objects to Dagger through one shared, argument-free
 * factory reached via create(). The Singleton scope is only recorded in metadata: get() itself
 * builds a new listener on every call, so any reuse has to come from whatever holds the factory.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopMediaNotificationListener_Factory implements Factory<NopMediaNotificationListener> {
  @Override
  public NopMediaNotificationListener get() {
    return newInstance();
  }

  public static NopMediaNotificationListener_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopMediaNotificationListener newInstance() {
    return new NopMediaNotificationListener();
  }

  public static final class InstanceHolder {
    private static final NopMediaNotificationListener_Factory INSTANCE = new NopMediaNotificationListener_Factory();

    private InstanceHolder() {}

    public static NopMediaNotificationListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
