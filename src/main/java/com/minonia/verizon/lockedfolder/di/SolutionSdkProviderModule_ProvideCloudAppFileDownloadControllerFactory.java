/*
 * Supplies the CloudAppFileDownloadController binding for Dagger by resolving a
 * CloudAppFileDownloadControllerImpl and passing it to the module's
 * provideCloudAppFileDownloadController method. get resolves the provider and calls the static
 * helper, which makes the module call and throws on a null result. Callers see only the controller
 * interface.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the singleton-scoped factories in this package, this one names no scope, and get asks the
 * provider and module anew on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory implements Factory<CloudAppFileDownloadController> {
  private final SolutionSdkProviderModule module;

  /**
   * Yields the concrete implementation, which the module turns into the interface type.
   */
  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public CloudAppFileDownloadController get() {
    // Each call resolves a fresh implementation value from the provider before the module is
    // called.
    return provideCloudAppFileDownloadController(module, cloudAppFileDownloadControllerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    return new SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory(module, cloudAppFileDownloadControllerProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
   * failure shows here rather than where the controller is used.
   */
  public static CloudAppFileDownloadController provideCloudAppFileDownloadController(
      SolutionSdkProviderModule module,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadControllerImpl) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppFileDownloadController(cloudAppFileDownloadControllerImpl));
  }
}
