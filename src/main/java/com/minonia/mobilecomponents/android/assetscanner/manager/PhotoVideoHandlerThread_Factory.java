/*
 * Builds PhotoVideoHandlerThread instances from eight injected providers plus a name supplied on
 * each call. The constructor and create only store the providers, and nothing is resolved until
 * get(name). That method pulls a value from seven of the providers and passes those values, the
 * event listener provider itself and the name to newInstance, which calls the
 * PhotoVideoHandlerThread constructor. Resolution happens again on every get call, so whether two
 * calls share dependency instances depends on how each provider is bound.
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
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A Factory class for the {@link PhotoVideoHandlerThread}
 */
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class PhotoVideoHandlerThread_Factory {

    /**
     * A {@link Provider} of the {@link Context}
     */
    private final Provider<Context> contextProvider;

    /**
     * A {@link Provider} of the {@link LocalDescriptionFactory}
     */
    private final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

    /**
     * A {@link Provider} of the {@link LocalDescriptionHelper}
     */
    private final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

    /**
     * A {@link Provider} of the {@link Log}
     */
    private final Provider<Log> logProvider;

    /**
     * A {@link Provider} of the {@link com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver.Factory}
     */
    private final Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider;

    /**
     * A {@link Provider} of the {@link com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver.OnMediaEventListener}
     */
    private final Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider;

    /**
     * A {@link Provider} of the {@link MediaStoreHelper}
     */
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * A {@link Provider} of the {@link Storage}
     */
    private final Provider<Storage> storageProvider;

    // Only stores the providers and calls get on none of them, so no dependency is resolved until
    // get(name).
    public PhotoVideoHandlerThread_Factory(Provider<Context> contextProvider,
                                           Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
                                           Provider<LocalDescriptionHelper> localDescriptionHelperProvider,
                                           Provider<Log> logProvider,
                                           Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider,
                                           Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider,
                                           Provider<MediaStoreHelper> mediaStoreHelperProvider,
                                           Provider<Storage> storageProvider) {
        this.contextProvider = contextProvider;
        this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
        this.localDescriptionHelperProvider = localDescriptionHelperProvider;
        this.logProvider = logProvider;
        this.mediaTableObserverFactoryProvider = mediaTableObserverFactoryProvider;
        // Kept as a provider because get(name) passes it on unresolved, never calling get on it.
        this.mediaEventListenerProvider = mediaEventListenerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.storageProvider = storageProvider;
    }

    // Static entry point that does the same as calling the constructor with the same eight
    // providers in the same order.
    public static PhotoVideoHandlerThread_Factory create(
            Provider<Context> contextProvider,
            Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
            Provider<LocalDescriptionHelper> localDescriptionHelperProvider,
            Provider<Log> logProvider,
            Provider<MediaTableObserver.Factory> mediaTableObserverFactoryProvider,
            Provider<MediaTableObserver.OnMediaEventListener> mediaEventListenerProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider,
            Provider<Storage> storageProvider) {
        return new PhotoVideoHandlerThread_Factory(contextProvider, localDescriptionFactoryProvider,
                localDescriptionHelperProvider, logProvider, mediaTableObserverFactoryProvider, mediaEventListenerProvider,
                mediaStoreHelperProvider, storageProvider);
    }

    // The caller gives the name for each instance instead of it being injected, so one factory can
    // build differently named objects; get("a") and get("b") each construct a separate
    // PhotoVideoHandlerThread.
    public PhotoVideoHandlerThread get(String name) {
        // Resolves each provider at call time except mediaEventListenerProvider, which is
        // forwarded as the Provider object, so the new instance receives the provider instead of a
        // listener.
        return newInstance(contextProvider.get(), localDescriptionFactoryProvider.get(),
                localDescriptionHelperProvider.get(), logProvider.get(),
                mediaTableObserverFactoryProvider.get(), mediaEventListenerProvider, mediaStoreHelperProvider.get(),
                storageProvider.get(), name);
    }

    // Takes already-resolved dependencies, so a caller holding concrete objects can build an
    // instance without any providers; the argument order must match the PhotoVideoHandlerThread
    // constructor call below.
    public static PhotoVideoHandlerThread newInstance(Context context,
                                                              LocalDescriptionFactory localDescriptionFactory,
                                                              LocalDescriptionHelper localDescriptionHelper,
                                                              Log log,
                                                              MediaTableObserver.Factory mediaTableObserverFactory,
                                                              Provider<MediaTableObserver.OnMediaEventListener> provider,
                                                              MediaStoreHelper mediaStoreHelper,
                                                              Storage storage,
                                                              String name) {
        // A new object is created on every call; nothing is cached here.
        return new PhotoVideoHandlerThread(context, localDescriptionFactory, localDescriptionHelper, log,
                                mediaTableObserverFactory, provider, mediaStoreHelper, storage, name);
    }
}
