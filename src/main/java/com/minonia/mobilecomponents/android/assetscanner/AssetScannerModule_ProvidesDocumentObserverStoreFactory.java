/*
 * Supplies an AssetObserverStore to Dagger by taking one from the injected provider and handing it
 * to the module's providesDocumentObserverStore, whose return value is the bound object. The Named
 * qualifier and the singleton scope are only recorded as metadata here. get() stores nothing and
 * calls the provider and the module on every invocation.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AssetScannerModule_ProvidesDocumentObserverStoreFactory implements Factory<AssetObserverStore> {
  private final AssetScannerModule module;

  // Source of the store passed into the module method; the module decides what to return for it.
  private final Provider<AssetObserverStore> assetObserverStoreProvider;

  public AssetScannerModule_ProvidesDocumentObserverStoreFactory(AssetScannerModule module,
      Provider<AssetObserverStore> assetObserverStoreProvider) {
    this.module = module;
    this.assetObserverStoreProvider = assetObserverStoreProvider;
  }

  @Override
  public AssetObserverStore get() {
    return providesDocumentObserverStore(module, assetObserverStoreProvider.get());
  }

  public static AssetScannerModule_ProvidesDocumentObserverStoreFactory create(
      AssetScannerModule module, Provider<AssetObserverStore> assetObserverStoreProvider) {
    return new AssetScannerModule_ProvidesDocumentObserverStoreFactory(module, assetObserverStoreProvider);
  }

  public static AssetObserverStore providesDocumentObserverStore(AssetScannerModule instance,
      AssetObserverStore assetObserverStore) {
    // A null result from the module method throws rather than being bound.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentObserverStore(assetObserverStore));
  }
}
