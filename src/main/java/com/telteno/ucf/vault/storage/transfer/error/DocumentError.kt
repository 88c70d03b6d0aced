/*
 * Closed set of document failures, each passing a fixed name to BaseError and grouped into
 * connection, access and account categories for exhaustive matching.
 */
package com.telteno.ucf.vault.storage.transfer.error

import com.telteno.upstream.error.Severity

sealed class DocumentError(name: String) : BaseError(name) {
    /**
     * Carries a caller-supplied message, while its name stays validation_failed for every
     * instance.
     */
    data class ValidationError(override val message: String) : DocumentError("validation_failed")

    data object DocumentLimitExceeded : DocumentError("document_limit_exceeded")

    sealed class Connection(name: String): DocumentError(name){
        data object NetworkOffline : Connection("network_offline")
    }

    sealed class Access(name : String) : DocumentError(name){
        data object DoesNotExist : Access("does_not_exist")

        data object Locked : Access("locked")
    }

    sealed class Account(name : String) : DocumentError(name){
        data object NotActive : Account("not_active")
    }

    /**
     * Only case in this file that overrides severity, raising it to MAJOR.
     */
    data object AlreadyExists : DocumentError("already_exists") {
        override val severity: Severity =
            Severity.MAJOR
    }

    data class UnknownError(override val cause: Throwable) : DocumentError("unknown")

}
