/*
 * Closed set of import failures, each passing a fixed name to BaseError, with connection, access
 * and account cases nested so one branch can match a whole category.
 */
package com.telteno.ucf.vault.storage.transfer.error

sealed class ImportError(name: String) : BaseError(name) {

    sealed class Connection(name: String) : ImportError(name) {
        data object NetworkOffline : Connection("network_offline")
    }

    sealed class Access(name: String) : ImportError(name) {
        data object DoesNotExist : Access("does_not_exist")

        data object Locked : Access("locked")
    }

    data object EncryptedImportFailed : ImportError("encrypted_import_failed")

    sealed class Account(name: String) : ImportError(name){
        data object NotActive : Account("not_active")
    }

    data object ParseError : ImportError("parse_error")

    /**
     * Only case that holds data; two instances are equal only when their causes are equal.
     */
    data class UnknownError(override val cause: Throwable) :
        ImportError("unknown")

    data object InvalidParameters : ImportError("invalid_parameters")

}
