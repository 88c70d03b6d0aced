/*
 * Validation failures of a password change: inactive, offline, missing, same password, invalid
 * recovery key and failed validation, each a singleton with a fixed reason, plus a wrapper for
 * unexpected throwables. Nested sealed classes group the singletons so callers can match on a
 * group or on a single case in exhaustive when expressions. Every singleton reports NORMAL
 * severity and no cause.
 */
package com.telteno.ucf.client.device.password.error

sealed class ValidationError(reason: String) : PasswordChangeError(reason) {

    sealed class Inactive(reason: String) : ValidationError(reason) {
        object NotActive : Inactive("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive

            override fun hashCode(): Int = 1584576933

            override fun toString(): String = "onEnabled"
        }
    }

    sealed class Network(reason: String) : ValidationError(reason) {
        object Offline : Network("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is Offline

            override fun hashCode(): Int = 1121677537

            override fun toString(): String = "onEnabled"
        }
    }

    sealed class Missing(reason: String) : ValidationError(reason) {
        object DisableRequested : Missing("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DisableRequested

            override fun hashCode(): Int = -732300270

            override fun toString(): String = "onDisableRequested"
        }
    }

    /**
     * toResult builds UpstreamError(reason, null, NORMAL, null, null) for this case, since no
     * property is overridden.
     */
    object PasswordMustDiffer : ValidationError("password_must_differ") {
        override fun equals(other: Any?): Boolean = this === other || other is PasswordMustDiffer

        override fun hashCode(): Int = 1242157881

        override fun toString(): String = "valueOf"
    }

    object RecoveryKeyInvalid : ValidationError("recovery_key_invalid") {
        override fun equals(other: Any?): Boolean = this === other || other is RecoveryKeyInvalid

        override fun hashCode(): Int = 1093794672

        override fun toString(): String = "onDisableRequested"
    }

    /**
     * Passes reason by name; the result is the same as the positional form used by the other
     * cases.
     */
    object ValidationFailed : ValidationError(reason = "validation_failed") {
        override fun equals(other: Any?): Boolean = this === other || other is ValidationFailed

        override fun hashCode(): Int = 1491978809

        override fun toString(): String = "FsAccessibilityService"
    }

    /**
     * A non-null cause makes this the only case here reported as MAJOR.
     */
    internal data class UnknownError(
        override val cause: Throwable
    ) : ValidationError("unknown")
}
