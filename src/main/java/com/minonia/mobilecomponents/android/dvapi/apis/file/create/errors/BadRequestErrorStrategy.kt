/*
 * Handles HTTP 400 responses for file creation by turning every error, DV-specific or not, into a
 * ReturnNetworkError that carries the original code and exception, so a 400 never leads to a
 * retry.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import java.net.HttpURLConnection

internal class BadRequestErrorStrategy(
    private val maxRetriesAllowed: Int
) : NetworkErrorStrategy() {

    override fun getNetworkErrorCode(): Int = HttpURLConnection.HTTP_BAD_REQUEST

    /**
     * timesRetried is not consulted here; the result depends only on whether the error is a
     * DvError, and both branches build the same kind of resolution.
     */
    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution = when {
        error is RequestPreResult.DvError -> handleDvError(error)
        else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
    }

    private fun handleDvError(dvError: RequestPreResult.DvError): ErrorResolution {
        val exception = dvError.exception

        // DV errors are never retried here; return the networkError object
        return ErrorResolution.ReturnNetworkError(dvError.code, exception)
    }
}
