package com.telteno.ucf.identity.data.model.status

/** Status of a checked image: a result, or one of [Errors]. */
sealed class ImageStatus {
    /** The result, with the risk level that the service gave. */
    data class Checked(val risky: Boolean, val details: String? = null) : ImageStatus()

    sealed class Errors : ImageStatus() {
        data object Unavailable : Errors()
    }
}
