package com.telteno.ucf.identity.data.model.status

/** Status of the connection to the security service: a result, or one of [Errors]. */
sealed class ServiceConnectionStatus {
    /** The result, with the risk level that the service gave. */
    data class Checked(val risky: Boolean, val details: String? = null) : ServiceConnectionStatus()

    sealed class Errors : ServiceConnectionStatus() {
        data object NotConnected : Errors()
    }
}
