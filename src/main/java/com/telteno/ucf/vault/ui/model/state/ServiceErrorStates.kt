package com.telteno.ucf.vault.ui.model.state

/** Errors of a service status request as the screens show them. */
sealed class ServiceErrorStates {
    sealed class ConnectionError : ServiceErrorStates() {
        /** Offline: the screen offers to retry. */
        object OfflineRetry : ConnectionError()
    }

    data class Failure(val throwable: Throwable) : ServiceErrorStates()
}
