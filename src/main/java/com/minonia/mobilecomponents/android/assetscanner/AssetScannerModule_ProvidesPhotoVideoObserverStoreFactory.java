/*
 * Supplies the AssetObserverStore bound through providesPhotoVideoObserverStore. get() takes a
 * store from the injected provider and returns the module method's result for it. Other factories
 * produce AssetObserverStore too, which is why this binding carries the recorded Named qualifier.
 * The singleton scope is only metadata, so each get() calls the provider and the module again.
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
public final class AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory implements Factory<AssetObserverStore> {
  private final AssetScannerModule module;

  // Input store for the module method, fetched from the provider on each get().
  private final Provider<AssetObserverStore> assetObserverStoreProvider;

  public AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory(AssetScannerModule module,
      Provider<AssetObserverStore> assetObserverStoreProvider) {
    this.module = module;
    this.assetObserverStoreProvider = assetObserverStoreProvider;
  }

  @Override
  public AssetObserverStore get() {
    return providesPhotoVideoObserverStore(module, assetObserverStoreProvider.get());
  }

  public static AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory create(
      AssetScannerModule module, Provider<AssetObserverStore> assetObserverStoreProvider) {
    return new AssetScannerModule_ProvidesPhotoVideoObserverStoreFactory(module, assetObserverStoreProvider);
  }

  public static AssetObserverStore providesPhotoVideoObserverStore(AssetScannerModule instance,
      AssetObserverStore assetObserverStore) {
    // A null from the module method throws here rather than being bound.
    return Preconditions.checkNotNullFromProvides(instance.providesPhotoVideoObserverStore(assetObserverStore));
  }
}
