package com.telteno.ucf.features.model.status.error

/** Why the status could not be loaded. */
sealed class LoadError {

    sealed class Network : LoadError() {
        /** The device is offline. */
        data object Offline : Network()
    }

    /** Any other failure, with what was thrown. */
    data class Generic(val error: Throwable) : LoadError()
}
