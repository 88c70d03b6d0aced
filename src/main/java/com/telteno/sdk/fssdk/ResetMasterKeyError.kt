/*
 * Closed set of master-key reset failures; NotActive and UnknownError carry a message, the others
 * carry no data.
 */
package com.telteno.sdk.fssdk

sealed class ResetMasterKeyError {
    data object PasswordMustDiffer : ResetMasterKeyError()
    data object ValidationFailed : ResetMasterKeyError()
    data object RecoveryKeyInvalid : ResetMasterKeyError()
    data object VaultDoesNotExist: ResetMasterKeyError()
    data class NotActive(val message: String) : ResetMasterKeyError()
    data class UnknownError(val message: String) : ResetMasterKeyError()
    /**
     * Nested sealed group lets a when expression match all of its subtypes in one branch.
     */
    sealed class ServerError : ResetMasterKeyError() {
        data object NetworkOffline : ServerError()
    }
}
