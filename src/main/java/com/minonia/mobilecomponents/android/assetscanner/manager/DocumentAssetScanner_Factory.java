/*
 * Supplies DocumentAssetScanner instances from three providers: an observer store, the
 * description-item utilities and the scanner configuration. get resolves each provider when it is
 * called and passes the results, in that order, to newInstance, which runs the constructor. The
 * binding carries Singleton scope metadata, but this factory itself builds a new scanner on every
 * get, so any sharing comes from how the injector wraps it.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DocumentAssetScanner_Factory implements Factory<DocumentAssetScanner> {
  private final Provider<AssetObserverStore> documentObserverStoreProvider;

  private final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

  private final Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  public DocumentAssetScanner_Factory(
      Provider<AssetObserverStore> documentObserverStoreProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    this.documentObserverStoreProvider = documentObserverStoreProvider;
    this.localDescriptionItemsUtilsProvider = localDescriptionItemsUtilsProvider;
    this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
  }

  @Override
  public DocumentAssetScanner get() {
    // Providers are resolved in constructor order. If any of them throws, the exception propagates
    // out of get and no scanner is built.
    return newInstance(documentObserverStoreProvider.get(), localDescriptionItemsUtilsProvider.get(), assetScannerConfigurableProvider.get());
  }

  public static DocumentAssetScanner_Factory create(
      Provider<AssetObserverStore> documentObserverStoreProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    return new DocumentAssetScanner_Factory(documentObserverStoreProvider, localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider);
  }

  /**
   * Static route to the constructor that needs no providers. The arguments pass straight through.
   */
  public static DocumentAssetScanner newInstance(
      AssetObserverStore documentObserverStore,
      LocalDescriptionItemsUtils localDescriptionItemsUtils,
      AssetScannerConfigurable assetScannerConfigurable) {
    return new DocumentAssetScanner(documentObserverStore, localDescriptionItemsUtils, assetScannerConfigurable);
  }
}
