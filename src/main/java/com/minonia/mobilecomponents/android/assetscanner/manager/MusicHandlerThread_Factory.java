/*
 * Builds MusicHandlerThread objects from eight dependencies: a Context, a LocalDescriptionFactory,
 * a LocalDescriptionHelper, a Log, a MediaTableObserver factory, a media event listener, a
 * MediaStoreHelper and Storage. get resolves seven providers at call time but passes the media
 * event listener provider through unresolved, so the thread itself decides when, and how often, to
 * obtain a listener. The scope metadata is empty, and each get constructs a new thread through
 * newInstance.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MusicHandlerThread_Factory implements Factory<MusicHandlerThread> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

  private final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider;

  /**
   * This provider is kept as a Provider all the way into the MusicHandlerThread constructor. No
   * listener is created while the thread is built; the thread obtains one by calling get itself.
   */
  private final Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Storage> storageProvider;

  public MusicHandlerThread_Factory(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider,
      Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Storage> storageProvider) {
    this.contextProvider = contextProvider;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.logProvider = logProvider;
    this.mediaTableObserverFactoryProvider = mediaTableObserverFactoryProvider;
    this.mediaEventListenerProvider = mediaEventListenerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MusicHandlerThread get() {
    // The sixth argument is the field itself, not mediaEventListenerProvider.get(). Passing a
    // resolved listener here would not compile, because newInstance and the constructor take a
    // Provider in that position.
    return newInstance(contextProvider.get(), localDescriptionFactoryProvider.get(), localDescriptionHelperProvider.get(), logProvider.get(), mediaTableObserverFactoryProvider.get(), mediaEventListenerProvider, mediaStoreHelperProvider.get(), storageProvider.get());
  }

  public static MusicHandlerThread_Factory create(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider,
      Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Storage> storageProvider) {
    return new MusicHandlerThread_Factory(contextProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider, mediaTableObserverFactoryProvider, mediaEventListenerProvider, mediaStoreHelperProvider, storageProvider);
  }

  /**
   * Seven arguments are plain instances and one is a Provider. Callers outside the injector must
   * wrap the listener in a Provider to use this method.
   */
  public static MusicHandlerThread newInstance(Context context,
      LocalDescriptionFactory localDescriptionFactory,
      LocalDescriptionHelper localDescriptionHelper, Log log,
      MediaTableObserver.Factory mediaTableObserverFactory,
      Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider,
      MediaStoreHelper mediaStoreHelper, Storage storage) {
    return new MusicHandlerThread(context, localDescriptionFactory, localDescriptionHelper, log, mediaTableObserverFactory, mediaEventListenerProvider, mediaStoreHelper, storage);
  }
}
