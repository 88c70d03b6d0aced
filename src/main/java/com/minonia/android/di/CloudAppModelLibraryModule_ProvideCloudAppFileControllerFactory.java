/*
 * Provides a CloudAppFileController by taking a CloudAppFileControllerImpl from its provider and
 * passing it to the module, which returns it as the interface. The scope metadata names Singleton.
 * get() itself keeps nothing between calls, so each call repeats the provider lookup and the
 * module call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppFileControllerFactory implements Factory<CloudAppFileController> {
  // Module owning the provide method; it is fixed at construction.
  private final CloudAppModelLibraryModule module;

  // Resolved on each get() call, before the module is invoked.
  private final Provider<CloudAppFileControllerImpl> fileControllerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppFileControllerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public CloudAppFileController get() {
    // Eager resolution here means any failure in building the impl surfaces from this get() call.
    return provideCloudAppFileController(module, fileControllerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppFileControllerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppFileControllerFactory(module, fileControllerProvider);
  }

  public static CloudAppFileController provideCloudAppFileController(CloudAppModelLibraryModule instance,
      CloudAppFileControllerImpl fileController) {
    // checkNotNullFromProvides rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppFileController(fileController));
  }
}
