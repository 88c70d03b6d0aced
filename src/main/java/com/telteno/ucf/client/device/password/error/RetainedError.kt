/*
 * Failures of a password change grouped as offline, missing or inactive, each a singleton with its
 * own reason string, plus a wrapper for unexpected throwables.
 */
package com.telteno.ucf.client.device.password.error

sealed class RetainedError(reason: String) : PasswordChangeError(reason) {
    sealed class Offline(reason: String) : RetainedError(reason) {
        object NetworkDown : Offline("network_offline") {
            /**
             * equals accepts any instance of this type, which matches identity because an object
             * has one instance.
             */
            override fun equals(other: Any?): Boolean = this === other || other is NetworkDown

            override fun hashCode(): Int = 2028762671

            override fun toString(): String = "onEnabled"
        }
    }

    sealed class Missing(reason: String) : RetainedError(reason) {
        object Absent : Missing("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is Absent

            override fun hashCode(): Int = -540956284

            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    sealed class Inactive(reason: String) : RetainedError(reason) {
        object Dormant : Inactive("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is Dormant

            override fun hashCode(): Int = -2039800937

            override fun toString(): String = "values"
        }
    }

    /**
     * Only this case sets cause, so only it is reported as MAJOR through create.
     */
    internal data class UnknownError(
        override val cause: Throwable
    ) : RetainedError("unknown")
}
