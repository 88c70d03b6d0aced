/*
 * Creates BackgroundTaskFactoryAccess objects for Dagger. Each get() call resolves a Log and a
 * BackgroundTaskFactory from their providers and passes them to the constructor in that order.
 */
package com.minonia.android.workmanager.factory;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundTaskFactoryAccess_Factory implements Factory<BackgroundTaskFactoryAccess> {
  private final Provider<Log> logProvider;

  private final Provider<BackgroundTaskFactory> backgroundTaskFactoryProvider;

  public BackgroundTaskFactoryAccess_Factory(Provider<Log> logProvider,
      Provider<BackgroundTaskFactory> backgroundTaskFactoryProvider) {
    this.logProvider = logProvider;
    this.backgroundTaskFactoryProvider = backgroundTaskFactoryProvider;
  }

  @Override
  public BackgroundTaskFactoryAccess get() {
    // Providers are resolved left to right, so the Log is obtained before the
    // BackgroundTaskFactory is obtained.
    return newInstance(logProvider.get(), backgroundTaskFactoryProvider.get());
  }

  public static BackgroundTaskFactoryAccess_Factory create(Provider<Log> logProvider,
      Provider<BackgroundTaskFactory> backgroundTaskFactoryProvider) {
    return new BackgroundTaskFactoryAccess_Factory(logProvider, backgroundTaskFactoryProvider);
  }

  // Static path for callers that already hold both dependencies. get() also goes through it, so a
  // change to the constructor's arguments only needs updating here.
  public static BackgroundTaskFactoryAccess newInstance(Log log,
      BackgroundTaskFactory backgroundTaskFactory) {
    return new BackgroundTaskFactoryAccess(log, backgroundTaskFactory);
  }
}
