/*
 * Supplies the RepositoryQueryController binding. get() pulls a CloudAppRepositoryQueryController
 * from its provider, passes it to CloudAppModelLibraryModule.provideRepositoryQueryController, and
 * returns the result once it passes a null check. The module and provider are fixed at
 * construction and never replaced.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.CloudAppRepositoryQueryController;
import com.bridato.syncdrive.android.model.workers.RepositoryQueryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope marker records that this binding has no scope, and nothing in this class keeps
 * an earlier result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideRepositoryQueryControllerFactory implements Factory<RepositoryQueryController> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppRepositoryQueryController> cloudAppRepositoryQueryControllerProvider;

  public CloudAppModelLibraryModule_ProvideRepositoryQueryControllerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryQueryController> cloudAppRepositoryQueryControllerProvider) {
    this.module = module;
    this.cloudAppRepositoryQueryControllerProvider = cloudAppRepositoryQueryControllerProvider;
  }

  @Override
  public RepositoryQueryController get() {
    // The provider is asked on every call, so each get() runs the module method again with
    // whatever instance the provider returns.
    return provideRepositoryQueryController(module, cloudAppRepositoryQueryControllerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRepositoryQueryControllerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRepositoryQueryController> cloudAppRepositoryQueryControllerProvider) {
    return new CloudAppModelLibraryModule_ProvideRepositoryQueryControllerFactory(module, cloudAppRepositoryQueryControllerProvider);
  }

  public static RepositoryQueryController provideRepositoryQueryController(
      CloudAppModelLibraryModule instance,
      CloudAppRepositoryQueryController cloudAppRepositoryQueryController) {
    // If the module method returns null, a NullPointerException is thrown here, so null never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryQueryController(cloudAppRepositoryQueryController));
  }
}
