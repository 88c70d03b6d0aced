/*
 * Sealed error hierarchy for account actions: the nested sealed classes Session and Network let a
 * when match a whole group, while the plain objects each name one failure.
 */
package com.telteno.ucf.account.domain.model.error

/** Why an account action failed. */
sealed class AccountError {
    sealed class Session : AccountError() {
        object NotLoggedIn : Session()
        object UserNotFound : Session()
    }

    sealed class Network : AccountError() {
        object Offline : Network()
    }

    object Unauthorized : AccountError()
    object InvalidKey : AccountError()
    object RequestRejected : AccountError()
    object InvalidAlgorithmParameter : AccountError()
    object InvalidState : AccountError()

    /**
     * details may be null, so a failed request can carry no text.
     */
    data class RequestFailed(val details: String?) : AccountError()

    data class Unexpected(val throwable: Throwable) : AccountError()
}
