/*
 * Builds LogWriter instances for Dagger. Each of the seven constructor dependencies comes from its
 * own Provider, fetched when get() is called, and newInstance passes them to the LogWriter
 * constructor in its parameter order. The singleton scope is recorded only in the ScopeMetadata
 * annotation; this factory makes a new LogWriter on every get(), so having one shared instance
 * depends on the component caching it.
 */
package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.minonia.android.encryption.CipherUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LogWriter_Factory implements Factory<LogWriter> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CipherUtils> cipherUtilsProvider;

  private final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  private final Provider<LogIOUtils> logIOUtilsProvider;

  private final Provider<LoggingSession> loggingSessionProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  public LogWriter_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<CipherUtils> cipherUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<LogIOUtils> logIOUtilsProvider,
      Provider<LoggingSession> loggingSessionProvider,
      Provider<DebugProperties> debugPropertiesProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.cipherUtilsProvider = cipherUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.logIOUtilsProvider = logIOUtilsProvider;
    this.loggingSessionProvider = loggingSessionProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
  }

  @Override
  public LogWriter get() {
    // Every provider is queried on each call, so the dependencies are whatever the providers
    // return at that moment, not values captured when the factory was built.
    return newInstance(
        logProvider.get(),
        contextProvider.get(),
        cipherUtilsProvider.get(),
        threadUtilsProvider.get(),
        logIOUtilsProvider.get(),
        loggingSessionProvider.get(),
        debugPropertiesProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static LogWriter_Factory create(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<CipherUtils> cipherUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<LogIOUtils> logIOUtilsProvider,
      Provider<LoggingSession> loggingSessionProvider,
      Provider<DebugProperties> debugPropertiesProvider) {
    return new LogWriter_Factory(
        logProvider,
        contextProvider,
        cipherUtilsProvider,
        threadUtilsProvider,
        logIOUtilsProvider,
        loggingSessionProvider,
        debugPropertiesProvider);
  }

  public static LogWriter newInstance(
      Log log,
      Context context,
      CipherUtils cipherUtils,
      com.minonia.mockable.java.lang.ThreadUtils threadUtils,
      LogIOUtils logIOUtils,
      LoggingSession loggingSession,
      DebugProperties debugProperties) {
    // Argument order follows the LogWriter constructor, with log first and context second, the
    // same order in which the providers are stored.
    return new LogWriter(
        log,
        context,
        cipherUtils,
        threadUtils,
        logIOUtils,
        loggingSession,
        debugProperties);
  }
}
