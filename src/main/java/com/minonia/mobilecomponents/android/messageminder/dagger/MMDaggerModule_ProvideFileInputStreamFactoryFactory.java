/*
 * Supplies the FileInputStreamFactory binding by taking a FileInputStreamFactoryImpl from its
 * provider and passing it through the module's provideFileInputStreamFactory method, whose result
 * must not be null.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl;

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
public final class MMDaggerModule_ProvideFileInputStreamFactoryFactory implements Factory<FileInputStreamFactory> {
  // Module instance whose provideFileInputStreamFactory method decides which object is actually
  // bound; the factory holds it for its whole lifetime.
  private final MMDaggerModule module;

  private final Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryImplProvider;

  public MMDaggerModule_ProvideFileInputStreamFactoryFactory(MMDaggerModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryImplProvider) {
    this.module = module;
    this.fileInputStreamFactoryImplProvider = fileInputStreamFactoryImplProvider;
  }

  @Override
  public FileInputStreamFactory get() {
    // The implementation is fetched from the provider on every call. Whether it is fresh or shared
    // therefore depends on that provider, and this factory caches nothing itself.
    return provideFileInputStreamFactory(module, fileInputStreamFactoryImplProvider.get());
  }

  public static MMDaggerModule_ProvideFileInputStreamFactoryFactory create(MMDaggerModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryImplProvider) {
    return new MMDaggerModule_ProvideFileInputStreamFactoryFactory(module, fileInputStreamFactoryImplProvider);
  }

  public static FileInputStreamFactory provideFileInputStreamFactory(MMDaggerModule instance,
      FileInputStreamFactoryImpl fileInputStreamFactoryImpl) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of this static
    // form never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileInputStreamFactory(fileInputStreamFactoryImpl));
  }
}
