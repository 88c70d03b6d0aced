/*
 * Dagger Factory for UriHelper, which takes no dependencies. create() therefore hands out one
 * shared factory, while get() still builds a new UriHelper on each call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UriHelper_Factory implements Factory<UriHelper> {
  @Override
  public UriHelper get() {
    return newInstance();
  }

  public static UriHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriHelper newInstance() {
    return new UriHelper();
  }

  /**
   * The holder class defers creating the shared factory until create() first touches it.
   */
  public static final class InstanceHolder {
    private static final UriHelper_Factory INSTANCE = new UriHelper_Factory();

    private InstanceHolder() {
    }
  }
}
