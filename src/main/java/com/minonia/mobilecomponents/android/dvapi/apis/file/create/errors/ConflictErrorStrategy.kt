/*
 * Handles HTTP 409 responses for file creation, retrying only DV error 2301 with a delay that
 * grows with each attempt until the retry budget runs out. handleError sends DvError instances to
 * handleDvError; any other network error, and any DV error other than 2301, comes back unchanged
 * as a ReturnNetworkError.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import java.net.HttpURLConnection

internal class ConflictErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val timeIntervalBetweenRetriesMillis: Long
) : NetworkErrorStrategy() {

    override fun getNetworkErrorCode(): Int = HttpURLConnection.HTTP_CONFLICT

    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution {
        return when {
            error is RequestPreResult.DvError -> handleDvError(error, timesRetried)
            else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }
    }

    private fun handleDvError(dvError: RequestPreResult.DvError, timesRetried: Int): ErrorResolution {
        val exception = dvError.exception

        return when {
            // timesRetried counts retries already made, so with maxRetriesAllowed = 3 the failures
            // seen at timesRetried 0, 1 and 2 are retried and the fourth is returned; a budget of
            // 0 or less never retries.
            exception.dvErrorCode == DV_ERROR_REPOSITORY_WRITE_IN_PROCESS && timesRetried < maxRetriesAllowed -> {
                // The delay grows linearly: with a 500 ms interval, the three retries wait 500,
                // 1000 and then 1500 ms.
                val delay = timeIntervalBetweenRetriesMillis * (timesRetried + 1)
                ErrorResolution.Retry(delay)
            }
            else -> {
                // For all other uncaught DV errors, or when reached max retries, return the networkError object
                ErrorResolution.ReturnNetworkError(dvError.code, exception)
            }
        }
    }

    companion object {
        private const val DV_ERROR_REPOSITORY_WRITE_IN_PROCESS = 2301
    }
}
