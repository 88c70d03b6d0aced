/*
 * Sealed failure cases in which ServerError nests its own sealed cases, so a single is-ServerError
 * check covers all of them.
 */
package com.telteno.sdk.fssdk

sealed class GetVaultStateError {
    data class NotActive(val message: String) : GetVaultStateError()
    data class UnknownError(val message: String) : GetVaultStateError()

    sealed class ServerError : GetVaultStateError() {
        data object NetworkOffline : ServerError()
    }
}
