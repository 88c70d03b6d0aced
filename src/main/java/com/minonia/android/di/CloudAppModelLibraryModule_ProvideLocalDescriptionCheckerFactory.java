/*
 * Binds the LocalDescriptionChecker interface to a CloudAppLocalDescriptionChecker. get() fetches
 * the concrete checker from its provider, passes it through
 * CloudAppModelLibraryModule.provideLocalDescriptionChecker, and returns the result after a null
 * check. The binding carries no scope, so each request goes back to the provider and the module.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalDescriptionCheckerFactory implements Factory<LocalDescriptionChecker> {
  private final CloudAppModelLibraryModule module;

  /**
   * Source of the concrete checker; queried once per get() call.
   */
  private final Provider<CloudAppLocalDescriptionChecker> cloudAppLocalDescriptionCheckerProvider;

  public CloudAppModelLibraryModule_ProvideLocalDescriptionCheckerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalDescriptionChecker> cloudAppLocalDescriptionCheckerProvider) {
    this.module = module;
    this.cloudAppLocalDescriptionCheckerProvider = cloudAppLocalDescriptionCheckerProvider;
  }

  @Override
  public LocalDescriptionChecker get() {
    return provideLocalDescriptionChecker(module, cloudAppLocalDescriptionCheckerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLocalDescriptionCheckerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalDescriptionChecker> cloudAppLocalDescriptionCheckerProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalDescriptionCheckerFactory(module, cloudAppLocalDescriptionCheckerProvider);
  }

  /**
   * Static, so a caller holding the module and a checker can get the bound value without building
   * a factory; the same null check applies.
   */
  public static LocalDescriptionChecker provideLocalDescriptionChecker(
      CloudAppModelLibraryModule instance,
      CloudAppLocalDescriptionChecker cloudAppLocalDescriptionChecker) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDescriptionChecker(cloudAppLocalDescriptionChecker));
  }
}
