/*
 * Supplies a MediaTableObserver.OnMediaEventListener to Dagger. get() obtains a MusicAssetScanner
 * from the injected provider and lets the module's providesMusicInsertListener turn it into the
 * listener that gets bound. The scope and qualifier annotations only record metadata. Nothing is
 * cached here, so each get() fetches the scanner and calls the module again.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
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
public final class AssetScannerModule_ProvidesMusicInsertListenerFactory implements Factory<MediaTableObserver.OnMediaEventListener> {
  private final AssetScannerModule module;

  // Supplies the scanner the module builds the listener from; it is read on each get(), not in the
  // constructor.
  private final Provider<MusicAssetScanner> musicAssetScannerProvider;

  public AssetScannerModule_ProvidesMusicInsertListenerFactory(AssetScannerModule module,
      Provider<MusicAssetScanner> musicAssetScannerProvider) {
    this.module = module;
    this.musicAssetScannerProvider = musicAssetScannerProvider;
  }

  @Override
  public MediaTableObserver.OnMediaEventListener get() {
    return providesMusicInsertListener(module, musicAssetScannerProvider.get());
  }

  public static AssetScannerModule_ProvidesMusicInsertListenerFactory create(
      AssetScannerModule module, Provider<MusicAssetScanner> musicAssetScannerProvider) {
    return new AssetScannerModule_ProvidesMusicInsertListenerFactory(module, musicAssetScannerProvider);
  }

  public static MediaTableObserver.OnMediaEventListener providesMusicInsertListener(AssetScannerModule instance,
      MusicAssetScanner musicAssetScanner) {
    // checkNotNullFromProvides throws if the module returns null, so a null listener is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesMusicInsertListener(musicAssetScanner));
  }
}
