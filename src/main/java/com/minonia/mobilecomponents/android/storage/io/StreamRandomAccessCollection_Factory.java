/*
 * Supplies StreamRandomAccessCollection to the dependency-injection graph; since it needs no
 * dependencies, one stateless factory instance is shared.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamRandomAccessCollection_Factory implements Factory<StreamRandomAccessCollection> {
  @Override
  public StreamRandomAccessCollection get() {
    // Each get still builds a new collection; the Singleton metadata leaves caching to the graph.
    return newInstance();
  }

  public static StreamRandomAccessCollection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StreamRandomAccessCollection newInstance() {
    return new StreamRandomAccessCollection();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, and class
   * initialization makes that setup happen once even across threads.
   */
  public static final class InstanceHolder {
    private static final StreamRandomAccessCollection_Factory INSTANCE = new StreamRandomAccessCollection_Factory();

    private InstanceHolder() {
    }
  }
}
