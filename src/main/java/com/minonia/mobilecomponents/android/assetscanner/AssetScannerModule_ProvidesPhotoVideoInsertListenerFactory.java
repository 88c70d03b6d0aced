/*
 * Supplies the OnMediaEventListener bound through providesPhotoVideoInsertListener. get() fetches
 * a PhotoVideoAssetScanner from the injected provider and passes it to that module method, and the
 * return value is what gets bound. The music insert-listener factory yields the same listener
 * type, so the recorded Named qualifier tells the two bindings apart. The class caches nothing,
 * and its scope annotation is metadata only.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;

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
public final class AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory implements Factory<MediaTableObserver.OnMediaEventListener> {
  private final AssetScannerModule module;

  // Source of the scanner from which the module builds the listener; it is read lazily inside
  // get().
  private final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  public AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory(AssetScannerModule module,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider) {
    this.module = module;
    this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
  }

  @Override
  public MediaTableObserver.OnMediaEventListener get() {
    return providesPhotoVideoInsertListener(module, photoVideoAssetScannerProvider.get());
  }

  public static AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory create(
      AssetScannerModule module, Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider) {
    return new AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory(module, photoVideoAssetScannerProvider);
  }

  public static MediaTableObserver.OnMediaEventListener providesPhotoVideoInsertListener(AssetScannerModule instance,
      PhotoVideoAssetScanner photoVideoAssetScanner) {
    // Throws if the module method returns null, so callers never receive a null listener.
    return Preconditions.checkNotNullFromProvides(instance.providesPhotoVideoInsertListener(photoVideoAssetScanner));
  }
}
