/*
 * Failure outcomes of updating user info for personal data cleanup, sealed so a caller's when can
 * cover every case without an else branch.
 */
package com.telteno.sdk.fssdk

sealed interface PersonalDataCleanupUserInfoError {
    /** Failed to update user information */
    data class FailedToUpdateUserInfo(
        val transactionId: String,
        val errorMessage: String?,
        val fields: List<PersonalDataCleanupInvalidInputFields>?
    ) : PersonalDataCleanupUserInfoError

    /**
     * Only this case carries a plain message and no transaction id.
     */
    data class NotActive(val message: String) : PersonalDataCleanupUserInfoError

    data class UserNotFound(val transactionId: String, val errorMessage: String?) : PersonalDataCleanupUserInfoError
}
