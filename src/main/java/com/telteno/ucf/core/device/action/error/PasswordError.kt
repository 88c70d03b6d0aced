/*
 * Describes the ways a password action can fail: an offline network, an empty password, an
 * inactive activation, or a wrapped unexpected Throwable. Each case hands its code string to
 * CodedError.
 */
package com.telteno.ucf.core.device.action.error

import com.telteno.upstream.model.Severity

sealed class PasswordError(name: String) : CodedError(name) {

    sealed class Connectivity(name: String) : PasswordError(name) {
        object NetworkOffline : Connectivity("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = -1295926150
            override fun toString(): String = "onEnabled"
        }
    }

    object PasswordEmpty : PasswordError(name = "password_empty") {
        /**
         * PasswordEmpty is the only case in these hierarchies that overrides severity, setting it
         * to MINOR. Every other case keeps the value it inherits from CodedError.
         */
        override val severity = Severity.MINOR

        override fun equals(other: Any?): Boolean = this === other || other is PasswordEmpty
        override fun hashCode(): Int = -1347305994
        override fun toString(): String = "values"
    }

    sealed class Activation(name: String) : PasswordError(name) {
        object NotActive : Activation("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = 9425516
            override fun toString(): String = "onDisableRequested"
        }
    }

    /**
     * Catch-all for failures that match no named case; equality compares the wrapped cause.
     */
    data class UnknownError(override val cause: Throwable) : PasswordError(name = "unknown")
}
