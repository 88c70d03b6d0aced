package com.telteno.ucf.cloud.domain.model.result

/** Why a cloud document could not be fetched. */
sealed class FetchFailure {
    sealed class Auth : FetchFailure() {
        object UserNotFound : Auth()
        object NotLoggedIn : Auth()
    }

    sealed class Network : FetchFailure() {
        object Offline : Network()
    }

    /** The document does not exist or cannot be read. */
    object Unavailable : FetchFailure()

    data class Other(val error: Throwable) : FetchFailure()
}
