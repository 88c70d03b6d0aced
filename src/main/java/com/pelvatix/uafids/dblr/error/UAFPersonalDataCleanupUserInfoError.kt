/*
 * Defines the user-info error family and converts the SDK's user-info error into it. The sealed
 * interface lists three user-info-specific outcomes. The extension function maps each SDK case
 * field by field: the three specific cases go to these types, and the seven shared SDK cases go to
 * UAFPersonalDataCleanupError, which the return type shows also implements this interface. Because
 * the function is internal, only code in the same module can call it.
 */
package com.pelvatix.uafids.dblr.error

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError

/**
 * Being sealed, the interface lets a when over it skip else once every case is handled, including
 * the shared UAFPersonalDataCleanupError ones.
 */
sealed interface UAFPersonalDataCleanupUserInfoError {
    data class NotActive(val message: String) : UAFPersonalDataCleanupUserInfoError
    /**
     * UserNotFound and FailedToUpdateUserInfo keep the transaction id, while their message may be
     * null.
     */
    data class UserNotFound(val transactionId: String, val errorMessage: String?) : UAFPersonalDataCleanupUserInfoError
    data class FailedToUpdateUserInfo(val transactionId: String, val errorMessage: String?) : UAFPersonalDataCleanupUserInfoError
}

/**
 * The when has no else branch, so an added SDK user-info case breaks compilation here until it is
 * mapped. Named arguments tie each SDK field to its UAF parameter, so reordering constructor
 * parameters does not swap transactionId and errorMessage.
 */
internal fun PersonalDataCleanupUserInfoError.getUnifiedIdentitySecureError(): UAFPersonalDataCleanupUserInfoError =
    when(this) {
        is PersonalDataCleanupUserInfoError.FailedToUpdateUserInfo -> {
            UAFPersonalDataCleanupUserInfoError.FailedToUpdateUserInfo(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupUserInfoError.NotActive -> {
            UAFPersonalDataCleanupUserInfoError.NotActive(
                message = this.message)
        }
        is PersonalDataCleanupUserInfoError.UserNotFound -> {
            UAFPersonalDataCleanupUserInfoError.UserNotFound(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupError.ErrorResponse -> {
            UAFPersonalDataCleanupError.ErrorResponse(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage,
                errorCode = this.errorCode
            )
        }
        is PersonalDataCleanupError.InvalidParameter -> {
            // InvalidParameter becomes Unknown, with no error code.
            UAFPersonalDataCleanupError.Unknown(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage
            )
        }
        is PersonalDataCleanupError.MissingRequiredParameter -> {
            UAFPersonalDataCleanupError.MissingRequiredParameter(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupError.NetworkOffline -> {
            UAFPersonalDataCleanupError.NetworkOffline(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupError.PollingError -> {
            UAFPersonalDataCleanupError.PollingError(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupError.Unauthorized -> {
            UAFPersonalDataCleanupError.Unauthorized(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage)
        }
        is PersonalDataCleanupError.Unknown -> {
            UAFPersonalDataCleanupError.Unknown(
                transactionId = this.transactionId,
                errorMessage = this.errorMessage,
                errorCode = this.errorCode)
        }
    }
