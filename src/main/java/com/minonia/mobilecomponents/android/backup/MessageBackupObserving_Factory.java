/*
 * Dagger-generated factory that builds MessageBackupObserving from a log provider.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope, yet get itself still builds a new instance on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageBackupObserving_Factory implements Factory<MessageBackupObserving> {
  private final Provider<Log> logProvider;

  public MessageBackupObserving_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public MessageBackupObserving get() {
    return newInstance(logProvider.get());
  }

  public static MessageBackupObserving_Factory create(Provider<Log> logProvider) {
    return new MessageBackupObserving_Factory(logProvider);
  }

  // Builds an instance directly from a log that is already resolved, without going through a
  // provider.
  public static MessageBackupObserving newInstance(Log log) {
    return new MessageBackupObserving(log);
  }
}
