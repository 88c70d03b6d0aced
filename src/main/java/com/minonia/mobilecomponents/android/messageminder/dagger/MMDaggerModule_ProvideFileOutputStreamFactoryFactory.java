/*
 * Supplies the FileOutputStreamFactory binding by taking a FileOutputStreamFactoryImpl from its
 * provider and handing it to the module's provideFileOutputStreamFactory method, rejecting a null
 * result.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;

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
public final class MMDaggerModule_ProvideFileOutputStreamFactoryFactory implements Factory<FileOutputStreamFactory> {
  private final MMDaggerModule module;

  // Source of the concrete implementation handed to the module. The object it returns already
  // holds the StreamOutputCollection that its streams register with.
  private final Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider;

  public MMDaggerModule_ProvideFileOutputStreamFactoryFactory(MMDaggerModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider) {
    this.module = module;
    this.fileOutputStreamFactoryImplProvider = fileOutputStreamFactoryImplProvider;
  }

  @Override
  public FileOutputStreamFactory get() {
    // The provider is resolved before the module method runs, so a failure while building the
    // implementation surfaces here, from get().
    return provideFileOutputStreamFactory(module, fileOutputStreamFactoryImplProvider.get());
  }

  public static MMDaggerModule_ProvideFileOutputStreamFactoryFactory create(MMDaggerModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryImplProvider) {
    return new MMDaggerModule_ProvideFileOutputStreamFactoryFactory(module, fileOutputStreamFactoryImplProvider);
  }

  public static FileOutputStreamFactory provideFileOutputStreamFactory(MMDaggerModule instance,
      FileOutputStreamFactoryImpl fileOutputStreamFactoryImpl) {
    // This static form lets a caller that already holds an implementation obtain the bound object
    // without a Provider. A null from the module method raises an exception instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFileOutputStreamFactory(fileOutputStreamFactoryImpl));
  }
}
