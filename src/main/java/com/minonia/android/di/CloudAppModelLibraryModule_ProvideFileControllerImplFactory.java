/*
 * Supplies the FileControllerImpl binding. It takes a CloudAppFileControllerImpl from its provider
 * and passes it to the module's provideFileControllerImpl, and the module's result becomes the
 * FileControllerImpl. The FileController factory in this package draws on the same provider type.
 * get() resolves the provider and forwards to the static helper, which makes the module call and
 * rejects a null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only. Nothing is cached, so every get() calls the module
 * method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileControllerImplFactory implements Factory<FileControllerImpl> {
  private final CloudAppModelLibraryModule module;

  // Asked for a value only when get() runs.
  private final Provider<CloudAppFileControllerImpl> fileControllerProvider;

  public CloudAppModelLibraryModule_ProvideFileControllerImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public FileControllerImpl get() {
    return provideFileControllerImpl(module, fileControllerProvider.get());
  }

  // Equivalent to the constructor, with no validation.
  public static CloudAppModelLibraryModule_ProvideFileControllerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideFileControllerImplFactory(module, fileControllerProvider);
  }

  public static FileControllerImpl provideFileControllerImpl(CloudAppModelLibraryModule instance,
      CloudAppFileControllerImpl cloudAppFileControllerImpl) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileControllerImpl(cloudAppFileControllerImpl));
  }
}
