package com.telteno.ucf.core.password.domain.errors

/** Why checking a password against the known leaks failed. */
sealed class LeakedPasswordCheckError {
    sealed class Activation : LeakedPasswordCheckError() {
        object NotActivated : Activation()
    }

    sealed class Server : LeakedPasswordCheckError() {
        object Offline : Server()
    }

    /** No password was given. */
    object PasswordEmptyError : LeakedPasswordCheckError()

    /** Any other failure, thrown as [cause]. */
    class UnknownError(private val cause: Throwable) : LeakedPasswordCheckError() {
        fun cause(): Throwable = cause
    }
}
