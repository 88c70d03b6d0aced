/*
 * Builds ClientSyncUtil objects from one injected log provider: get() resolves the log and passes
 * it to newInstance, which calls the constructor, while create only wraps a provider in a new
 * factory.
 */
package com.minonia.android.clientsync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get() creates a new ClientSyncUtil on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncUtil_Factory implements Factory<ClientSyncUtil> {
  private final Provider<Log> logProvider;

  public ClientSyncUtil_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public ClientSyncUtil get() {
    return newInstance(logProvider.get());
  }

  public static ClientSyncUtil_Factory create(Provider<Log> logProvider) {
    return new ClientSyncUtil_Factory(logProvider);
  }

  public static ClientSyncUtil newInstance(Log log) {
    return new ClientSyncUtil(log);
  }
}
