package com.telteno.ucf.features.model.status.error

/** Why a status list could not be read. */
sealed class ListError {

    /** The read failed with [error]. */
    data class Generic(val error: Throwable) : ListError()
}
