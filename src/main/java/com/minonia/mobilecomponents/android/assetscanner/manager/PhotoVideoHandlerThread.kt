/*
 * Runs a background looper thread that watches the MediaStore video and image tables for changes.
 * Once the looper is ready, a handler bound to it is created. Then one observer per media type is
 * built with that handler and a listener from the provider. Each observer is registered on the
 * external and internal content URIs, and on the phone-storage URI when it is distinct, with
 * descendant notifications on. Instances come from the assisted Factory, which supplies only the
 * thread name, and start() must be called before any registration happens.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore.Images
import android.provider.MediaStore.Video
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver.OnMediaEventListener
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Named
import javax.inject.Provider

public class PhotoVideoHandlerThread @AssistedInject constructor(
    private val context: Context,
    private val localDescriptionFactory: LocalDescriptionFactory,
    private val localDescriptionHelper: LocalDescriptionHelper,
    private val log: Log,
    private val mediaTableObserverFactory: MediaTableObserver.Factory,
    @Named("photo-video-event-listener") private val mediaEventListenerProvider:
    Provider<OnMediaEventListener>,
    private val mediaStoreHelper: MediaStoreHelper,
    private val storage: Storage,
    @Assisted name: String
) : HandlerThread(name) {

    /**
     * Null until onLooperPrepared runs on this thread. Messages sent to it are only logged.
     */
    var handler: Handler? = null

    override fun onLooperPrepared() {
        handler = object : Handler(looper) {

            override fun handleMessage(msg: Message) {
                log.d(LOG_TAG, "inside handleMessage")
            }
        }
        // Must come after the handler assignment, because the observers are created with handler.
        // Calling it earlier would hand them null.
        registerObserver()
    }

    private fun registerObserver() {
        val contentResolver = context.contentResolver

        // Video observer
        val videoObserver = mediaTableObserverFactory.create(handler,
            mediaEventListenerProvider.get(), MediaType.VIDEO)

        // Video Observer for external storage
        val videoUri = Video.Media.EXTERNAL_CONTENT_URI
        // Passing true also reports changes to URIs below this one, such as individual rows.
        contentResolver.registerContentObserver(videoUri, true, videoObserver)

        // Video Observer for internal storage
        val internalVideoUri = Video.Media.INTERNAL_CONTENT_URI
        contentResolver.registerContentObserver(internalVideoUri, true, videoObserver)

        // Video Observer for phone storage
        val phoneVideoUri: Uri? = storage.getPhoneStorageUri(Video.Media::class.java)
        // The phone-storage URI may be absent or equal to a URI already registered. These checks
        // skip it in either case, so the same observer is not registered twice on one URI.
        if (phoneVideoUri != null && videoUri != phoneVideoUri && internalVideoUri != phoneVideoUri) {
            contentResolver.registerContentObserver(phoneVideoUri, true, videoObserver)
        }

        // Photo observer
        val photoObserver = mediaTableObserverFactory.create(handler,
            mediaEventListenerProvider.get(), MediaType.PICTURE)

        // Photo Observer for external storage
        val photoUri = Images.Media.EXTERNAL_CONTENT_URI
        contentResolver.registerContentObserver(photoUri, true, photoObserver)

        // Photo Observer for internal storage
        val internalPhotoUri = Images.Media.INTERNAL_CONTENT_URI
        contentResolver.registerContentObserver(internalPhotoUri, true, photoObserver)

        // Photo Observer for phone storage
        val phonePhotoUri: Uri? = storage.getPhoneStorageUri(Images.Media::class.java)
        if (phonePhotoUri != null && photoUri != phonePhotoUri && internalPhotoUri != phonePhotoUri) {
            contentResolver.registerContentObserver(phonePhotoUri, true, photoObserver)
        }
    }

    /**
     * Dagger fills every other constructor argument, so callers pass just the thread name, for
     * example photo-video.
     */
    @AssistedFactory
    public fun interface Factory {
        public fun create(name: String): PhotoVideoHandlerThread
    }

    companion object {
        val LOG_TAG = "PhotoVideoHandlerThread"
    }
}
