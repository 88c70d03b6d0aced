/*
 * Provides the StreamOutputCollection to the dependency-injection graph, taking the Log from a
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
 * registered output streams; get itself always builds a new one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamOutputCollection_Factory implements Factory<StreamOutputCollection> {
  private final Provider<Log> logProvider;

  public StreamOutputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public StreamOutputCollection get() {
    return newInstance(logProvider.get());
  }

  public static StreamOutputCollection_Factory create(Provider<Log> logProvider) {
    return new StreamOutputCollection_Factory(logProvider);
  }

  public static StreamOutputCollection newInstance(Log log) {
    return new StreamOutputCollection(log);
  }
}
