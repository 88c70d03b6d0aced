/*
 * Dagger factory for MessengerFactory. create() returns the single shared factory, whereas get()
 * and newInstance() construct a new MessengerFactory per call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessengerFactory_Factory implements Factory<MessengerFactory> {
  @Override
  public MessengerFactory get() {
    return newInstance();
  }

  public static MessengerFactory_Factory create() {
    return InstanceHolder.getMessengerFactoryFactoryInstance();
  }

  public static MessengerFactory newInstance() {
    return new MessengerFactory();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which the JVM does once, on
   * the first getMessengerFactoryFactoryInstance call.
   */
  public static final class InstanceHolder {
    private static final MessengerFactory_Factory INSTANCE = new MessengerFactory_Factory();

    private InstanceHolder() {
    }

    public static MessengerFactory_Factory getMessengerFactoryFactoryInstance() {
      return INSTANCE;
    }
  }
}
