package com.telteno.ucf.passwords.vault.model.error

/** Why rating a password's strength failed. */
sealed class PasswordStrengthFailure {
    sealed class Feature : PasswordStrengthFailure() {
        object Inactive : Feature()
    }

    /** The rating threw [cause]. */
    class Failed(private val cause: Throwable) : PasswordStrengthFailure() {
        fun cause(): Throwable = cause
    }
}
