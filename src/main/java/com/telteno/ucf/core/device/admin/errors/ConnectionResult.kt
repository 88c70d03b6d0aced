/*
 * Failures of a connection attempt, grouped into status, connection and lookup cases, each handing
 * ErrorResult a fixed message key.
 */
package com.telteno.ucf.core.device.admin.errors

import com.telteno.upstream.UpstreamReport

sealed class ConnectionResult(message: String) : ErrorResult(message) {

    data class UnknownError(override val cause: Throwable) : ConnectionResult("unknown")


    sealed class Status(message: String) : ConnectionResult(message) {

        data object NotActive : Status("not_active")

    }

    sealed class Connection(message: String) : ConnectionResult(message) {

        data object Offline : Connection("network_offline")

    }

    sealed class Lookup(message: String) : ConnectionResult(message) {

        data object NotFound : Lookup("does_not_exist")

        /**
         * This is the only case in this file that overrides severity, setting it to MINOR, while
         * every other case keeps whatever ErrorResult supplies.
         */
        data object Unauthorized : Lookup("unauthorized") {

            override val severity: UpstreamReport.Severity = UpstreamReport.Severity.MINOR
        }
    }

}
