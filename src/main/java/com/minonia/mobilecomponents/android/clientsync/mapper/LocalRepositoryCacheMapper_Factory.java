/*
 * Supplies LocalRepositoryCacheMapper objects to Dagger. get fetches a Log from the held provider
 * and passes it to newInstance, and create only wraps a provider in a new factory.
 */
package com.minonia.mobilecomponents.android.clientsync.mapper;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalRepositoryCacheMapper_Factory implements Factory<LocalRepositoryCacheMapper> {
  private final Provider<Log> logProvider;

  public LocalRepositoryCacheMapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public LocalRepositoryCacheMapper get() {
    // Calls logProvider.get() and builds a new mapper on every call; no instance is kept here, so
    // the Log's provider scope decides whether mappers share a Log.
    return newInstance(logProvider.get());
  }

  public static LocalRepositoryCacheMapper_Factory create(Provider<Log> logProvider) {
    return new LocalRepositoryCacheMapper_Factory(logProvider);
  }

  public static LocalRepositoryCacheMapper newInstance(Log log) {
    return new LocalRepositoryCacheMapper(log);
  }
}
