/*
 * Hands Dagger HandlerFactory objects. The static create() returns one shared factory from
 * InstanceHolder, while get() and newInstance() build a new HandlerFactory on each call.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandlerFactory_Factory implements Factory<HandlerFactory> {
  /**
   * Whatever the scope metadata says, nothing is cached here, so repeated get() calls yield
   * distinct HandlerFactory instances.
   */
  @Override
  public HandlerFactory get() {
    return newInstance();
  }

  public static HandlerFactory_Factory create() {
    return InstanceHolder.getHandlerFactoryInstance();
  }

  public static HandlerFactory newInstance() {
    return new HandlerFactory();
  }

  public static final class InstanceHolder {
    private static final HandlerFactory_Factory INSTANCE = new HandlerFactory_Factory();

    private InstanceHolder() {
    }

    public static HandlerFactory_Factory getHandlerFactoryInstance() {
      return INSTANCE;
    }
  }
}
