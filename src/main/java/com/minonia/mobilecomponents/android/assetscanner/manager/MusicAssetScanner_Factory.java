/*
 * Creates MusicAssetScanner objects from five providers: an observer store, a Context, a
 * MusicHandlerThread, the description-item utilities and the scanner configuration. Construction
 * only stores the providers. get resolves all five and feeds them, in the constructor's order, to
 * newInstance. MusicHandlerThread_Factory carries empty scope metadata, so whether the scanner
 * receives a shared or a fresh thread depends on the binding behind musicHandlerThreadProvider.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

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
public final class MusicAssetScanner_Factory implements Factory<MusicAssetScanner> {
  private final Provider<AssetObserverStore> assetObserverStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * Unlike the photo and video scanner, which receives a factory for its handler thread, this
   * scanner receives a ready thread instance.
   */
  private final Provider<MusicHandlerThread> musicHandlerThreadProvider;

  private final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

  private final Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  public MusicAssetScanner_Factory(
      Provider<AssetObserverStore> assetObserverStoreProvider,
      Provider<Context> contextProvider,
      Provider<MusicHandlerThread> musicHandlerThreadProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    this.assetObserverStoreProvider = assetObserverStoreProvider;
    this.contextProvider = contextProvider;
    this.musicHandlerThreadProvider = musicHandlerThreadProvider;
    this.localDescriptionItemsUtilsProvider = localDescriptionItemsUtilsProvider;
    this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
  }

  @Override
  public MusicAssetScanner get() {
    // Every get resolves all five providers and builds a new scanner, even though the binding
    // carries Singleton scope metadata.
    return newInstance(assetObserverStoreProvider.get(), contextProvider.get(), musicHandlerThreadProvider.get(), localDescriptionItemsUtilsProvider.get(), assetScannerConfigurableProvider.get());
  }

  public static MusicAssetScanner_Factory create(
      Provider<AssetObserverStore> assetObserverStoreProvider,
      Provider<Context> contextProvider,
      Provider<MusicHandlerThread> musicHandlerThreadProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    return new MusicAssetScanner_Factory(assetObserverStoreProvider, contextProvider, musicHandlerThreadProvider, localDescriptionItemsUtilsProvider, assetScannerConfigurableProvider);
  }

  /**
   * Bypasses the providers, so the caller must supply an already-built MusicHandlerThread along
   * with the other four dependencies.
   */
  public static MusicAssetScanner newInstance(AssetObserverStore assetObserverStore,
      Context context, MusicHandlerThread musicHandlerThread,
      LocalDescriptionItemsUtils localDescriptionItemsUtils,
      AssetScannerConfigurable assetScannerConfigurable) {
    return new MusicAssetScanner(assetObserverStore, context, musicHandlerThread, localDescriptionItemsUtils, assetScannerConfigurable);
  }
}
