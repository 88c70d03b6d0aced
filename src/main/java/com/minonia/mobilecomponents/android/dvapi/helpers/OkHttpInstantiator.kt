package com.minonia.mobilecomponents.android.dvapi.helpers

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Wraps OkHttp's factory methods for request bodies and media types.
 */
class OkHttpInstantiator @Inject internal constructor() {

    /**
     * Creates a request body using OkHttp's RequestBody Factory utility methods.
     */
    fun createRequestBody(mediaType: MediaType?, content: String): RequestBody = content.toRequestBody(mediaType)

    /**
     * This methods returns a MediaType instance made out of a media type string value, or null if it can't be parsed.
     */
    fun parseMediaType(value: String): MediaType? = value.toMediaTypeOrNull()

}
