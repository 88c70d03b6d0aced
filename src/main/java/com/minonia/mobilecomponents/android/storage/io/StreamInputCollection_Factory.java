/*
 * Provides the StreamInputCollection to the dependency-injection graph, taking the Log from a
 * Provider on each get call.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here, so the graph is expected to keep one collection shared by all
 * registered input streams; get itself always builds a new one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamInputCollection_Factory implements Factory<StreamInputCollection> {
  private final Provider<Log> logProvider;

  public StreamInputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public StreamInputCollection get() {
    return newInstance(logProvider.get());
  }

  public static StreamInputCollection_Factory create(Provider<Log> logProvider) {
    return new StreamInputCollection_Factory(logProvider);
  }

  public static StreamInputCollection newInstance(Log log) {
    return new StreamInputCollection(log);
  }
}
