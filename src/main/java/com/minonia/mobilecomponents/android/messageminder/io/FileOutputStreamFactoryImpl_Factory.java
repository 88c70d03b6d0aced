/*
 * Builds FileOutputStreamFactoryImpl for injection from a provided StreamOutputCollection.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FileOutputStreamFactoryImpl_Factory implements Factory<FileOutputStreamFactoryImpl> {
  // If this returned different collections, streams from different factory instances would
  // register in different lists, and closeAndRemove on one list would not reach the others.
  private final Provider<StreamOutputCollection> streamOutputCollectionProvider;

  public FileOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  @Override
  public FileOutputStreamFactoryImpl get() {
    // The collection is fetched on each get() and a new FileOutputStreamFactoryImpl is built every
    // time; this class does not enforce the Singleton scope in its metadata.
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
