/*
 * Supplies the FileStreamFactory binding, the combined input and output factory, by taking a
 * FileStreamFactoryImpl from its provider and passing it to the module's provideFileStreamFactory
 * method, which must not return null.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MMDaggerModule_ProvideFileStreamFactoryFactory implements Factory<FileStreamFactory> {
  private final MMDaggerModule module;

  // Yields the FileStreamFactoryImpl, which is constructed from both an output stream factory and
  // an input stream factory.
  private final Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider;

  public MMDaggerModule_ProvideFileStreamFactoryFactory(MMDaggerModule module,
      Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider) {
    this.module = module;
    this.fileStreamFactoryImplProvider = fileStreamFactoryImplProvider;
  }

  @Override
  public FileStreamFactory get() {
    // Nothing is cached here: each get() repeats the provider lookup and the module call. The
    // Singleton scope recorded in the metadata above is not enforced by this class.
    return provideFileStreamFactory(module, fileStreamFactoryImplProvider.get());
  }

  public static MMDaggerModule_ProvideFileStreamFactoryFactory create(MMDaggerModule module,
      Provider<FileStreamFactoryImpl> fileStreamFactoryImplProvider) {
    return new MMDaggerModule_ProvideFileStreamFactoryFactory(module, fileStreamFactoryImplProvider);
  }

  public static FileStreamFactory provideFileStreamFactory(MMDaggerModule instance,
      FileStreamFactoryImpl fileStreamFactoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileStreamFactory(fileStreamFactoryImpl));
  }
}
