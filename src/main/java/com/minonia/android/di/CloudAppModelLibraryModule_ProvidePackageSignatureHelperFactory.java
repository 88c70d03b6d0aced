/*
 * Exposes a CloudAppPackageSignatureHelper as the PackageSignatureHelper binding. get() takes an
 * instance from the stored provider and passes it, together with the stored module, to the static
 * providePackageSignatureHelper. That method calls the module and rejects a null result with a
 * NullPointerException. The static create() and the public constructor are interchangeable ways to
 * set up the two final fields.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppPackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePackageSignatureHelperFactory implements Factory<PackageSignatureHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppPackageSignatureHelper> cloudAppPackageSignatureHelperProvider;

  public CloudAppModelLibraryModule_ProvidePackageSignatureHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPackageSignatureHelper> cloudAppPackageSignatureHelperProvider) {
    this.module = module;
    this.cloudAppPackageSignatureHelperProvider = cloudAppPackageSignatureHelperProvider;
  }

  /**
   * Nothing is remembered between calls: two get() calls ask the provider twice and call the
   * module twice.
   */
  @Override
  public PackageSignatureHelper get() {
    return providePackageSignatureHelper(module, cloudAppPackageSignatureHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePackageSignatureHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPackageSignatureHelper> cloudAppPackageSignatureHelperProvider) {
    return new CloudAppModelLibraryModule_ProvidePackageSignatureHelperFactory(module, cloudAppPackageSignatureHelperProvider);
  }

  /**
   * Usable without a factory instance when the dependency has already been resolved elsewhere.
   */
  public static PackageSignatureHelper providePackageSignatureHelper(
      CloudAppModelLibraryModule module,
      CloudAppPackageSignatureHelper cloudAppPackageSignatureHelper) {
    return Preconditions.checkNotNullFromProvides(module.providePackageSignatureHelper(cloudAppPackageSignatureHelper));
  }
}
