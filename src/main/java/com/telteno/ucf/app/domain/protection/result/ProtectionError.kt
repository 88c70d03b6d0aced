package com.telteno.ucf.app.domain.protection.result

/** Why a protection request failed, as the protection's backend error codes tell it. */
sealed class ProtectionError {
    sealed class Network : ProtectionError() {
        /** The device has no connection. */
        object Offline : Network()
    }

    sealed class User : ProtectionError() {
        object NotLoggedIn : User()
        object NotFound : User()
    }

    /** Any other failure, with what was thrown. */
    data class Unknown(val cause: Throwable) : ProtectionError()
}
