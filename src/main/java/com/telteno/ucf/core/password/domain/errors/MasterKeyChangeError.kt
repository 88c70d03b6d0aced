package com.telteno.ucf.core.password.domain.errors

/** Why changing the master key failed. */
sealed class MasterKeyChangeError {
    /** The current master key was wrong. */
    object PasswordMismatch : MasterKeyChangeError()

    /** The new master key equals the current one. */
    object SamePassword : MasterKeyChangeError()

    object ValidationFailure : MasterKeyChangeError()

    object Conflict : MasterKeyChangeError()

    sealed class Activation : MasterKeyChangeError() {
        object NotActivated : Activation()
    }

    sealed class Vault : MasterKeyChangeError() {
        object Locked : Vault()
        object Missing : Vault()
    }

    sealed class Server : MasterKeyChangeError() {
        object Offline : Server()
    }

    /** Any other failure, thrown as [cause]. */
    class UnknownError(private val cause: Throwable) : MasterKeyChangeError() {
        fun cause(): Throwable = cause
    }
}
