/*
 * Dagger factory for ConnectionTypeExtractor, which needs no dependencies; create() returns one
 * shared factory, while get() builds a new extractor each time.
 */
package com.minonia.android.networkmanager.reachability.utils;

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
public final class ConnectionTypeExtractor_Factory implements Factory<ConnectionTypeExtractor> {
  @Override
  public ConnectionTypeExtractor get() {
    return newInstance();
  }

  public static ConnectionTypeExtractor_Factory create() {
    // The holder class is initialised on first use, and JVM class initialisation gives exactly one
    // factory instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionTypeExtractor newInstance() {
    return new ConnectionTypeExtractor();
  }

  private static final class InstanceHolder {
    private static final ConnectionTypeExtractor_Factory INSTANCE = new ConnectionTypeExtractor_Factory();
  }
}
