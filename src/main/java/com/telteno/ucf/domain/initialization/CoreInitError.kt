package com.telteno.ucf.domain.initialization

/** Why the SDK core could not be initialized. */
sealed class CoreInitError {

    /** The core could not start; [message] says why. */
    data class General(val message: String) : CoreInitError()
}
