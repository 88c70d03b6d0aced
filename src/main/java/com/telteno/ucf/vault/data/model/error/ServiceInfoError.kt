package com.telteno.ucf.vault.data.model.error

/** Why a vault request failed. */
sealed class ServiceInfoError {
    /** A condition of the request did not hold. */
    sealed class Precondition : ServiceInfoError() {
        /** The vault is not available to this user or device. */
        object Unavailable : Precondition()
    }

    data class Failed(val code: String?, val cause: Throwable?) : ServiceInfoError()
}
