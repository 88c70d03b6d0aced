package com.telteno.ucf.vault.ui.model.state

/** Errors of the vault as the screens show them. */
sealed class ErrorStates {
    sealed class ConnectionError : ErrorStates() {
        object NetworkOffline : ConnectionError()
    }

    sealed class AccountError : ErrorStates() {
        object UserNotFound : AccountError()
        object Unauthorized : AccountError()
    }

    data class Failure(val throwable: Throwable) : ErrorStates()
}
