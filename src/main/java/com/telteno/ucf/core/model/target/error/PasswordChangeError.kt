package com.telteno.ucf.core.model.target.error

/** Why a password change failed. */
sealed class PasswordChangeError {
    /** The new password equals the old one. */
    object PasswordsMustDiffer : PasswordChangeError()

    sealed class Connection : PasswordChangeError() {
        object Offline : Connection()
    }

    sealed class Account : PasswordChangeError() {
        object UserNotFound : Account()
    }

    object InvalidHash : PasswordChangeError()

    object ValidationFailed : PasswordChangeError()

    data class Unexpected(val cause: Throwable) : PasswordChangeError()
}
