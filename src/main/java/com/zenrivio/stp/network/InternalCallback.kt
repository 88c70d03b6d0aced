package com.zenrivio.stp.network

import okhttp3.Headers

/**
 * Adds the no-body case, which the Retrofit wrapper reports separately from a parsed body.
 */
interface InternalCallback<T> : GenericApiCallback<T> {

    /**
     * Called when a successful response has no body.
     */
    fun onSuccessWithNoContent(headers: Headers)
}
