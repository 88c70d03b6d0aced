/*
 * Translates the SDK's record-cleanup error into this module's UAFPersonalDataCleanupRecordError,
 * so callers above the SDK handle one error family. The extension function switches on the
 * concrete SDK case and copies its fields into one UAF case. The shared PersonalDataCleanupError
 * cases come out as UAFPersonalDataCleanupError cases, which the declared return type shows also
 * implement the record interface. The JvmName annotation fixes the Java facade class name, so Java
 * callers reach the function as a static method of UAFPersonalDataCleanupRecordErrorKt.
 */
@file:JvmName("UAFPersonalDataCleanupRecordErrorKt")

package com.pelvatix.uafids.dblr.error

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError

fun PersonalDataCleanupRecordError.getUnifiedIdentitySecureError(): UAFPersonalDataCleanupRecordError {
    // The when has no else branch, so it compiles only while it covers every subtype of the sealed
    // SDK error. A new SDK case stops the build here until it is mapped.
    return when (val error = this) {
        is PersonalDataCleanupError.ErrorResponse -> {
            UAFPersonalDataCleanupError.ErrorResponse(
                error.transactionId,
                error.errorMessage,
                error.errorCode,
            )
        }

        is PersonalDataCleanupError.InvalidParameter -> {
            // InvalidParameter is reported as Unknown through the two-argument constructor, so no
            // error code is carried over.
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

        is PersonalDataCleanupRecordError.NotActive -> {
            // NotActive carries only the message; no transaction id is read.
            UAFPersonalDataCleanupRecordError.NotActive(
                error.message,
            )
        }

        is PersonalDataCleanupRecordError.RecordNotFound -> {
            UAFPersonalDataCleanupRecordError.RecordNotFound(
                error.transactionId,
                error.errorMessage,
            )
        }
    }
}
