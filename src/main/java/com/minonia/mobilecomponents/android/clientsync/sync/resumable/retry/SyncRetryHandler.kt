package com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry

import com.minonia.android.util.Log
import java.io.IOException
import javax.inject.Inject
import org.xmlpull.v1.XmlPullParserException

/**
 * Use this class to achieve sync with retry.
 */
class SyncRetryHandler @Inject constructor(private val log: Log) {
    /**
     * Never incremented or reset in this class, so callers own the counter; with the limit of 3,
     * values 0, 1 and 2 allow a retry and 3 or more do not.
     */
    internal var retryCount = 0

    /**
     * Returns true if retry is allowed.
     */
    private fun isRetryAllowed(): Boolean {
        log.d(LOG_TAG, "isRetryAllowed retryCount $retryCount and maxRetriesAllowed $MAX_SYNC_RETRIES_ALLOWED")
        return retryCount < MAX_SYNC_RETRIES_ALLOWED
    }

    /**
     * Returns true if the error can be retried and retry is allowed.
     */
    fun canRetry(error: Throwable): Boolean {
        // Evaluated before the error type is checked so the retry state is logged for every error.
        val isRetryAllowed = isRetryAllowed()
        log.d(LOG_TAG, "isRetryAllowed returned $isRetryAllowed")
        // Only network and XML parse failures are retried; any other error returns false even when
        // retries remain.
        return if (error is IOException || error is XmlPullParserException) {
            isRetryAllowed
        } else false
    }

    /**
     * Constants
     */
    companion object {
        private const val LOG_TAG = "SyncRetryHandler"
        private const val MAX_SYNC_RETRIES_ALLOWED = 3
    }
}
