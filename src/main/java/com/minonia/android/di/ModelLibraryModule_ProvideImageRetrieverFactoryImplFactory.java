/*
 * Supplies the ImageRetrieverFactory binding. It takes an ImageRetrieverFactoryImpl from the
 * injected provider and passes it through ModelLibraryModule.provideImageRetrieverFactoryImpl, so
 * callers see only the interface type. The static create method builds a reusable factory from
 * providers. The static provide method runs the same module call on an instance the caller already
 * holds.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata only describes the binding; this class stores no instance, so any
 * single-instance behaviour comes from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory implements Factory<ImageRetrieverFactory> {
  private final ModelLibraryModule module;

  private final Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryProvider;

  public ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory(ModelLibraryModule module,
      Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryProvider) {
    this.module = module;
    this.imageRetrieverFactoryProvider = imageRetrieverFactoryProvider;
  }

  @Override
  public ImageRetrieverFactory get() {
    // Each call first resolves the implementation from its provider and then calls the module
    // again; nothing is cached here.
    return provideImageRetrieverFactoryImpl(module, imageRetrieverFactoryProvider.get());
  }

  public static ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory create(
      ModelLibraryModule module,
      Provider<ImageRetrieverFactoryImpl> imageRetrieverFactoryProvider) {
    return new ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory(module, imageRetrieverFactoryProvider);
  }

  public static ImageRetrieverFactory provideImageRetrieverFactoryImpl(
      ModelLibraryModule module, ImageRetrieverFactoryImpl imageRetrieverFactory) {
    // If the module method returns null, a NullPointerException is thrown instead of passing null
    // on to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideImageRetrieverFactoryImpl(imageRetrieverFactory));
  }
}
