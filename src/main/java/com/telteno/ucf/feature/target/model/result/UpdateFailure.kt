package com.telteno.ucf.feature.target.model.result

/** Why an update of a target failed. */
sealed class UpdateFailure {

    /** The update threw [error]. */
    data class Thrown(val error: Throwable) : UpdateFailure()
}
