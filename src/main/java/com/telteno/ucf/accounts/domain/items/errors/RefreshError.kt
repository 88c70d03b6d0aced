package com.telteno.ucf.accounts.domain.items.errors

/** Why the monitored items could not be refreshed. */
sealed class RefreshError {
    sealed class Network : RefreshError() {
        object Offline : Network()
    }

    sealed class Account : RefreshError() {
        object UserNotFound : Account()
        object NotLoggedIn : Account()
    }

    data class Other(val error: Throwable) : RefreshError()
}
