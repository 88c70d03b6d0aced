package com.telteno.ucf.core.model.data.error

/** Why the service information could not be read. */
sealed class ServiceInfoError {

    /** The read failed with [error]. */
    data class Failure(val error: Throwable) : ServiceInfoError()
}
