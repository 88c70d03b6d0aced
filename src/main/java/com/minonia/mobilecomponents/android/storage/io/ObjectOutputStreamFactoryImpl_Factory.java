/*
 * Provides ObjectOutputStreamFactoryImpl to the dependency-injection graph, pulling a
 * StreamOutputCollection from a Provider whenever get is called.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope, so the graph is expected to cache the result of get; get itself
 * builds a new instance on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ObjectOutputStreamFactoryImpl_Factory implements Factory<ObjectOutputStreamFactoryImpl> {
  private final Provider<StreamOutputCollection> streamOutputCollectionProvider;

  public ObjectOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  @Override
  public ObjectOutputStreamFactoryImpl get() {
    return newInstance(streamOutputCollectionProvider.get());
  }

  /**
   * create only wraps the provider; newInstance below is the static path for callers that already
   * hold a collection.
   */
  public static ObjectOutputStreamFactoryImpl_Factory create(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    return new ObjectOutputStreamFactoryImpl_Factory(streamOutputCollectionProvider);
  }

  public static ObjectOutputStreamFactoryImpl newInstance(
      StreamOutputCollection streamOutputCollection) {
    return new ObjectOutputStreamFactoryImpl(streamOutputCollection);
  }
}
