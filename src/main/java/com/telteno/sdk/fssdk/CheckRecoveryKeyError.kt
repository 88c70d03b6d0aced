/*
 * Sealed set of failures from checking a recovery key; it has no locked-vault case, and only
 * NotActive and UnknownError hold a message.
 */
package com.telteno.sdk.fssdk

sealed class CheckRecoveryKeyError {

    sealed class ServerError : CheckRecoveryKeyError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : CheckRecoveryKeyError()
    data class NotActive(val message: String) : CheckRecoveryKeyError()

    data class UnknownError(val message: String) : CheckRecoveryKeyError()
}
