package com.pelvatix.uafids.dblr.error

/**
 * Sealed interface for errors related to UAF Personal Data Cleanup records.
 */
sealed interface UAFPersonalDataCleanupRecordError {

    /**
     * Signifies that the record being referenced was not found.
     *
     * @property transactionId The ID of the transaction associated with the failed lookup.
     * @property errorMessage A message describing the error.
     */
    data class RecordNotFound(val transactionId: String, val errorMessage: String?) :
        UAFPersonalDataCleanupRecordError


    /**
     * The record that is being operated on is not active.
     *
     * @property message A message describing the inactive state.
     */
    data class NotActive(val message: String) : UAFPersonalDataCleanupRecordError
}
