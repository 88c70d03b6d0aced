/*
 * Disable failures of a password change: one singleton with reason not_active and a wrapper for
 * any other throwable.
 */
package com.telteno.ucf.client.device.password.error

sealed class DisableError(reason: String) : PasswordChangeError(reason) {
    sealed class Enabled(reason: String) : DisableError(reason) {
        object NotActive : Enabled("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive

            override fun hashCode(): Int = -2039281358

            override fun toString(): String = "onEnabled"
        }
    }

    /**
     * A non-null cause raises severity to MAJOR in the base class.
     */
    internal data class UnknownError(
        override val cause: Throwable
    ) : DisableError("unknown")
}
