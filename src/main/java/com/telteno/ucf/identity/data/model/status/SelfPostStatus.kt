package com.telteno.ucf.identity.data.model.status

/** Status of a checked post: a result, or one of [Errors]. */
sealed class SelfPostStatus {
    /** The result, with the risk level that the service gave. */
    data class Checked(val risky: Boolean, val details: String? = null) : SelfPostStatus()

    sealed class Errors : SelfPostStatus() {
        data object Unavailable : Errors()
    }
}
