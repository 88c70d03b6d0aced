/*
 * Dagger factory for SyncRepositoryUpdates. It keeps the log provider and calls it only inside
 * get(), so creating the factory fetches nothing.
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
public final class SyncRepositoryUpdates_Factory implements Factory<SyncRepositoryUpdates> {
  private final Provider<Log> logProvider;

  public SyncRepositoryUpdates_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SyncRepositoryUpdates get() {
    // A fresh updates object results from every call; the Singleton scope in the metadata is not
    // enforced here.
    return newInstance(logProvider.get());
  }

  public static SyncRepositoryUpdates_Factory create(Provider<Log> logProvider) {
    return new SyncRepositoryUpdates_Factory(logProvider);
  }

  /**
   * Constructs from a log already in hand, with no provider involved.
   */
  public static SyncRepositoryUpdates newInstance(Log log) {
    return new SyncRepositoryUpdates(log);
  }
}
