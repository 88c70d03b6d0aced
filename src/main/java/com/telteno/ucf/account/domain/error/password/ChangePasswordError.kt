package com.telteno.ucf.account.domain.error.password

/** Why a change of the account password failed. */
sealed class ChangePasswordError {
    /** The new password equals the current one. */
    object PasswordsMustDiffer : ChangePasswordError()

    /** The server rejected the new password. */
    object ValidationFailed : ChangePasswordError()

    /** The current password given does not match. */
    object PasswordMismatch : ChangePasswordError()

    /** The local storage could not be read. */
    object StorageError : ChangePasswordError()

    sealed class Network : ChangePasswordError() {
        object Offline : Network()
    }

    sealed class Account : ChangePasswordError() {
        object NotLoggedIn : Account()
        object UserNotFound : Account()
    }

    data class Unexpected(val exception: Throwable) : ChangePasswordError()
}
