/*
 * Supplies PhotoVideoObserver instances for Dagger's Singleton scope from a media update listener
 * provider, a log provider and an asset scanner utility provider. The wiring matches the music
 * observer's: two dependencies are resolved at build time, and the listener is handed over still
 * wrapped.
 */
package com.minonia.android.assetscanner.integration;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoVideoObserver_Factory implements Factory<PhotoVideoObserver> {
  private final Provider<MediaUpdateListener> mediaUpdateListenerProvider;

  private final Provider<Log> logProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  public PhotoVideoObserver_Factory(Provider<MediaUpdateListener> mediaUpdateListenerProvider,
      Provider<Log> logProvider, Provider<AssetScannerUtil> assetScannerUtilProvider) {
    this.mediaUpdateListenerProvider = mediaUpdateListenerProvider;
    this.logProvider = logProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
  }

  @Override
  public PhotoVideoObserver get() {
    // Only the log and the utility are resolved here, in that order. The listener stays behind its
    // Provider, so obtaining it is left to the observer, at whatever moment it first calls get().
    // Each call constructs a fresh observer because the factory caches nothing.
    return newInstance(mediaUpdateListenerProvider, logProvider.get(), assetScannerUtilProvider.get());
  }

  public static PhotoVideoObserver_Factory create(
      Provider<MediaUpdateListener> mediaUpdateListenerProvider, Provider<Log> logProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider) {
    return new PhotoVideoObserver_Factory(mediaUpdateListenerProvider, logProvider, assetScannerUtilProvider);
  }

  // The Provider parameter keeps the listener lookup lazy for direct callers too, so a plain
  // listener cannot be passed in its place.
  public static PhotoVideoObserver newInstance(
      Provider<MediaUpdateListener> mediaUpdateListenerProvider, Log log,
      AssetScannerUtil assetScannerUtil) {
    return new PhotoVideoObserver(mediaUpdateListenerProvider, log, assetScannerUtil);
  }
}
