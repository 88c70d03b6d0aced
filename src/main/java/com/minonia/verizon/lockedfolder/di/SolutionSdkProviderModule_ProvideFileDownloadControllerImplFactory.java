/*
 * Provides the concrete FileDownloadControllerImpl type from a CloudAppFileDownloadControllerImpl.
 * get() resolves the latter, and the static helper passes it to the module's
 * provideFileDownloadControllerImpl and returns the non-null result. It depends on the same
 * CloudAppFileDownloadControllerImpl type as the factory for the FileDownloadController interface
 * and, like that factory, declares no scope.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() asks the dependency provider and the module again rather
 * than reusing an earlier controller.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SolutionSdkProviderModule_ProvideFileDownloadControllerImplFactory implements Factory<FileDownloadControllerImpl> {
  private final SolutionSdkProviderModule module;

  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public SolutionSdkProviderModule_ProvideFileDownloadControllerImplFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public FileDownloadControllerImpl get() {
    // The dependency is resolved first; if its provider throws, the module is never reached.
    return provideFileDownloadControllerImpl(module, cloudAppFileDownloadControllerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideFileDownloadControllerImplFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    return new SolutionSdkProviderModule_ProvideFileDownloadControllerImplFactory(module, cloudAppFileDownloadControllerProvider);
  }

  public static FileDownloadControllerImpl provideFileDownloadControllerImpl(
      SolutionSdkProviderModule instance,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadController) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloadControllerImpl(cloudAppFileDownloadController));
  }
}
