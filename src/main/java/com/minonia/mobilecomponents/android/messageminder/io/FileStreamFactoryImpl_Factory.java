/*
 * Builds FileStreamFactoryImpl for injection from providers of an output stream factory and an
 * input stream factory.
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
public final class FileStreamFactoryImpl_Factory implements Factory<FileStreamFactoryImpl> {
  // Interface-typed, so whatever is bound to FileOutputStreamFactory, for instance through the
  // module's provide method, is what the built object delegates to.
  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public FileStreamFactoryImpl_Factory(
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider) {
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
  }

  @Override
  public FileStreamFactoryImpl get() {
    // Java evaluates arguments left to right, so the output provider is resolved before the input
    // provider. Each call builds a new FileStreamFactoryImpl, since this class keeps nothing
    // between calls.
    return newInstance(fileOutputStreamFactoryProvider.get(), fileInputStreamFactoryProvider.get());
  }

  public static FileStreamFactoryImpl_Factory create(
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider) {
    return new FileStreamFactoryImpl_Factory(fileOutputStreamFactoryProvider, fileInputStreamFactoryProvider);
  }

  public static FileStreamFactoryImpl newInstance(
      FileOutputStreamFactory fileOutputStreamFactory,
      FileInputStreamFactory fileInputStreamFactory) {
    // Static form for callers that already hold both delegates; it bypasses the providers
    // entirely.
    return new FileStreamFactoryImpl(fileOutputStreamFactory, fileInputStreamFactory);
  }
}
