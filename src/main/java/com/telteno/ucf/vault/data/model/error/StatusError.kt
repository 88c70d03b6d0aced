package com.telteno.ucf.vault.data.model.error

/** Why a vault request failed. */
sealed class StatusError {
    /** A condition of the request did not hold. */
    sealed class Precondition : StatusError() {
        /** The vault is not available to this user or device. */
        object Unavailable : Precondition()
    }

    data class Failed(val code: String?, val cause: Throwable?) : StatusError()
}
