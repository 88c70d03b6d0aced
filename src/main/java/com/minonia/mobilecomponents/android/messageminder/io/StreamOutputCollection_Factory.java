/*
 * Builds the StreamOutputCollection for injection. The factory is stateless, so create() returns
 * one shared instance from InstanceHolder, while each get() constructs a new, empty collection.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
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
    // A fresh collection tracks no streams; this class does not reuse it despite the Singleton
    // scope in its metadata.
    return new StreamOutputCollection();
  }

  public static final class InstanceHolder {
    private static final StreamOutputCollection_Factory INSTANCE = new StreamOutputCollection_Factory();

    private InstanceHolder() {}
  }
}
