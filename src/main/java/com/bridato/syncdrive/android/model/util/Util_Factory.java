/*
 * Dagger factory that builds Util instances, with one shared factory object reached through
 * create(); the singleton scope is recorded as metadata and is not enforced here.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Util_Factory implements Factory<Util> {
  @Override
  public Util get() {
    // Each call builds a new Util; any caching must come from the component that uses this
    // factory.
    return newInstance();
  }

  public static Util_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Util newInstance() {
    return new Util();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access from create(), so the JVM builds this single
     * factory lazily and thread-safely.
     */
    private static final Util_Factory INSTANCE = new Util_Factory();
  }
}
