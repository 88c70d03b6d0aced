/*
 * Builds MediaTableObserver instances by combining six injected providers with the three per-call
 * arguments of the assisted factory. Each get call asks every provider for a value again and
 * passes the values, in constructor order, to newInstance, which calls the constructor directly.
 * The static create and newInstance methods let callers build either the factory or a single
 * observer without holding an instance.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.content.Context;
import android.os.Handler;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaTableObserver_Factory {
  // Each provider is held rather than its value, so get resolves dependencies on every call.
  // Whether that yields a new object depends on the provider's scope.
  private final Provider<Context> contextProvider;

  private final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

  private final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  // Stores the providers without calling them, so nothing is resolved until get runs.
  public MediaTableObserver_Factory(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    this.contextProvider = contextProvider;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
  }

  // Static alternative to the constructor, taking the same arguments and adding no checks.
  public static MediaTableObserver_Factory create(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider) {
    return new MediaTableObserver_Factory(contextProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider, mediaStoreHelperProvider, assetScannerConfigurableProvider);
  }

  // The argument order must match the MediaTableObserver constructor exactly: the six injected
  // values first, then handler, listener and media type.
  public static MediaTableObserver newInstance(Context context,
      LocalDescriptionFactory localDescriptionFactory,
      LocalDescriptionHelper localDescriptionHelper, Log log, MediaStoreHelper mediaStoreHelper,
      AssetScannerConfigurable assetScannerConfigurable, Handler handler,
      MediaTableObserver.OnMediaEventListener onMediaEventListener, MediaType mediaType) {
    return new MediaTableObserver(context, localDescriptionFactory, localDescriptionHelper, log, mediaStoreHelper, assetScannerConfigurable, handler, onMediaEventListener, mediaType);
  }

  // Three calls with different media types yield three observers, each call asking every provider
  // again. The handler and listener pass through unchanged.
  public MediaTableObserver get(Handler handler,
      MediaTableObserver.OnMediaEventListener onMediaEventListener, MediaType mediaType) {
    return newInstance(contextProvider.get(), localDescriptionFactoryProvider.get(), localDescriptionHelperProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), assetScannerConfigurableProvider.get(), handler, onMediaEventListener, mediaType);
  }
}
