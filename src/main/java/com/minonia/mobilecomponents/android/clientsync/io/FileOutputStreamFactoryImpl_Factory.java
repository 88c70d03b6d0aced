/*
 * Supplies FileOutputStreamFactoryImpl objects for Dagger from a StreamOutputCollection provider.
 * The scope metadata names javax.inject.Singleton, but get does no caching of its own and builds a
 * new instance on every call.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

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

  public FileOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  @Override
  public FileOutputStreamFactoryImpl get() {
    // The collection is fetched from its provider at each get, so every new factory holds whatever
    // collection that provider returns at that moment.
    return newInstance(streamOutputCollectionProvider.get());
  }

  public static FileOutputStreamFactoryImpl_Factory create(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    return new FileOutputStreamFactoryImpl_Factory(streamOutputCollectionProvider);
  }

  public static FileOutputStreamFactoryImpl newInstance(
      StreamOutputCollection streamOutputCollection) {
    return new FileOutputStreamFactoryImpl(streamOutputCollection);
  }
}
