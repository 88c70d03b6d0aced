/*
 * View failures of a password change: a Hidden singleton with reason not_active and a throwable
 * wrapper, grouped under sealed types for exhaustive matching.
 */
package com.telteno.ucf.client.device.password.error

sealed class ViewError(reason: String) : PasswordChangeError(reason) {
    sealed class Visible(reason: String) : ViewError(reason) {
        object Hidden : Visible("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is Hidden

            override fun hashCode(): Int = -1246425720

            override fun toString(): String = "values"
        }
    }

    internal data class UnknownError(
        override val cause: Throwable
    ) : ViewError("unknown")
}
