/*
 * Converts the SDK's status-lookup error into UAFPersonalDataCleanupStatusError with the same
 * branch-by-branch copy used for record errors. Each concrete SDK case becomes one UAF case that
 * keeps its transaction id, its message and, where present, its error code. The seven shared cases
 * map to UAFPersonalDataCleanupError, which the declared return type shows also implements the
 * status interface. Only NotActive and FailedToFetchStatus use the status-specific types declared
 * alongside.
 */
@file:JvmName("UAFPersonalDataCleanupStatusErrorKt")

package com.pelvatix.uafids.dblr.error

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError

fun PersonalDataCleanupStatusError.getUnifiedIdentitySecureError(): UAFPersonalDataCleanupStatusError {
    // This when is exhaustive without an else branch, so adding a case to the sealed SDK error
    // fails compilation here. That keeps every status error mapped.
    return when (val error = this) {
        is PersonalDataCleanupError.ErrorResponse -> {
            UAFPersonalDataCleanupError.ErrorResponse(
                error.transactionId,
                error.errorMessage,
                error.errorCode,
            )
        }

        is PersonalDataCleanupError.InvalidParameter -> {
            // InvalidParameter surfaces as Unknown, built without an error code.
            UAFPersonalDataCleanupError.Unknown(
                error.transactionId,
                error.errorMessage,
            )
        }

        is PersonalDataCleanupError.MissingRequiredParameter -> {
            UAFPersonalDataCleanupError.MissingRequiredParameter(
                error.transactionId,
                error.errorMessage,
            )
        }

        is PersonalDataCleanupError.NetworkOffline -> {
            UAFPersonalDataCleanupError.NetworkOffline(
                error.transactionId,
                error.errorMessage,
            )
        }

        is PersonalDataCleanupError.PollingError -> {
            UAFPersonalDataCleanupError.PollingError(
                error.transactionId,
                error.errorMessage,
            )
        }

        is PersonalDataCleanupError.Unauthorized -> {
            UAFPersonalDataCleanupError.Unauthorized(
                error.transactionId,
                error.errorMessage,
            )
        }

        is PersonalDataCleanupError.Unknown -> {
            UAFPersonalDataCleanupError.Unknown(
                error.transactionId,
                error.errorMessage,
                error.errorCode,
            )
        }

        is PersonalDataCleanupStatusError.NotActive -> {
            UAFPersonalDataCleanupStatusError.NotActive(
                error.message,
            )
        }

        is PersonalDataCleanupStatusError.FailedToFetchStatus -> {
            // The UAF field accepts a null errorMessage, so a missing message passes through
            // unchanged.
            UAFPersonalDataCleanupStatusError.FailedToFetchStatus(
                error.transactionId,
                error.errorMessage,
            )
        }
    }
}
