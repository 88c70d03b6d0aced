/*
 * Supplies the FileDownloadControllerImpl binding. It takes a CloudAppFileDownloadControllerImpl
 * from its provider and passes it to the module's provideFileDownloadControllerImpl, and the
 * module's result becomes the FileDownloadControllerImpl. The FileDownloadController factory in
 * this package uses the same provider type. get() resolves the provider and delegates to the
 * static helper, which calls the module and rejects null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped. With no caching here, each get() reaches
 * the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideFileDownloadControllerImplFactory implements Factory<FileDownloadControllerImpl> {
  private final CloudAppModelLibraryModule module;

  // Asked for a value only inside get().
  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public CloudAppModelLibraryModule_ProvideFileDownloadControllerImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public FileDownloadControllerImpl get() {
    return provideFileDownloadControllerImpl(module, cloudAppFileDownloadControllerProvider.get());
  }

  // Equivalent to the constructor, with no argument checks.
  public static CloudAppModelLibraryModule_ProvideFileDownloadControllerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideFileDownloadControllerImplFactory(module, cloudAppFileDownloadControllerProvider);
  }

  public static FileDownloadControllerImpl provideFileDownloadControllerImpl(
      CloudAppModelLibraryModule instance,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadControllerImpl) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloadControllerImpl(cloudAppFileDownloadControllerImpl));
  }
}
