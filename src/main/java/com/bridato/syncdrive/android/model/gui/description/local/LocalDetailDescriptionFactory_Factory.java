/*
 * Dagger-generated factory for LocalDetailDescriptionFactory; it holds one provider per
 * constructor argument and resolves all three when get is called.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope so the component can cache a single instance; the factory itself
 * still builds a new object on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDetailDescriptionFactory_Factory implements Factory<LocalDetailDescriptionFactory> {
  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<Log> logProvider;

  private final Provider<Storage> storageProvider;

  public LocalDetailDescriptionFactory_Factory(Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<Log> logProvider, Provider<Storage> storageProvider) {
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Calls the providers in constructor order: asset scanner, log, storage.
   */
  @Override
  public LocalDetailDescriptionFactory get() {
    return newInstance(assetScannerUtilProvider.get(), logProvider.get(), storageProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its three providers.
   */
  public static LocalDetailDescriptionFactory_Factory create(Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<Log> logProvider, Provider<Storage> storageProvider) {
    return new LocalDetailDescriptionFactory_Factory(assetScannerUtilProvider, logProvider, storageProvider);
  }

  /**
   * Builds the object directly from already-resolved dependencies.
   */
  public static LocalDetailDescriptionFactory newInstance(AssetScannerUtil assetScannerUtil, Log log, Storage storage) {
    return new LocalDetailDescriptionFactory(assetScannerUtil, log, storage);
  }
}
