package com.minonia.syncdrive.android.image.network

import com.minonia.syncdrive.android.image.media.MediaImage

/**
 * Implementations choose the ImageRetriever to use, either from a MediaImage or from a plain url
 * string.
 */
interface ImageRetrieverFactory {
    /**
     * Creates an ImageRetriever depending of the type (generic) of T.
     */
    fun <T : MediaImage<*>> create(url: T): ImageRetriever
    /**
     * Creates an ImageRetriever for a url, optionally excluding the headers from the request.
     */
    fun create(url: String, excludeHeaders: Boolean): ImageRetriever
}
