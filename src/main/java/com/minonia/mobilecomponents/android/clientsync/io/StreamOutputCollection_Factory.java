/*
 * Supplies StreamOutputCollection objects for Dagger; the collection takes no dependencies, so one
 * shared factory object serves every request and get builds a fresh collection each time.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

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
public final class StreamOutputCollection_Factory implements Factory<StreamOutputCollection> {
  @Override
  public StreamOutputCollection get() {
    return newInstance();
  }

  public static StreamOutputCollection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StreamOutputCollection newInstance() {
    return new StreamOutputCollection();
  }

  // The shared factory is built lazily, when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final StreamOutputCollection_Factory INSTANCE = new StreamOutputCollection_Factory();
  }
}
