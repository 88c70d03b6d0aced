/*
 * Turns a Retry-After value into a wait in milliseconds, falling back to the configured default
 * when the value gives nothing positive. parse runs the private converter on the header first and,
 * if that yields zero or less, runs it again on the default seconds rendered as text.
 */
package com.minonia.mobilecomponents.android.dvtransfer.features.retry

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetryAfterParser @Inject constructor(private val log: Log, private val httpDateTime: HttpDateTime, private val dvtConfigurable: DvtConfigurable) {

    /**
     *  Retry-After holds either a delay in seconds or an HTTP date
     */
    private fun calculateUnpauseMs(retryAfter: String?): Long {
        var retryAfterMs = 0L
        if (!retryAfter.isNullOrEmpty()) {
            try {
                // A plain integer counts as seconds, so "120" becomes 120000, while "-5" gives
                // -5000 and triggers the fallback; text that is not an Int, such as a date or a
                // number too large for Int, throws and moves on to date parsing.
                retryAfterMs = retryAfter.toInt() * 1000L
            } catch (e: NumberFormatException) {
                try {
                    val timestamp = httpDateTime.parse(retryAfter)
                    // The value from httpDateTime.parse is taken as the result without further
                    // conversion.
                    retryAfterMs = timestamp
                } catch (e: IllegalArgumentException) {
                    log.w(LOG_TAG, "calculateUnpauseMs", e)
                }
            }
        }
        return retryAfterMs
    }

    fun parse(retryAfter: String?): Long {
        var unpauseError = calculateUnpauseMs(retryAfter)
        if (unpauseError <= 0) {
            unpauseError = calculateUnpauseMs(dvtConfigurable.retryAfterDefaultValueSeconds.toString())
        }
        // The result is never negative: a non-positive default also ends as 0.
        return if (unpauseError > 0) unpauseError else 0L
    }

    companion object {
        internal const val LOG_TAG = "RetryAfterParser"
    }

}
