/*
 * Dagger module that binds concrete classes to the interface types and named keys other classes
 * inject. Each provider returns the instance Dagger builds for its parameter, so the binding key
 * (type plus @Named qualifier) is what matters. With @Singleton, each binding keeps one instance
 * per component.
 */
package com.minonia.mobilecomponents.android.assetscanner

import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
internal class AssetScannerModule {

    @Singleton
    @Provides
    fun provideLocalDescriptionFactory(localDescriptionFactory: LocalDescriptionFactoryImpl): LocalDescriptionFactory {
        return localDescriptionFactory
    }

    /**
     * The three store bindings share one type, and only the qualifier tells them apart, so an
     * injection point must use the exact name string or the graph fails to compile.
     */
    @Singleton
    @Provides
    @Named("photo-video-observer-store")
    fun providesPhotoVideoObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore {
        return assetObserverStore
    }

    @Singleton
    @Provides
    @Named("document-observer-store")
    fun providesDocumentObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore {
        return assetObserverStore
    }

    @Singleton
    @Provides
    @Named("music-observer-store")
    fun providesMusicObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore {
        return assetObserverStore
    }

    /**
     * A consumer injecting this name receives the scanner object itself, seen through its listener
     * interface.
     */
    @Singleton
    @Provides
    @Named("photo-video-event-listener")
    fun providesPhotoVideoInsertListener(photoVideoAssetScanner: PhotoVideoAssetScanner): MediaTableObserver.OnMediaEventListener {
        return photoVideoAssetScanner
    }

    @Singleton
    @Provides
    @Named("music-event-listener")
    fun providesMusicInsertListener(musicAssetScanner: MusicAssetScanner): MediaTableObserver.OnMediaEventListener {
        return musicAssetScanner
    }
}
