/*
 * Produces the FileController binding by resolving a CloudAppFileControllerImpl and giving it to
 * the module's provideFileController. Code that depends on FileController receives whatever that
 * module method returns for this implementation. The static create builds the factory from a
 * module and a provider, and the static helper skips the provider when the implementation is
 * already at hand.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideFileControllerFactory implements Factory<FileController> {
  private final SolutionSdkProviderModule module;

  private final Provider<CloudAppFileControllerImpl> fileControllerProvider;

  public SolutionSdkProviderModule_ProvideFileControllerFactory(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public FileController get() {
    // Declared Singleton, yet this method caches nothing and calls the module on each invocation.
    return provideFileController(module, fileControllerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideFileControllerFactory create(
      SolutionSdkProviderModule module,
      Provider<CloudAppFileControllerImpl> fileControllerProvider) {
    return new SolutionSdkProviderModule_ProvideFileControllerFactory(module, fileControllerProvider);
  }

  public static FileController provideFileController(SolutionSdkProviderModule instance,
      CloudAppFileControllerImpl fileController) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileController(fileController));
  }
}
