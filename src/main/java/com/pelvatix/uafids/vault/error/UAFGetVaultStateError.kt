/*
 * Failures a vault-state query can report: offline, not active with a required message, or unknown
 * with an optional message.
 */
package com.pelvatix.uafids.vault.error

sealed class UAFGetVaultStateError{
    object NetworkOffline:UAFGetVaultStateError()
    data class NotActive(val message: String):UAFGetVaultStateError()
    data class UnknownError(val message: String? = null):UAFGetVaultStateError()
}

/*	UAFGetVaultStateError.NetworkOffline	: The network connection is lost.*/
