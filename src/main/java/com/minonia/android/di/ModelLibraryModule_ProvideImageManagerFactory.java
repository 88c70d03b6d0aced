/*
 * Creates an ImageManager from a Log and a BitMapUtils by resolving both providers and calling
 * ModelLibraryModule.provideImageManager. The result is returned after a null check.
 */
package com.minonia.android.di;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideImageManagerFactory implements Factory<ImageManager> {
  private final ModelLibraryModule module;

  private final Provider<Log> logProvider;

  /**
   * Both dependencies are held as providers, so they are resolved at each get() rather than at
   * construction, in the order Log then BitMapUtils.
   */
  private final Provider<BitMapUtils> bitMapUtilsProvider;

  public ModelLibraryModule_ProvideImageManagerFactory(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<BitMapUtils> bitMapUtilsProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.bitMapUtilsProvider = bitMapUtilsProvider;
  }

  @Override
  public ImageManager get() {
    // No scope is recorded and no instance is kept, so each call goes through the module again.
    return provideImageManager(module, logProvider.get(), bitMapUtilsProvider.get());
  }

  public static ModelLibraryModule_ProvideImageManagerFactory create(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<BitMapUtils> bitMapUtilsProvider) {
    return new ModelLibraryModule_ProvideImageManagerFactory(module, logProvider, bitMapUtilsProvider);
  }

  public static ImageManager provideImageManager(ModelLibraryModule instance, Log log,
      BitMapUtils bitMapUtils) {
    // Throws NullPointerException if the module returns null instead of an ImageManager.
    return Preconditions.checkNotNullFromProvides(instance.provideImageManager(log, bitMapUtils));
  }
}
