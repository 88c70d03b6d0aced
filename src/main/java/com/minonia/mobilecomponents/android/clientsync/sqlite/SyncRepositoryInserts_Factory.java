/*
 * Dagger factory that builds SyncRepositoryInserts from a log fetched through its provider when
 * get() runs. create() and the constructor only store that provider.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncRepositoryInserts_Factory implements Factory<SyncRepositoryInserts> {
  private final Provider<Log> logProvider;

  public SyncRepositoryInserts_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SyncRepositoryInserts get() {
    // Each call constructs a separate object, despite the Singleton scope named in the metadata.
    return newInstance(logProvider.get());
  }

  public static SyncRepositoryInserts_Factory create(Provider<Log> logProvider) {
    return new SyncRepositoryInserts_Factory(logProvider);
  }

  /**
   * Builds directly from a given log, bypassing the provider.
   */
  public static SyncRepositoryInserts newInstance(Log log) {
    return new SyncRepositoryInserts(log);
  }
}
