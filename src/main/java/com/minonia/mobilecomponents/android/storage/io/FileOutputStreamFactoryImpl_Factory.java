/*
 * Dagger factory that builds FileOutputStreamFactoryImpl from a provided StreamOutputCollection.
 * The Singleton scope is metadata only, and get() constructs a new implementation on each call.
 * Sharing a single collection-bound factory therefore relies on the component caching the result.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileOutputStreamFactoryImpl_Factory implements Factory<FileOutputStreamFactoryImpl> {
  private final Provider<StreamOutputCollection> streamOutputCollectionProvider;

  @Override
  public FileOutputStreamFactoryImpl get() {
    return newInstance(streamOutputCollectionProvider.get());
  }

  public FileOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  public static FileOutputStreamFactoryImpl_Factory create(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    return new FileOutputStreamFactoryImpl_Factory(streamOutputCollectionProvider);
  }

  public static FileOutputStreamFactoryImpl newInstance(StreamOutputCollection streamOutputCollection) {
    // Direct construction path for callers that already hold the collection.
    return new FileOutputStreamFactoryImpl(streamOutputCollection);
  }
}
