/*
 * Closed set of activation failures, each passing a fixed name to BaseError; nested sealed groups
 * let one when branch match every account or connection case together.
 */
package com.telteno.ucf.vault.storage.transfer.error

sealed class ActivationError(name: String) : BaseError(name) {
    data object AlreadyPresent : ActivationError("already_present")

    sealed class Account(name: String) : ActivationError(name) {
        data object NotActive : Account("not_active")
    }

    data object Conflict : ActivationError("conflict")

    sealed class Connection(name: String) : ActivationError(name) {
        data object NetworkOffline : Connection("network_offline")
    }

    data object ValidationFailed : ActivationError("validation_failed")

    /**
     * Keeps the original throwable as its cause.
     */
    data class UnknownError(override val cause: Throwable) : ActivationError("unknown")

}
