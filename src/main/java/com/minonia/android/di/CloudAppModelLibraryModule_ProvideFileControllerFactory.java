/*
 * Supplies the FileController binding. It takes a CloudAppFileControllerImpl from its provider and
 * passes it through the module's provideFileController, and the module's result becomes the
 * FileController. The same provider type also feeds the FileControllerImpl factory in this
 * package. get() resolves the provider and delegates to the static helper, which checks for null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only, and no instance is held in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileControllerFactory implements Factory<FileController> {
  private final CloudAppModelLibraryModule module;

  // Resolved once per get() call.
  private final Provider<CloudAppFileControllerImpl> fileControllerProvider;

  public CloudAppModelLibraryModule_ProvideFileControllerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public FileController get() {
    return provideFileController(module, fileControllerProvider.get());
  }

  // Equivalent to the constructor.
  public static CloudAppModelLibraryModule_ProvideFileControllerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideFileControllerFactory(module, fileControllerProvider);
  }

  public static FileController provideFileController(CloudAppModelLibraryModule instance,
      CloudAppFileControllerImpl cloudAppFileControllerImpl) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileController(cloudAppFileControllerImpl));
  }
}
