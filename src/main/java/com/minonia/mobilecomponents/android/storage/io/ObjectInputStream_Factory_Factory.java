/*
 * Supplies ObjectInputStream.Factory to the dependency-injection graph, fetching the
 * StreamInputCollection from a Provider on each get call.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks the binding as unscoped, so every get builds a fresh Factory,
 * though they all share whatever collection the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObjectInputStream_Factory_Factory implements Factory<ObjectInputStream.Factory> {
  private final Provider<StreamInputCollection> streamInputCollectionProvider;

  public ObjectInputStream_Factory_Factory(
      Provider<StreamInputCollection> streamInputCollectionProvider) {
    this.streamInputCollectionProvider = streamInputCollectionProvider;
  }

  @Override
  public ObjectInputStream.Factory get() {
    return newInstance(streamInputCollectionProvider.get());
  }

  public static ObjectInputStream_Factory_Factory create(
      Provider<StreamInputCollection> streamInputCollectionProvider) {
    return new ObjectInputStream_Factory_Factory(streamInputCollectionProvider);
  }

  /**
   * Static path for callers that already hold a collection and need no provider.
   */
  public static ObjectInputStream.Factory newInstance(
      StreamInputCollection streamInputCollection) {
    return new ObjectInputStream.Factory(streamInputCollection);
  }
}
