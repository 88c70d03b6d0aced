/*
 * Supplies PhotoVideoAssetScanner instances from four providers: an observer store, a Context, a
 * PhotoVideoHandlerThread.Factory and the description-item utilities. get resolves all four and
 * passes them to newInstance, which runs the constructor. Unlike the music scanner, this scanner
 * receives a factory for its handler thread rather than a ready thread. Unlike both the document
 * and music scanners, it takes no AssetScannerConfigurable.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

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
public final class PhotoVideoAssetScanner_Factory implements Factory<PhotoVideoAssetScanner> {
  private final Provider<AssetObserverStore> photoVideoAssetObserverStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * A factory rather than a thread, so the scanner is handed the means to create
   * PhotoVideoHandlerThread instances instead of one built up front.
   */
  private final Provider<PhotoVideoHandlerThread.Factory> photoVideoHandlerThreadFactoryProvider;

  private final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

  public PhotoVideoAssetScanner_Factory(
      Provider<AssetObserverStore> photoVideoAssetObserverStoreProvider,
      Provider<Context> contextProvider,
      Provider<PhotoVideoHandlerThread.Factory> photoVideoHandlerThreadFactoryProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider) {
    this.photoVideoAssetObserverStoreProvider = photoVideoAssetObserverStoreProvider;
    this.contextProvider = contextProvider;
    this.photoVideoHandlerThreadFactoryProvider = photoVideoHandlerThreadFactoryProvider;
    this.localDescriptionItemsUtilsProvider = localDescriptionItemsUtilsProvider;
  }

  @Override
  public PhotoVideoAssetScanner get() {
    // Resolves the providers in constructor order on each call. The binding carries Singleton
    // scope metadata, but this method itself builds a new scanner every time.
    return newInstance(photoVideoAssetObserverStoreProvider.get(), contextProvider.get(), photoVideoHandlerThreadFactoryProvider.get(), localDescriptionItemsUtilsProvider.get());
  }

  public static PhotoVideoAssetScanner_Factory create(
      Provider<AssetObserverStore> photoVideoAssetObserverStoreProvider,
      Provider<Context> contextProvider,
      Provider<PhotoVideoHandlerThread.Factory> photoVideoHandlerThreadFactoryProvider,
      Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider) {
    return new PhotoVideoAssetScanner_Factory(photoVideoAssetObserverStoreProvider, contextProvider, photoVideoHandlerThreadFactoryProvider, localDescriptionItemsUtilsProvider);
  }

  public static PhotoVideoAssetScanner newInstance(
      AssetObserverStore photoVideoAssetObserverStore, Context context,
      PhotoVideoHandlerThread.Factory photoVideoHandlerThreadFactory,
      LocalDescriptionItemsUtils localDescriptionItemsUtils) {
    // Arguments pass through unchanged, in the order the constructor declares them.
    return new PhotoVideoAssetScanner(photoVideoAssetObserverStore, context, photoVideoHandlerThreadFactory, localDescriptionItemsUtils);
  }
}
