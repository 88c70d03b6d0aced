package com.telteno.ucf.domain.sdk

/** Why an SDK reset failed. */
sealed class ResetError {

    /** Another reset is running. */
    data object InProgress : ResetError()

    /** The backend could not release the device; [code] is the HTTP status when there was one. */
    data class Connection(val message: String, val code: Int?) : ResetError()

    /** The local data could not be cleared. */
    data class Generic(val message: String) : ResetError()
}
