/*
 * Failures a callback can report, grouped under status, connection and lookup so a caller can
 * match a whole group with one is-check.
 */
package com.telteno.ucf.core.device.admin.errors

sealed class CallbackResult(message: String) : ErrorResult(message) {

    /**
     * Equality follows the wrapped throwable, and the message key is always unknown.
     */
    data class UnknownError(override val cause: Throwable) : CallbackResult("unknown")

    sealed class Status(message: String) : CallbackResult(message) {

        data object NotActive : Status("not_active")

    }

    sealed class Connection(message: String) : CallbackResult(message) {

        data object Offline : Connection("network_offline")

    }

    sealed class Lookup(message: String) : CallbackResult(message) {

        data object NotFound : Lookup("does_not_exist")

    }

}
