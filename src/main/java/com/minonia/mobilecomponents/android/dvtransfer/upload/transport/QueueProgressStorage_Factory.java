/*
 * Dagger factory that builds QueueProgressStorage by taking a Context and a Log from its two
 * providers and passing them to the constructor through newInstance. The Singleton scope is only
 * recorded as metadata, and get itself caches nothing, so each call creates a new storage with its
 * own ProgressDb.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class QueueProgressStorage_Factory implements Factory<QueueProgressStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public QueueProgressStorage_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public QueueProgressStorage get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static QueueProgressStorage_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new QueueProgressStorage_Factory(contextProvider, logProvider);
  }

  public static QueueProgressStorage newInstance(Context context, Log log) {
    return new QueueProgressStorage(context, log);
  }
}
