/*
 * Wraps one image load per call: each public retrieveImage overload asks the injected factory for
 * a retriever, stores it in imageRetriever, then reads the stream through the private helper.
 * Injection runs in init, so the factory and log are set before any method can run. cancelRequest
 * and closeImageRetriever act on whichever retriever was stored last, and do nothing before the
 * first retrieval.
 */
package com.minonia.syncdrive.android.image.network

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.minonia.android.util.Log
import com.minonia.syncdrive.android.image.media.MediaImage
import java.io.InputStream
import javax.inject.Inject

class StreamFetcherUtil(val context: Context) {

    /**
     * Replaced on every retrieval, so only the most recent request can be cancelled or closed.
     */
    var imageRetriever: ImageRetriever? = null

    @Inject
    lateinit var imageRetrieverFactory: ImageRetrieverFactory

    @Inject
    lateinit var log: Log

    init {
        inject(context)
    }

    /**
     * This method retrieves the image as @{@link InputStream} using a retriever
     * created for the given url.
     */
    fun retrieveImage(mediaUrl: String, excludeHeaders: Boolean): InputStream {
        log.d(TAG, "Loading image with url only: \n" +
                "url: %s",
                mediaUrl)
        imageRetriever = imageRetrieverFactory.create(mediaUrl, excludeHeaders)
        return retrieveImage(mediaUrl)
    }

    private fun retrieveImage(mediaUrl: String): InputStream {
        try {
            // A null stream is thrown inside the try, so it is logged and rethrown as a
            // RuntimeException, just like a retriever failure.
            val stream = imageRetriever?.retrieveImage()
                    ?: throw Throwable("The image couldn't be loaded")
            return stream
        } catch (t: Throwable) {
            log.e(TAG, "There was a problem retrieving the image: %s",
                    t, mediaUrl);
            throw RuntimeException("The image couldn't be loaded")
        }
    }

    /**
     * This method retrieves the image as @{@link InputStream} using a retriever
     * created for the given MediaImage.
     */
    fun retrieveImage(mediaImage: MediaImage<*>): InputStream {
        log.d(TAG, "Loading image with MediaImage: \n" +
                "key: %s \n" +
                "url: %s",
                mediaImage.key, mediaImage.url)
        imageRetriever = imageRetrieverFactory.create(mediaImage)
        return retrieveImage(mediaImage.url)
    }

    fun cancelRequest() {
        imageRetriever?.cancelRequest()
    }

    fun closeImageRetriever() {
        imageRetriever?.close()
    }

    fun inject(context: Context) {
        // Prefers the injector set through initialize; otherwise the application context must
        // implement ImageFetchersInjector, or the cast throws ClassCastException.
        imageFetchersInjector?.inject(this) ?: (context.applicationContext as ImageFetchersInjector).inject(this)
    }

    companion object {

        private val TAG = "StreamFetcherUtil"

        @VisibleForTesting
        var imageFetchersInjector: ImageFetchersInjector? = null

        fun initialize(injector: ImageFetchersInjector) {
            imageFetchersInjector = injector
        }
    }

}
