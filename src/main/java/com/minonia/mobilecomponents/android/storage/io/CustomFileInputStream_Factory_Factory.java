/*
 * Dagger factory that builds CustomFileInputStream.Factory from a provided StreamInputCollection.
 * Its scope metadata is empty, so the binding is unscoped. get() returns a new Factory on every
 * call, each holding the collection the provider gives at that moment.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomFileInputStream_Factory_Factory implements Factory<CustomFileInputStream.Factory> {
  private final Provider<StreamInputCollection> streamInputCollectionProvider;

  @Override
  public CustomFileInputStream.Factory get() {
    return newInstance(streamInputCollectionProvider.get());
  }

  public CustomFileInputStream_Factory_Factory(
      Provider<StreamInputCollection> streamInputCollectionProvider) {
    this.streamInputCollectionProvider = streamInputCollectionProvider;
  }

  public static CustomFileInputStream_Factory_Factory create(
      Provider<StreamInputCollection> streamInputCollectionProvider) {
    return new CustomFileInputStream_Factory_Factory(streamInputCollectionProvider);
  }

  public static CustomFileInputStream.Factory newInstance(
      StreamInputCollection streamInputCollection) {
    // Direct construction path for callers whose collection is already resolved.
    return new CustomFileInputStream.Factory(streamInputCollection);
  }
}
