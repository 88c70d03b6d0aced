/*
 * Builds MessageLooperThread objects for Dagger from a provided Log. Each get() constructs a new,
 * unstarted thread, which has to be started before its handler exists.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageLooperThread_Factory implements Factory<MessageLooperThread> {
  private final Provider<Log> logProvider;

  public MessageLooperThread_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public MessageLooperThread get() {
    // Nothing is stored between calls, so each call returns a different thread object.
    return newInstance(logProvider.get());
  }

  public static MessageLooperThread_Factory create(Provider<Log> logProvider) {
    return new MessageLooperThread_Factory(logProvider);
  }

  public static MessageLooperThread newInstance(Log log) {
    return new MessageLooperThread(log);
  }
}
