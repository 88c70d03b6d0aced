/*
 * Handles HTTP 404 responses for file creation. For DV error 2100, while the retry budget lasts,
 * it runs the caller-supplied actionForDvError2100 and then asks for a retry. Every other case,
 * including 2100 once the budget is used up, comes back as a ReturnNetworkError with the original
 * code and exception.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import java.net.HttpURLConnection

internal class NotFoundErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val actionForDvError2100: () -> Unit
) : NetworkErrorStrategy() {

    override fun getNetworkErrorCode(): Int = HttpURLConnection.HTTP_NOT_FOUND

    override fun handleError(error: RequestPreResult.NetworkError, timesRetried: Int): ErrorResolution {
        return when {
            error is RequestPreResult.DvError -> handleDvError(error, timesRetried)
            else -> ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }
    }

    private fun handleDvError(error: RequestPreResult.DvError, timesRetried: Int): ErrorResolution {
        val exception: DvException = error.exception

        return when {
            // The action runs synchronously inside handleError, before the Retry is returned, once
            // for each qualifying failure. With maxRetriesAllowed = 2 it runs at most twice; when
            // timesRetried reaches the limit, the action is skipped and the error is returned
            // instead.
            exception.dvErrorCode == DV_ERROR_REPOSITORY_NOT_FOUND && timesRetried < maxRetriesAllowed -> {
                // DV Error 2100 "Repository not found": run the given action, then retry
                actionForDvError2100()
                // No delay argument is passed here, unlike the growing delay the conflict strategy
                // supplies for 2301.
                ErrorResolution.Retry()
            }

            else -> {
                // For all other uncaught DV errors, return the networkError object
                ErrorResolution.ReturnNetworkError(error.code, exception)
            }
        }
    }

    companion object {
        private const val DV_ERROR_REPOSITORY_NOT_FOUND = 2100
    }
}
