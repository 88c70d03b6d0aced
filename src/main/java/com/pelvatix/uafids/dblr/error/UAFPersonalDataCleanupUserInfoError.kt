package com.pelvatix.uafids.dblr.error

/**
 * User-info failures. `NotActive` carries only a message, while the other variants carry a
 * transaction id and an optional message.
 */
sealed interface UAFPersonalDataCleanupUserInfoError {
    data class NotActive(val message: String) : UAFPersonalDataCleanupUserInfoError
    data class UserNotFound(val transactionId: String, val errorMessage: String?) : UAFPersonalDataCleanupUserInfoError
    data class FailedToUpdateUserInfo(val transactionId: String, val errorMessage: String?) : UAFPersonalDataCleanupUserInfoError
}
