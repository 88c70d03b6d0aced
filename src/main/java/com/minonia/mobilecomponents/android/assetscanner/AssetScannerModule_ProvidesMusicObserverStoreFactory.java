/*
 * Supplies the AssetObserverStore bound through providesMusicObserverStore. get() takes a store
 * from the injected provider and returns whatever that module method makes of it. Other factories
 * here produce the same type, and the Named qualifier recorded in the metadata distinguishes this
 * binding by name. Nothing is cached; each get() repeats both calls.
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
public final class AssetScannerModule_ProvidesMusicObserverStoreFactory implements Factory<AssetObserverStore> {
  private final AssetScannerModule module;

  // The store handed to the module method, obtained fresh from the provider on each get().
  private final Provider<AssetObserverStore> assetObserverStoreProvider;

  public AssetScannerModule_ProvidesMusicObserverStoreFactory(AssetScannerModule module,
      Provider<AssetObserverStore> assetObserverStoreProvider) {
    this.module = module;
    this.assetObserverStoreProvider = assetObserverStoreProvider;
  }

  @Override
  public AssetObserverStore get() {
    return providesMusicObserverStore(module, assetObserverStoreProvider.get());
  }

  public static AssetScannerModule_ProvidesMusicObserverStoreFactory create(
      AssetScannerModule module, Provider<AssetObserverStore> assetObserverStoreProvider) {
    return new AssetScannerModule_ProvidesMusicObserverStoreFactory(module, assetObserverStoreProvider);
  }

  public static AssetObserverStore providesMusicObserverStore(AssetScannerModule instance,
      AssetObserverStore assetObserverStore) {
    // A null from the module method throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesMusicObserverStore(assetObserverStore));
  }
}
