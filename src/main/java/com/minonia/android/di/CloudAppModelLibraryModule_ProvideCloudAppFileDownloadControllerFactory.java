/*
 * Binds CloudAppFileDownloadController to the object the module returns for a
 * CloudAppFileDownloadControllerImpl. Unlike several sibling factories, its scope metadata is
 * empty, which records the binding as unscoped. Each get() therefore resolves the impl provider
 * and calls the module anew, with nothing retained between calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppFileDownloadControllerFactory implements Factory<CloudAppFileDownloadController> {
  private final CloudAppModelLibraryModule module;

  // Looked up afresh on every get() call.
  private final Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppFileDownloadControllerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    this.module = module;
    this.cloudAppFileDownloadControllerProvider = cloudAppFileDownloadControllerProvider;
  }

  @Override
  public CloudAppFileDownloadController get() {
    // Gets the implementation first and then passes it through the null-checking static helper.
    return provideCloudAppFileDownloadController(module, cloudAppFileDownloadControllerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppFileDownloadControllerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerProvider) {
    // Only stores its arguments; neither the module nor the provider is touched until get().
    return new CloudAppModelLibraryModule_ProvideCloudAppFileDownloadControllerFactory(module, cloudAppFileDownloadControllerProvider);
  }

  public static CloudAppFileDownloadController provideCloudAppFileDownloadController(
      CloudAppModelLibraryModule instance,
      CloudAppFileDownloadControllerImpl cloudAppFileDownloadController) {
    // A NullPointerException from checkNotNullFromProvides results if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppFileDownloadController(cloudAppFileDownloadController));
  }
}
