/*
 * Admin failures of a password change, each reported upstream through the reason string it passes
 * to PasswordChangeError.
 */
package com.telteno.ucf.client.device.password.error

sealed class AdminError(reason: String) : PasswordChangeError(reason) {
    sealed class Active(reason: String) : AdminError(reason) {
        object Receiver : Active("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is Receiver

            override fun hashCode(): Int = -98018494

            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    /**
     * Overriding cause makes severity MAJOR and sends toResult through create.
     */
    internal data class UnknownError(
        override val cause: Throwable
    ) : AdminError("unknown")
}
