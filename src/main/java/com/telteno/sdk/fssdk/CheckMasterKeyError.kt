/*
 * Sealed set of failures from checking a master key: server, missing vault, locked vault, not
 * active or unknown, with the last two carrying a message.
 */
package com.telteno.sdk.fssdk

sealed class CheckMasterKeyError {

    sealed class ServerError : CheckMasterKeyError() {
        data object NetworkOffline : ServerError()
    }

    data object VaultDoesNotExist : CheckMasterKeyError()
    data object VaultIsLocked : CheckMasterKeyError()
    data class NotActive(val message: String) : CheckMasterKeyError()

    data class UnknownError(val message: String) : CheckMasterKeyError()
}
