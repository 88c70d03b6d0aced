/*
 * Lists the failures a master key change can report; because the class is sealed, a when over it
 * must cover each case.
 */
package com.telteno.sdk.fssdk

sealed class ChangeMasterKeyError {

    /**
     * Groups server failures so one branch can match them all; NetworkOffline is its only member.
     */
    sealed class ServerError : ChangeMasterKeyError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : ChangeMasterKeyError()
    data object VaultIsLocked : ChangeMasterKeyError()
    data object ValidationFailed : ChangeMasterKeyError()
    data object PasswordMismatch : ChangeMasterKeyError()
    data object PasswordMustDiffer : ChangeMasterKeyError()
    data class NotActive(val message: String) : ChangeMasterKeyError()

    data class UnknownError(val message: String) : ChangeMasterKeyError()
}
