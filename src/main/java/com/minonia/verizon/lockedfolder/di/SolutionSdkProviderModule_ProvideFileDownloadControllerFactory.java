/*
 * Yields a FileDownloadController by resolving a CloudAppFileDownloadControllerImpl and handing it
 * to the module's provideFileDownloadController, with a null result rejected by the static helper.
 * Unlike the Singleton factories in this package, its binding carries no scope, so nothing in its
 * declaration asks for the result to be reused.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * An empty ScopeMetadata means unscoped: each get() runs the provider and the module again, so two
 * injections can receive different controllers if either of them creates new objects.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SolutionSdkProviderModule_ProvideFileDownloadControllerFactory implements Factory<FileDownloadController> {
  private final SolutionSdkProviderModule module;

  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public SolutionSdkProviderModule_ProvideFileDownloadControllerFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public FileDownloadController get() {
    return provideFileDownloadController(module, cloudAppFileDownloadControllerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideFileDownloadControllerFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    return new SolutionSdkProviderModule_ProvideFileDownloadControllerFactory(module, cloudAppFileDownloadControllerProvider);
  }

  public static FileDownloadController provideFileDownloadController(
      SolutionSdkProviderModule instance,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadController) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloadController(cloudAppFileDownloadController));
  }
}
