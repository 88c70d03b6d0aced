/*
 * Builds LoggingSession objects from six Providers: context, log, alarm manager, intent factory,
 * pending intent factory and preference manager. Each is queried on every get() and passed to the
 * constructor in that order. Its ScopeMetadata names no scope, unlike the LogWriter factory's
 * singleton entry.
 */
package com.minonia.android.applogs;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggingSession_Factory implements Factory<LoggingSession> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PendingIntentFactory> pendingIntentFactoryProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public LoggingSession_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LoggingSession get() {
    // Makes a new LoggingSession on every call, so any state it keeps is shared only by code that
    // holds the same instance.
    return newInstance(
        contextProvider.get(),
        logProvider.get(),
        alarmManagerProvider.get(),
        intentFactoryProvider.get(),
        pendingIntentFactoryProvider.get(),
        preferenceManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static LoggingSession_Factory create(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new LoggingSession_Factory(
        contextProvider,
        logProvider,
        alarmManagerProvider,
        intentFactoryProvider,
        pendingIntentFactoryProvider,
        preferenceManagerProvider);
  }

  public static LoggingSession newInstance(
      Context context,
      Log log,
      AlarmManager alarmManager,
      IntentFactory intentFactory,
      PendingIntentFactory pendingIntentFactory,
      PreferenceManager preferenceManager) {
    // Parameter order follows the LoggingSession constructor, with context first and log second;
    // LogWriter takes them the other way round.
    return new LoggingSession(
        context, log, alarmManager, intentFactory, pendingIntentFactory, preferenceManager);
  }
}
