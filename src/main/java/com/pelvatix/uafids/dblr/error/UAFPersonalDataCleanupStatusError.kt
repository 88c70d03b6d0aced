/*
 * Failures from fetching a cleanup status, alongside the shared error cases mapped in elsewhere.
 */
package com.pelvatix.uafids.dblr.error

sealed interface UAFPersonalDataCleanupStatusError {
    data class NotActive(val message: String) : UAFPersonalDataCleanupStatusError
    data class FailedToFetchStatus(val transactionId: String, val errorMessage: String?) : UAFPersonalDataCleanupStatusError
}
