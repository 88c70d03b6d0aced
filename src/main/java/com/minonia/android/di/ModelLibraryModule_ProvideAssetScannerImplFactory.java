/*
 * Binds the AssetScannerConfigurable interface to whatever
 * ModelLibraryModule.provideAssetScannerImpl returns for a given AssetScannerConfigurableImpl.
 * get() takes the implementation from its provider and runs it through the module method, so
 * consumers depend only on the interface type. The binding is recorded as singleton-scoped and
 * unqualified.
 */
package com.minonia.android.di;

import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;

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
public final class ModelLibraryModule_ProvideAssetScannerImplFactory implements Factory<AssetScannerConfigurable> {
  private final ModelLibraryModule module;

  // Source of the concrete implementation, asked for an instance on every get().
  private final Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider;

  public ModelLibraryModule_ProvideAssetScannerImplFactory(ModelLibraryModule module,
      Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider) {
    this.module = module;
    this.assetScannerConfigurableImplProvider = assetScannerConfigurableImplProvider;
  }

  @Override
  public AssetScannerConfigurable get() {
    // Nothing is cached here, so each call gets a new implementation from the provider unless that
    // provider itself reuses instances.
    return provideAssetScannerImpl(module, assetScannerConfigurableImplProvider.get());
  }

  public static ModelLibraryModule_ProvideAssetScannerImplFactory create(
      ModelLibraryModule module,
      Provider<AssetScannerConfigurableImpl> assetScannerConfigurableImplProvider) {
    return new ModelLibraryModule_ProvideAssetScannerImplFactory(module, assetScannerConfigurableImplProvider);
  }

  // Callers holding an AssetScannerConfigurableImpl can call this directly and skip the provider;
  // the result is still checked for null.
  public static AssetScannerConfigurable provideAssetScannerImpl(ModelLibraryModule instance,
      AssetScannerConfigurableImpl assetScannerConfigurableImpl) {
    // A null return from the module becomes a NullPointerException, so the interface binding is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetScannerImpl(assetScannerConfigurableImpl));
  }
}
