/*
 * Detects HTTP 503 responses and suspends the calling coroutine for the wait the server asks for.
 * handle reads the Retry-After header only for a 503, passes it to RetryAfterParser and delays,
 * then reports whether the status was 503. A null response or any other status returns false at
 * once, without waiting.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.unavailable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser
import javax.inject.Inject
import kotlinx.coroutines.delay
import okhttp3.Headers
import okhttp3.Response

class ServiceUnavailable @Inject constructor(
    val log: Log,
    val retryAfterParser: RetryAfterParser,
) {

    suspend fun handle(response: Response?): Boolean {
        val isHttpServiceUnavailable: Boolean = response?.code?.let { is503(it) } ?: false
        if (isHttpServiceUnavailable) {
            // With no Retry-After header, null is passed on, and the parser's configured default
            // decides the wait.
            handle503(response?.headers?.let { extractRetryAfter(headers = it) })
        }
        return isHttpServiceUnavailable
    }

    private fun extractRetryAfter(headers: Headers): String? {
        var retryAfter: String? = null
        val it: Iterator<*> = headers.names().iterator()
        while (it.hasNext()) {
            val key = it.next() as String
            // Names are compared ignoring case, so "retry-after" also matches, and the loop stops
            // at the first match.
            if (key.equals("Retry-After", ignoreCase = true)) {
                retryAfter = headers[key]
                break
            }
        }
        return retryAfter
    }

    internal suspend fun handle503(retryAfter: String?) {
        log.d(LOG_TAG, "handle503, retryAfter = $retryAfter")
        val retryAfterMs = retryAfterParser.parse(retryAfter)
        log.d(LOG_TAG, "handle503, delay = $retryAfterMs")
        // A wait of 0, as when neither the header nor the default is positive, skips the delay.
        if (retryAfterMs > 0) {
            delay(retryAfterMs)
            log.d(LOG_TAG, "handle503, after delay")
        }
    }

    companion object {
        private const val LOG_TAG = "ServiceUnavailable"

        const val SERVICE_UNAVAILABLE_MAX_RETRY = 5

        private const val HTTP_SERVICE_UNAVAILABLE = 503

        fun is503(httpCode: Int): Boolean {
            return httpCode == HTTP_SERVICE_UNAVAILABLE
        }
    }
}
