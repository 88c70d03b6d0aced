/*
 * Dagger factory that builds CloseAllStreams by pulling a Log, a StreamInputCollection and a
 * StreamOutputCollection from three providers and passing them to the constructor. The Singleton
 * scope is recorded in metadata, but get() creates a new CloseAllStreams each time, so one shared
 * instance depends on the component caching this factory's result.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloseAllStreams_Factory implements Factory<CloseAllStreams> {
  private final Provider<Log> logProvider;

  private final Provider<StreamInputCollection> streamInputCollectionProvider;

  private final Provider<StreamOutputCollection> streamOutputCollectionProvider;

  @Override
  public CloseAllStreams get() {
    // The three providers are read in constructor-argument order on every call.
    return newInstance(logProvider.get(), streamInputCollectionProvider.get(), streamOutputCollectionProvider.get());
  }

  public CloseAllStreams_Factory(Provider<Log> logProvider,
      Provider<StreamInputCollection> streamInputCollectionProvider,
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.logProvider = logProvider;
    this.streamInputCollectionProvider = streamInputCollectionProvider;
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  public static CloseAllStreams_Factory create(Provider<Log> logProvider,
      Provider<StreamInputCollection> streamInputCollectionProvider,
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    return new CloseAllStreams_Factory(logProvider, streamInputCollectionProvider, streamOutputCollectionProvider);
  }

  /**
   * newInstance lets callers build the object directly from dependencies they have already
   * resolved, bypassing the providers.
   */
  public static CloseAllStreams newInstance(Log log,
      StreamInputCollection streamInputCollection,
      StreamOutputCollection streamOutputCollection) {
    return new CloseAllStreams(log, streamInputCollection, streamOutputCollection);
  }
}
