package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

/**
 * Indicates how to continue after a request throws an error.
 */
sealed class ErrorResolution {
    /**
     * Indicates that the request must be retried and how much time
     * it should wait for that retry in milliseconds.
     *
     * @property waitMillis Milliseconds to wait for before retrying.
     */
    data class Retry(val waitMillis: Long = 0): ErrorResolution()

    /**
     * Indicates that the error must be returned and the request must finish immediately.
     *
     * @property exception Local error to be returned as part of [DvClientResult]
     */
    data class ReturnLocalError(val exception: Exception): ErrorResolution()

    /**
     * Indicates that the network error must be returned and the request must finish immediately.
     *
     * @property code Error code returned as part of [DvClientResult]
     * @property exception Network exception to be returned as part of [DvClientResult]
     */
    data class ReturnNetworkError(val code: Int, val exception: NetworkException): ErrorResolution()
}
