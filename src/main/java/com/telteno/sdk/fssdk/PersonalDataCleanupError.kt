/*
 * Defines a closed set of failure cases for personal data cleanup, where each case is a data class
 * compared by value and holding an optional message, usually a transaction id, and sometimes a
 * numeric error code.
 */
package com.telteno.sdk.fssdk

/**
 * Because it extends all three interfaces, any case below can be used wherever any one of them is
 * expected.
 */
sealed interface PersonalDataCleanupError : PersonalDataCleanupRecordError, PersonalDataCleanupStatusError, PersonalDataCleanupUserInfoError {

    /**
     * Only this case and Unknown allow a missing transaction id, which defaults to null.
     */
    data class PollingError(
        val transactionId: String? = null,
        val errorMessage: String?,
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    /**
     * Unlike Unknown, this case always requires both an id and an error code.
     */
    data class ErrorResponse(
        val transactionId: String,
        val errorMessage: String?,
        val errorCode: Int
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    data class NetworkOffline(
        val transactionId: String,
        val errorMessage: String?
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    data class Unauthorized(
        val transactionId: String,
        val errorMessage: String?
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    /**
     * Still compiles, but its use triggers a deprecation warning.
     */
    @Deprecated(message = "Instead use MissingRequiredParameter")
    data class InvalidParameter(
        val transactionId: String,
        val errorMessage: String?
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    data class MissingRequiredParameter(
        val transactionId: String,
        val errorMessage: String?
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError

    data class Unknown(
        val transactionId: String? = null,
        val errorMessage: String?,
        val errorCode: Int? = null
    ) : com.telteno.sdk.fssdk.PersonalDataCleanupError
}
