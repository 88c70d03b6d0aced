/*
 * Supplies the FileDownloadController binding. It takes a CloudAppFileDownloadControllerImpl from
 * its provider and passes it through the module's provideFileDownloadController, and the module's
 * result becomes the FileDownloadController. The FileDownloadControllerImpl factory in this
 * package takes the same provider type. get() resolves the provider, then the static helper makes
 * the module call and checks for null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped. No instance is kept here, so each get()
 * returns what the module produces on that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileDownloadControllerFactory implements Factory<FileDownloadController> {
  private final CloudAppModelLibraryModule module;

  // Resolved on every get() call, not at construction.
  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public CloudAppModelLibraryModule_ProvideFileDownloadControllerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public FileDownloadController get() {
    return provideFileDownloadController(module, cloudAppFileDownloadControllerProvider.get());
  }

  // Equivalent to the constructor.
  public static CloudAppModelLibraryModule_ProvideFileDownloadControllerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideFileDownloadControllerFactory(module, cloudAppFileDownloadControllerProvider);
  }

  public static FileDownloadController provideFileDownloadController(
      CloudAppModelLibraryModule instance,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadControllerImpl) {
    // A null from the module becomes a NullPointerException, so this binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloadController(cloudAppFileDownloadControllerImpl));
  }
}
