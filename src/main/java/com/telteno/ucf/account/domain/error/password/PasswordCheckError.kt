package com.telteno.ucf.account.domain.error.password

/** Why a password could not be checked. */
sealed class PasswordCheckError {
    /** The password to check is empty. */
    object EmptyPassword : PasswordCheckError()

    sealed class Network : PasswordCheckError() {
        object Offline : Network()
    }

    sealed class Account : PasswordCheckError() {
        object NotLoggedIn : Account()
        object UserNotFound : Account()
    }

    data class Unexpected(val exception: Throwable) : PasswordCheckError()
}
