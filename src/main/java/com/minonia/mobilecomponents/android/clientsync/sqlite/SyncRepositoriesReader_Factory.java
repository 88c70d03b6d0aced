/*
 * Dagger factory for SyncRepositoriesReader. It stores one provider for the log and one for the
 * cache mapper. get() asks each provider for a value at call time and passes both values, log
 * first, to the reader's constructor.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncRepositoriesReader_Factory implements Factory<SyncRepositoriesReader> {
  private final Provider<Log> logProvider;

  private final Provider<LocalRepositoryCacheMapper> localRepositoryCacheMapperProvider;

  public SyncRepositoriesReader_Factory(Provider<Log> logProvider,
      Provider<LocalRepositoryCacheMapper> localRepositoryCacheMapperProvider) {
    this.logProvider = logProvider;
    this.localRepositoryCacheMapperProvider = localRepositoryCacheMapperProvider;
  }

  @Override
  public SyncRepositoriesReader get() {
    // A new reader is built on every call; this class does not enforce the Singleton scope named
    // in the metadata.
    return newInstance(logProvider.get(), localRepositoryCacheMapperProvider.get());
  }

  public static SyncRepositoriesReader_Factory create(Provider<Log> logProvider,
      Provider<LocalRepositoryCacheMapper> localRepositoryCacheMapperProvider) {
    return new SyncRepositoriesReader_Factory(logProvider, localRepositoryCacheMapperProvider);
  }

  /**
   * Builds a reader from values already in hand, without going through providers.
   */
  public static SyncRepositoriesReader newInstance(Log log,
      LocalRepositoryCacheMapper localRepositoryCacheMapper) {
    return new SyncRepositoriesReader(log, localRepositoryCacheMapper);
  }
}
