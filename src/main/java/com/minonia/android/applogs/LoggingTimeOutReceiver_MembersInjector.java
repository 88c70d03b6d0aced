/*
 * Fills the two injected fields of LoggingTimeOutReceiver, log and logWriter, from providers.
 * injectMembers fetches both values and assigns them through static setters that write the
 * package-visible fields directly.
 */
package com.minonia.android.applogs;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoggingTimeOutReceiver_MembersInjector
    implements MembersInjector<LoggingTimeOutReceiver> {
  private final Provider<Log> logProvider;

  private final Provider<LogWriter> logWriterProvider;

  public LoggingTimeOutReceiver_MembersInjector(
      Provider<Log> logProvider, Provider<LogWriter> logWriterProvider) {
    this.logProvider = logProvider;
    this.logWriterProvider = logWriterProvider;
  }

  public static MembersInjector<LoggingTimeOutReceiver> create(
      Provider<Log> logProvider, Provider<LogWriter> logWriterProvider) {
    return new LoggingTimeOutReceiver_MembersInjector(logProvider, logWriterProvider);
  }

  @Override
  public void injectMembers(LoggingTimeOutReceiver instance) {
    // Both fields are assigned on every injection, log first and then logWriter, each from a fresh
    // provider call.
    injectLog(instance, logProvider.get());
    injectLogWriter(instance, logWriterProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.applogs.LoggingTimeOutReceiver.log")
  public static void injectLog(LoggingTimeOutReceiver instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.android.applogs.LoggingTimeOutReceiver.logWriter")
  public static void injectLogWriter(LoggingTimeOutReceiver instance, LogWriter logWriter) {
    instance.logWriter = logWriter;
  }
}
