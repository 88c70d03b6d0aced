/*
 * A Dagger factory that builds a SyncRetryHandler from an injected Log. It can work through a
 * Provider held by the factory instance, or directly through newInstance.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncRetryHandler_Factory implements Factory<SyncRetryHandler> {
  private final Provider<Log> logProvider;

  public SyncRetryHandler_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SyncRetryHandler get() {
    // Fetches the Log from its provider on every call and builds a new handler. No scope is
    // declared, so nothing here caches the result.
    return newInstance(logProvider.get());
  }

  public static SyncRetryHandler_Factory create(Provider<Log> logProvider) {
    return new SyncRetryHandler_Factory(logProvider);
  }

  public static SyncRetryHandler newInstance(Log log) {
    return new SyncRetryHandler(log);
  }
}
