package com.telteno.ucf.data.remote.model.error

/** Why data could not be loaded from the backend. */
sealed class LoadError {

    sealed class User : LoadError() {
        /** The backend does not know the user. */
        data object NotFound : User()
    }

    sealed class Network : LoadError() {
        /** The device is offline. */
        data object Offline : Network()
    }

    /** Any other failure, with what was thrown. */
    data class Unexpected(val error: Throwable) : LoadError()
}
