/*
 * Supplies MusicAssetObserver instances for Dagger's Singleton scope from three providers: the
 * media update listener, the log and the asset scanner utility. get() resolves the log and the
 * utility at once but passes the listener's provider through untouched.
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
public final class MusicAssetObserver_Factory implements Factory<MusicAssetObserver> {
  private final Provider<MediaUpdateListener> mediaUpdateListenerProvider;

  private final Provider<Log> logProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  public MusicAssetObserver_Factory(Provider<MediaUpdateListener> mediaUpdateListenerProvider,
      Provider<Log> logProvider, Provider<AssetScannerUtil> assetScannerUtilProvider) {
    this.mediaUpdateListenerProvider = mediaUpdateListenerProvider;
    this.logProvider = logProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
  }

  @Override
  public MusicAssetObserver get() {
    // The observer receives mediaUpdateListenerProvider itself, not a listener, so no listener is
    // created while the observer is built. The observer decides when, and how often, to call get()
    // on it. Log and AssetScannerUtil are fetched now, log first, and every call builds a new
    // observer.
    return newInstance(mediaUpdateListenerProvider, logProvider.get(), assetScannerUtilProvider.get());
  }

  public static MusicAssetObserver_Factory create(
      Provider<MediaUpdateListener> mediaUpdateListenerProvider, Provider<Log> logProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider) {
    return new MusicAssetObserver_Factory(mediaUpdateListenerProvider, logProvider, assetScannerUtilProvider);
  }

  // Takes the listener as a Provider so that its lookup stays deferred even when callers bypass
  // get().
  public static MusicAssetObserver newInstance(
      Provider<MediaUpdateListener> mediaUpdateListenerProvider, Log log,
      AssetScannerUtil assetScannerUtil) {
    return new MusicAssetObserver(mediaUpdateListenerProvider, log, assetScannerUtil);
  }
}
