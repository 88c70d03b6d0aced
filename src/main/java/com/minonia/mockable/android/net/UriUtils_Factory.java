/*
 * Dagger factory for UriUtils with no dependencies. create returns the shared InstanceHolder
 * factory, whose get and newInstance build a fresh UriUtils on each call, leaving singleton reuse
 * to the scope noted in @ScopeMetadata.
 */
package com.minonia.mockable.android.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UriUtils_Factory implements Factory<UriUtils> {
  @Override
  public UriUtils get() {
    return newInstance();
  }

  public static UriUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriUtils newInstance() {
    return new UriUtils();
  }

  private static final class InstanceHolder {
    private static final UriUtils_Factory INSTANCE = new UriUtils_Factory();
  }
}
