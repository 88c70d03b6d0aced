/*
 * Dagger factory that makes OkHttpInstantiator objects with no injected dependencies: create
 * always returns one shared factory, and each get call builds a new instance through newInstance.
 */
package com.minonia.mobilecomponents.android.dvapi.helpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpInstantiator_Factory implements Factory<OkHttpInstantiator> {
  @Override
  public OkHttpInstantiator get() {
    return newInstance();
  }

  public static OkHttpInstantiator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpInstantiator newInstance() {
    return new OkHttpInstantiator();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is only initialized when create first reads INSTANCE, so the shared factory
     * is built lazily and exactly once.
     */
    private static final OkHttpInstantiator_Factory INSTANCE = new OkHttpInstantiator_Factory();
  }
}
