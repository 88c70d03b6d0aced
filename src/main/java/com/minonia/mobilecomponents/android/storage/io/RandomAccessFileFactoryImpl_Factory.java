/*
 * Provides RandomAccessFileFactoryImpl to the dependency-injection graph, taking the
 * StreamRandomAccessCollection from a Provider whenever get is called.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope, so the graph is expected to keep one factory; get itself builds a
 * new instance on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RandomAccessFileFactoryImpl_Factory implements Factory<RandomAccessFileFactoryImpl> {
  private final Provider<StreamRandomAccessCollection> streamRandomAccessCollectionProvider;

  public RandomAccessFileFactoryImpl_Factory(
      Provider<StreamRandomAccessCollection> streamRandomAccessCollectionProvider) {
    this.streamRandomAccessCollectionProvider = streamRandomAccessCollectionProvider;
  }

  @Override
  public RandomAccessFileFactoryImpl get() {
    return newInstance(streamRandomAccessCollectionProvider.get());
  }

  public static RandomAccessFileFactoryImpl_Factory create(
      Provider<StreamRandomAccessCollection> streamRandomAccessCollectionProvider) {
    return new RandomAccessFileFactoryImpl_Factory(streamRandomAccessCollectionProvider);
  }

  /**
   * Static path for callers that already hold the collection; create above only wraps a provider.
   */
  public static RandomAccessFileFactoryImpl newInstance(
      StreamRandomAccessCollection streamRandomAccessCollection) {
    return new RandomAccessFileFactoryImpl(streamRandomAccessCollection);
  }
}
