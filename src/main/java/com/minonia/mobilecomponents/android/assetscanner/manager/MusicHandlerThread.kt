/*
 * Runs a background looper named "music" that hosts content observers for audio media tables. When
 * the looper is ready, it creates a Handler and builds one MediaTableObserver for AUDIO from that
 * handler and a listener taken from the named provider. It registers that observer on the external
 * and internal audio URIs, and also on the phone storage URI when that URI differs from both. The
 * handler must exist before registration because it is passed to the observer factory.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class MusicHandlerThread @Inject constructor(private val context: Context,
                                                      private val localDescriptionFactory: LocalDescriptionFactory,
                                                      private val localDescriptionHelper: LocalDescriptionHelper,
                                                      private val log: Log,
                                                      private val mediaTableObserverFactory: MediaTableObserver.Factory,
                                                      @Named("music-event-listener") private val mediaEventListenerProvider: Provider<MediaTableObserver.OnMediaEventListener>,
                                                      private val mediaStoreHelper: MediaStoreHelper,
                                                      private val storage: Storage) :
        HandlerThread("music") {

    companion object {
        val LOG_TAG = "MusicHandlerThread"
    }

    /**
     * Stays null until onLooperPrepared runs on the new thread, so reading it from another thread
     * earlier gives null.
     */
    var handler: Handler? = null

    override fun onLooperPrepared() {
        // The handler's handleMessage only logs. Its role here is to be passed to the observer
        // factory.
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                log.d(LOG_TAG, "inside handleMessage")
            }
        }
        // Must come after the handler is assigned, otherwise registerObserver would pass null to
        // the factory.
        registerObserver()
    }

    private fun registerObserver() {
        // The provider is read once, so the listener is fixed for the life of the registration.
        val musicTableObserver = mediaTableObserverFactory.create(handler, mediaEventListenerProvider.get(), LatestMediaLoader.MediaType.AUDIO)
        val contentResolver = context.contentResolver
        contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, musicTableObserver)
        contentResolver.registerContentObserver(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, true, musicTableObserver)
        val phoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Media::class.java)
        // Skips the phone storage URI when it is null or equals a URI already registered, which
        // avoids registering the same observer twice on one URI.
        if (phoneStorageUri != null && MediaStore.Audio.Media.EXTERNAL_CONTENT_URI != phoneStorageUri && MediaStore.Audio.Media.INTERNAL_CONTENT_URI != phoneStorageUri) {
            contentResolver.registerContentObserver(phoneStorageUri, true, musicTableObserver)
        }
    }

}
