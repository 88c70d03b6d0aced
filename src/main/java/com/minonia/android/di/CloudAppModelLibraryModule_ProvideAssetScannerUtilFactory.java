/*
 * Exposes AssetScannerUtil backed by the module's provideAssetScannerUtil, fed a
 * CloudAppAssetScannerUtil from the stored provider. Nothing is resolved at construction. Each
 * get() fetches the concrete util, and the static helper null-checks what the module returns.
 */
package com.minonia.android.di;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.util.CloudAppAssetScannerUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding is unscoped, so consumers may receive different utils
 * unless the module or the provider shares one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAssetScannerUtilFactory implements Factory<AssetScannerUtil> {
  private final CloudAppModelLibraryModule module;

  /**
   * Despite its name, this provider supplies the concrete CloudAppAssetScannerUtil, not the
   * AssetScannerUtil type being bound.
   */
  private final Provider<CloudAppAssetScannerUtil> assetScannerUtilProvider;

  public CloudAppModelLibraryModule_ProvideAssetScannerUtilFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAssetScannerUtil> assetScannerUtilProvider) {
    this.module = module;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
  }

  @Override
  public AssetScannerUtil get() {
    return provideAssetScannerUtil(module, assetScannerUtilProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAssetScannerUtilFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAssetScannerUtil> assetScannerUtilProvider) {
    return new CloudAppModelLibraryModule_ProvideAssetScannerUtilFactory(module, assetScannerUtilProvider);
  }

  public static AssetScannerUtil provideAssetScannerUtil(CloudAppModelLibraryModule instance,
      CloudAppAssetScannerUtil assetScannerUtil) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetScannerUtil(assetScannerUtil));
  }
}
